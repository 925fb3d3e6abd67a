package app.editor.listeners;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.context.AppContextHolder;
import app.databinding.TextItemBinding;
import app.logging.AnalyticsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.FirebaseAuth;
import com.jalrizo.video_intro_maker.screens.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import s4.fc_2;
import s4.jc_2;
import s4.rb_2;
import s4.rd;
import s4.ub_2;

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
        // Selects the action: 0 starts Google sign-in, 1 and 2 send email and password with
        // different request types, 3 shows the current user, and any other value sends a password
        // reset email.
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
                GoogleSignInOptions options = GoogleSignInOptions.H;
                new HashSet<>();
                new HashMap<>();
                Objects.requireNonNull(options, "null reference");
                HashSet scopes = new HashSet<>(options.t);
                boolean forceCodeForRefreshToken = options.w;
                boolean serverAuthCodeRequested = options.x;
                String serverClientAuthId = options.y;
                Account accountName = options.u;
                String code = options.z;
                Map<Integer, y3.a_2> apiScopes = GoogleSignInOptions.P(options.A);
                String url = options.B;
                Preconditions.checkNotEmpty("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
                Preconditions.checkArgument(serverClientAuthId == null
                        || serverClientAuthId.equals("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"),
                        "two different server client ids provided");
                // The set holds D after this line, so it is never empty and E is always added
                // below.
                scopes.add(GoogleSignInOptions.D);
                if (scopes.contains(GoogleSignInOptions.G)) {
                    Scope scope = GoogleSignInOptions.F;
                    if (scopes.contains(scope)) {
                        scopes.remove(scope);
                    }
                }
                if (accountName == null || !scopes.isEmpty()) {
                    scopes.add(GoogleSignInOptions.E);
                }
                GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), accountName,
                        true, forceCodeForRefreshToken, serverAuthCodeRequested,
                        "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", code, apiScopes, url);
                x3.a_2 signInClient = new x3.a_2(activity, signInOptions);
                Context context = signInClient.a;
                // A result of 0 throws. Otherwise index = result - 1 picks the intent. For
                // example, 3 gives index 2 and the fallback action, 4 gives index 3 and the plain
                // intent, and anything else gets the no-implementation action.
                int implementation = signInClient.d();
                int implementationIndex = implementation - 1;
                if (implementation == 0) {
                    throw new NullPointerException();
                }
                // Pick the sign-in intent for the available implementation
                Intent signInIntent;
                if (implementationIndex != 2) {
                    if (implementationIndex != 3) {
                        GoogleSignInOptions clientOptions = signInClient.d;
                        y3.l_2.a.a("getNoImplementationSignInIntent()");
                        signInIntent = y3.l_2.a(context, clientOptions);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                    } else {
                        signInIntent = y3.l_2.a(context, signInClient.d);
                    }
                } else {
                    GoogleSignInOptions clientOptions = signInClient.d;
                    y3.l_2.a.a("getFallbackSignInIntent()");
                    signInIntent = y3.l_2.a(context, clientOptions);
                    signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                // The result comes back to the activity under signInRequestCode.
                activity.startActivityForResult(signInIntent, activity.signInRequestCode);
            }
            break;
            case 1: {
                LoginActivity activity = this.activity;
                TextItemBinding editLayoutBinding = activity.binding;
                // A null binding throws an uninitialized-property exception before any input is
                // read.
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
                // Empty email or password throws here, before any request is sent, so the result
                // listener never sees it.
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(password);
                rb_2 backend = firebaseAuth.e;
                n6.d_2 firebaseApp = firebaseAuth.a;
                String tenantId = firebaseAuth.i;
                v6.n0_2 callback = new v6.n0_2(firebaseAuth);
                Objects.requireNonNull(backend);
                rd request = new jc_2(email, password, tenantId);
                request.f(firebaseApp);
                request.d(callback);
                c5.i_2 task = backend.a(request);
                // The outcome goes to LoginResultListener with mode 3. Case 2 sends the same shape
                // of request with mode 1.
                task.b(activity, new LoginResultListener(activity, 3));
            }
            break;
            case 2: {
                LoginActivity activity = this.activity;
                TextItemBinding editLayoutBinding = activity.binding;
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
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(password);
                rb_2 backend = firebaseAuth.e;
                n6.d_2 firebaseApp = firebaseAuth.a;
                String tenantId = firebaseAuth.i;
                v6.n0_2 callback = new v6.n0_2(firebaseAuth);
                Objects.requireNonNull(backend);
                rd request = new ub_2(email, password, tenantId);
                request.f(firebaseApp);
                request.d(callback);
                c5.i_2 task = backend.a(request);
                task.b(activity, new LoginResultListener(activity, 1));
            }
            break;
            case 3: {
                LoginActivity activity = this.activity;
                // Any exception, including a null binding or auth, is logged instead of thrown.
                // With no signed-in user the text is set to null, which TextView shows as empty.
                try {
                    TextItemBinding editLayoutBinding = activity.binding;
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
                    v6.n_2 firebaseUser = firebaseAuth.f;
                    tv.setText(firebaseUser == null ? null : firebaseUser.O());
                } catch (Exception e) {
                    AnalyticsLogger.log(String.valueOf(e.getMessage()), null, 2);
                }
            }
            break;
            default: {
                LoginActivity activity = this.activity;
                TextItemBinding editLayoutBinding = activity.binding;
                if (editLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String email = ((EditText) editLayoutBinding.emailInput).getText().toString();

                // Uses the auth from AppContextHolder rather than activity.auth, so this works
                // before auth is set on the activity.
                FirebaseAuth firebaseAuth = AnalyticsLogger.getAuth(AppContextHolder.INSTANCE);
                Preconditions.checkNotEmpty(email);
                Preconditions.checkNotEmpty(email);
                v6.a_2 actionCodeSettings = new v6.a_2(new v6.a_2.a_3());
                actionCodeSettings.A = 1;
                rb_2 backend = firebaseAuth.e;
                n6.d_2 firebaseApp = firebaseAuth.a;
                String tenantId = firebaseAuth.i;
                Objects.requireNonNull(backend);
                actionCodeSettings.A = 1;
                // Only the email is checked. It must be non-empty, or checkNotEmpty throws before
                // the request is built.
                rd request = new fc_2(email, actionCodeSettings, tenantId, "sendPasswordResetEmail");
                request.f(firebaseApp);
                c5.i_2 task = backend.a(request);
                g3.l_2 emailSent = g3.l_2.C;
                c5.q_2 tsk = (c5.q_2) task;
                Objects.requireNonNull(tsk);
                tsk.d(c5.k_2.a, emailSent);
            }
            break;
        }
    }

    /**
     * The action to run on click.
     */
    public final int mode;
    public final LoginActivity activity;
}
