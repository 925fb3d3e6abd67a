/*
 * Wires the login layout's buttons to listener objects and finishes Google sign-in. Five buttons
 * each get their own LoginClickListener, built with this activity and a distinct number, and the
 * sign-out button uses SignOutClickListener.INSTANCE. onActivityResult merges the picked Google
 * account into the repository's user and saves it. It then starts a Firebase sign-in with the
 * account's ID token, whose result goes to LoginResultListener. onCreate must run first, since it
 * sets binding and auth.
 */
package com.jalrizo.video_intro_maker.screens

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.editor.listeners.LoginActivityBase
import app.editor.listeners.LoginClickListener
import app.editor.listeners.LoginResultListener
import app.editor.listeners.SignOutClickListener
import app.render.Toaster
import app.repository.UserRepo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.databinding.ActivityLoginBinding
import com.jalrizo.video_intro_maker.model.AppUser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Sign-in screen: Google sign-in, e-mail and password sign-in and sign-up, the current user, a
 * password reset mail and sign-out (LoginClickListener modes 0 to 4, SignOutClickListener).
 */
@AndroidEntryPoint
class LoginActivity : LoginActivityBase() {
    @Inject
    lateinit var user: AppUser

    @Inject
    lateinit var toaster: Toaster

    @Inject
    lateinit var userControlRepo: UserRepo

    lateinit var binding: ActivityLoginBinding
    lateinit var auth: FirebaseAuth

    /** Request code under which the Google sign-in screen answers. */
    @JvmField
    val signInRequestCode = 9001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // onActivityResult uses auth, which throws UninitializedPropertyAccessException if
        // onCreate has not set it.
        auth = Firebase.auth
        binding.googleButton.setOnClickListener(LoginClickListener(this, 0))
        binding.signInButton.setOnClickListener(LoginClickListener(this, 1))
        binding.signUpButton.setOnClickListener(LoginClickListener(this, 2))
        binding.currentUserButton.setOnClickListener(LoginClickListener(this, 3))
        binding.resetPasswordButton.setOnClickListener(LoginClickListener(this, 4))
        binding.signOutButton.setOnClickListener(SignOutClickListener.INSTANCE)
    }

    /** The Google account picked on the sign-in screen becomes the saved user. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != signInRequestCode) return
        try {
            // getResult rethrows a failed task's ApiException, which the catch below shows as a
            // long toast.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)!!
            val signedIn = userControlRepo.user
            // Only non-null account fields overwrite the stored user, so a missing name or photo
            // keeps the earlier value; the photo Uri is kept as a string.
            account.email?.let { signedIn.email = it }
            account.displayName?.let { signedIn.fullname = it }
            account.photoUrl?.let { signedIn.imageUrl = it.toString() }
            // The user is saved and stored before the Firebase sign-in below completes, so both
            // happen whatever that sign-in returns.
            userControlRepo.saveUser(signedIn)
            user = signedIn
            // The credential carries the ID token and no access token; passing this activity ties
            // the listener to its lifecycle.
            auth.signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
                .addOnCompleteListener(this, LoginResultListener(this, 3))
            toaster.showMessage(getString(R.string.signed_in_as, signedIn.email), Toast.LENGTH_SHORT)
        } catch (e: ApiException) {
            toaster.showMessage(e.message ?: "Google sign-in failed", Toast.LENGTH_LONG)
        }
    }
}
