// Stand-in for Firebase Auth's AuthCredential (not served here): what a provider hands to
// FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public abstract class AuthCredential {
    @NonNull
    public abstract String getProvider();
}
