/*
 * Context-available callback registered by LoginActivityBase. On its first run it casts the
 * owner's generated component to LoginActivityInjector and injects the owner as a LoginActivity.
 */
package app.editor.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalrizo.video_intro_maker.screens.LoginActivity;

public class LoginActivityInjectListener implements OnContextAvailableListener {
    public final LoginActivityBase owner;

    public LoginActivityInjectListener(LoginActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!owner.injected) {
            // The flag is set first, so any later callback skips injection.
            owner.injected = true;
            ((LoginActivityInjector) owner.generatedComponent())
                    .injectLoginActivity((LoginActivity) this.owner);
        }
    }
}
