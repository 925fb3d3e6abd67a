package app.editor.listeners;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.model.AppUser;
import com.jalrizo.video_intro_maker.screens.LoginActivity;

/**
 * Outcome of an e-mail sign-in (mode 3) or sign-up (mode 1) of LoginActivity: on success the
 * signed-in account becomes the saved user, on failure the error is shown and nothing is saved.
 */
public final class LoginResultListener implements OnCompleteListener<AuthResult> {
    public final LoginActivity activity;
    public final int mode;

    public LoginResultListener(LoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onComplete(@NonNull Task<AuthResult> task) {
        FirebaseUser firebaseUser = task.isSuccessful() ? task.getResult().getUser() : null;
        if (firebaseUser == null) {
            Exception error = task.getException();
            activity.toaster.showMessage(error == null ? "Sign-in failed" : String.valueOf(error.getMessage()),
                    Toast.LENGTH_LONG);
            return;
        }
        AppUser user = activity.userControlRepo.user;
        user.setUid(firebaseUser.getUid());
        if (firebaseUser.getEmail() != null) {
            user.setEmail(firebaseUser.getEmail());
        }
        activity.userControlRepo.saveUser(user);
        activity.user = user;
        int message = mode == 1 ? R.string.account_created : R.string.signed_in_as;
        activity.toaster.showMessage(activity.getString(message, user.getEmail()), Toast.LENGTH_SHORT);
    }
}
