/*
 * Handles login-screen clicks by an integer mode fixed at construction. Mode 0 starts Google
 * sign-in for a result, modes 1 and 2 sign in or register with the typed email and password, mode
 * 3 shows the current user's email, and any other value requests a password-reset email. The email
 * paths read the activity's binding and FirebaseAuth, stop with a toast when a field is empty, and
 * pass the asynchronous result to LoginResultListener with a kind code: 3 for sign-in, 1 for
 * registration. The binding and auth must already be set on the activity, or the checks throw.
 */
package app.editor.listeners;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.context.AppContextHolder;
import com.jalrizo.video_intro_maker.databinding.ActivityLoginBinding;
import app.logging.AnalyticsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.screens.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;


/**
 * Listens button clicks from the layout.
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * Set a Listener for binding an event for a Button.
     *
     * The activity and the action to run on click.
     */
    public LoginClickListener(LoginActivity activity, int mode) {
        // Values outside 0 to 3 all fall to the password-reset branch.
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Handle the Clicked event on the Button according to the mode.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                LoginActivity activity = this.activity;
                // Build the sign-in options that request the server client id
                GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
                // Pick the sign-in intent for the available implementation
                Intent signInIntent = GoogleSignIn.getClient(activity, signInOptions).getSignInIntent();
                // The outcome returns to the activity's result callback, matched by
                // signInRequestCode, and not to this listener.
                activity.startActivityForResult(signInIntent, activity.signInRequestCode);
            }
            break;
            case 1: {
                LoginActivity activity = this.activity;
                ActivityLoginBinding editLayoutBinding = activity.binding;
                if (editLayoutBinding == null) {
                    // This call always throws, so the following throw null is never reached and
                    // only marks the branch as ending.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The text is read at click time and not trimmed, so a field holding only spaces
                // counts as non-empty and is sent.
                String email = ((EditText) editLayoutBinding.emailInput).getText().toString();
                editLayoutBinding = activity.binding;
                if (editLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String password = ((EditText) editLayoutBinding.passwordInput).getText().toString();
                FirebaseAuth firebaseAuth = activity.auth;
                if (firebaseAuth == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("auth");
                    throw null;
                }
                // Empty email or password stops here, before any request is sent, so the result
                // listener never sees it.
                if (email.isEmpty() || password.isEmpty()) {
                    activity.toaster.showMessage(activity.getString(R.string.enter_email_and_password), Toast.LENGTH_SHORT);
                    // break leaves the switch, so no task is created and the result listener is
                    // never called.
                    break;
                }
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(password);
                Task<AuthResult> task = firebaseAuth.signInWithEmailAndPassword(email, password);
                // Registering with the activity scopes the listener to it, so the Tasks API
                // removes it when the activity stops. Kind 3 marks this result as a sign-in.
                task.addOnCompleteListener(activity, new LoginResultListener(activity, 3));
            }
            break;
            case 2: {
                LoginActivity activity = this.activity;
                ActivityLoginBinding editLayoutBinding = activity.binding;
                if (editLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String email = ((EditText) editLayoutBinding.emailInput).getText().toString();
                editLayoutBinding = activity.binding;
                if (editLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String password = ((EditText) editLayoutBinding.passwordInput).getText().toString();
                FirebaseAuth firebaseAuth = activity.auth;
                if (firebaseAuth == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("auth");
                    throw null;
                }
                // Registration applies the same empty-field rule as sign-in.
                if (email.isEmpty() || password.isEmpty()) {
                    activity.toaster.showMessage(activity.getString(R.string.enter_email_and_password), Toast.LENGTH_SHORT);
                    break;
                }
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(password);
                Task<AuthResult> task = firebaseAuth.createUserWithEmailAndPassword(email, password);
                // Kind 1 tells LoginResultListener that this result comes from creating an
                // account.
                task.addOnCompleteListener(activity, new LoginResultListener(activity, 1));
            }
            break;
            case 3: {
                LoginActivity activity = this.activity;
                // The whole branch sits inside the try, so a missing binding or auth, thrown by
                // the checks, is logged rather than crashing the click.
                try {
                    ActivityLoginBinding editLayoutBinding = activity.binding;
                    if (editLayoutBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView tv = (TextView) editLayoutBinding.userText;
                    FirebaseAuth firebaseAuth = activity.auth;
                    if (firebaseAuth == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("auth");
                        throw null;
                    }
                    FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                    // With no signed-in user the text is set to null, which the TextView shows as
                    // empty.
                    tv.setText(firebaseUser == null ? null : firebaseUser.getEmail());
                } catch (Exception e) {
                    // valueOf turns a null message into the string "null", so the log call always
                    // receives text.
                    AnalyticsLogger.log(String.valueOf(e.getMessage()));
                }
            }
            break;
            default: {
                LoginActivity activity = this.activity;
                ActivityLoginBinding editLayoutBinding = activity.binding;
                if (editLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String email = ((EditText) editLayoutBinding.emailInput).getText().toString();

                // This branch takes its FirebaseAuth from AnalyticsLogger.getAuth instead of
                // activity.auth, so it does not need the activity's auth field to be set.
                FirebaseAuth firebaseAuth = AnalyticsLogger.getAuth(AppContextHolder.INSTANCE);
                if (email.isEmpty()) {
                    activity.toaster.showMessage(activity.getString(R.string.enter_email), Toast.LENGTH_SHORT);
                    break;
                }
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(email);
                // Only the email is checked. It must be non-empty, or a message is shown before
                // the request is built.
                firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(task -> {
                    // Only a successful send is logged. A failed task produces neither a log entry
                    // nor a message.
                    if (task.isSuccessful()) {
                        AnalyticsLogger.log("Email sent.");
                    }
                });
            }
            break;
        }
    }

    /**
     * The action to run on click.
     */
    public final int mode;
    /**
     * The activity whose binding, auth, toaster and request code the branches use. It is held for
     * as long as the listener is.
     */
    public final LoginActivity activity;
}
