/*
 * Context-available callback that, the first time it runs, marks its BaseHiltActivity owner as
 * injected and passes the owner, cast to SplashScreenActivity, to the owner's generated component
 * viewed as SplashScreenInjector.
 */
package app.editor.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.jalrizo.video_intro_maker.screens.SplashScreenActivity;

public class SplashScreenInjectListener implements OnContextAvailableListener {
    public final BaseHiltActivity owner;
    @Override
    public void onContextAvailable(Context context) {
        if (!owner.injected) {
            // The flag is set before the call, so later callbacks do nothing; the cast throws if
            // the owner is not a SplashScreenActivity.
            owner.injected = true;
            ((SplashScreenInjector) owner.generatedComponent())
                    .injectSplashScreen((SplashScreenActivity) this.owner);
        }
    }

    public SplashScreenInjectListener(BaseHiltActivity owner) {
        this.owner = owner;
    }
}
