// Stand-in for Firebase Auth (not served here): a plain in-memory sign-in service for one process.
// Anonymous sign-in gets a generated uid; e-mail accounts are kept in memory (created by
// createUserWithEmailAndPassword, checked by signInWithEmailAndPassword; Google credentials sign in
// the account of their id token, with the e-mail the token carries); no mail is ever sent: a
// password reset only records the address.
// Results come back as real gms Tasks, whose listeners run on the main thread; a refused sign-in or
// sign-up fails its Task with a com.google.firebase.FirebaseException (play-services-basement).
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();

    /** Accounts by normalised e-mail. */
    private final Map<String, Account> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    private static final class Account {
        final String uid;
        final String email;
        final String password;

        Account(String uid, String email, String password) {
            this.uid = uid;
            this.email = email;
            this.password = password;
        }
    }

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(newUid(), null, true);
        }
        return Tasks.forResult(result(currentUser));
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email,
                                                                    @NonNull String password) {
        requireNotEmpty(email, "email");
        requireNotEmpty(password, "password");
        Account account = accounts.get(key(email));
        if (account == null) {
            return Tasks.forException(new FirebaseException(
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseException(
                    "The password is invalid or the user does not have a password."));
        }
        currentUser = new FirebaseUser(account.uid, account.email, false);
        return Tasks.forResult(result(currentUser));
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email,
                                                                        @NonNull String password) {
        requireNotEmpty(email, "email");
        requireNotEmpty(password, "password");
        String key = key(email);
        if (accounts.containsKey(key)) {
            return Tasks.forException(new FirebaseException(
                    "The email address is already in use by another account."));
        }
        Account account = new Account(newUid(), email.trim(), password);
        accounts.put(key, account);
        currentUser = new FirebaseUser(account.uid, account.email, false);
        return Tasks.forResult(result(currentUser));
    }

    /**
     * A Google credential signs in the account its id token names, made on first use; a
     * credential without a token is refused.
     */
    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        String token = credential instanceof GoogleAuthProvider.GoogleCredential
                ? ((GoogleAuthProvider.GoogleCredential) credential).idToken : null;
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed."));
        }
        String key = GoogleAuthProvider.PROVIDER_ID + ":" + token;
        Account account = accounts.get(key);
        if (account == null) {
            account = new Account(newUid(), tokenEmail(token), null);
            accounts.put(key, account);
        }
        currentUser = new FirebaseUser(account.uid, account.email, false);
        return Tasks.forResult(result(currentUser));
    }

    /** The addresses reset mails were asked for, in order (for test code in this package). */
    final List<String> passwordResetEmails = new ArrayList<>();

    /** Sends no mail: the stand-in has no mail service; it records the address and succeeds. */
    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        requireNotEmpty(email, "email");
        synchronized (passwordResetEmails) {
            passwordResetEmails.add(email);
        }
        return Tasks.forResult(null);
    }

    /** The e-mail claim of an id token in JWT form (header.payload.signature), else null. */
    private static String tokenEmail(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
            return new JSONObject(payload).optString("email", null);
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private static AuthResult result(FirebaseUser user) {
        return () -> user;
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static void requireNotEmpty(String value, String name) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null: " + name);
        }
    }

    private String newUid() {
        StringBuilder uid = new StringBuilder(28);
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }
}
