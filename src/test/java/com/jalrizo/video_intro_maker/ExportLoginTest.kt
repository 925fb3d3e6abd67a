/*
 * Drives the sign-in screen through its buttons against Firebase Auth and checks three results:
 * the latest toast, the user held in userControlRepo, and the JSON saved under app-user in
 * MY_SHARED_PREF. Each test signs out and starts a fresh screen first. Clicks that reach Auth are
 * followed by AppRunner.idle before anything is read.
 */
package com.jalrizo.video_intro_maker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.TestAuth
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.jalrizo.video_intro_maker.screens.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 11: the sign-in screen, started by an intent as the manifest declares it. */
@RunWith(RobolectricTestRunner::class)
class ExportLoginTest {
    /**
     * Shared by every test; after Auth calls the tests compare its currentUser with what the
     * screen stored.
     */
    private val auth = FirebaseAuth.getInstance()
    private lateinit var activity: LoginActivity

    @Before
    fun start() {
        // The Auth stand-in keeps its signed-in user for the whole JVM.
        auth.signOut()
        val app = RuntimeEnvironment.getApplication()
        activity = AppRunner.start(Intent(app, LoginActivity::class.java)) as LoginActivity
    }

    /**
     * Only fills the two fields; each click reads them afresh, so a later type() replaces what an
     * earlier one left.
     */
    private fun type(email: String, password: String) {
        activity.binding.emailInput.setText(email)
        activity.binding.passwordInput.setText(password)
    }

    /**
     * Null when nothing has been saved under app-user, which the refusal test relies on.
     */
    private fun savedUser() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getString("app-user", null)

    @Test
    fun signUpThenSignInSavesTheUser() {
        type("ann@example.com", "secret1")
        activity.binding.signUpButton.performClick()
        AppRunner.idle()
        assertEquals("Account created for ann@example.com", ShadowToast.getTextOfLatestToast())
        // Sign-up leaves the new account signed in; signing out makes the next click a real
        // sign-in with the same typed fields.
        auth.signOut()

        activity.binding.signInButton.performClick()
        AppRunner.idle()

        assertEquals("Signed in as ann@example.com", ShadowToast.getTextOfLatestToast())
        assertEquals("ann@example.com", activity.userControlRepo.user.email)
        assertEquals(auth.currentUser!!.uid, activity.userControlRepo.user.uid)
        // The saved user is JSON, checked by its email field as written.
        assertTrue(savedUser()!!.contains("\"email\":\"ann@example.com\""))
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndSavesNothing() {
        type("bob@example.com", "right-one")
        activity.binding.signUpButton.performClick()
        AppRunner.idle()
        auth.signOut()
        // Taken after sign-up, so only the failed sign-in has to leave the stored value alone.
        val before = savedUser()

        type("bob@example.com", "wrong-one")
        activity.binding.signInButton.performClick()
        AppRunner.idle()

        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast())
        assertNull(auth.currentUser)
        assertEquals(before, savedUser())
    }

    @Test
    fun anEmptyFieldIsRefusedWithAMessageBeforeAnyRequest() {
        val resets = TestAuth.resetEmails().size
        type("", "secret1")
        activity.binding.signUpButton.performClick()
        // Read without idling: an empty field is refused before anything is sent.
        assertEquals("Enter an e-mail and a password", ShadowToast.getTextOfLatestToast())
        type("cy@example.com", "")
        activity.binding.signInButton.performClick()
        activity.binding.signUpButton.performClick()
        // Three clicks, three refusals: empty e-mail on sign-up, empty password on sign-in, empty
        // password on sign-up.
        assertEquals(3, ShadowToast.shownToastCount())
        type("", "secret1")
        activity.binding.resetPasswordButton.performClick()
        AppRunner.idle()

        assertEquals("Enter an e-mail", ShadowToast.getTextOfLatestToast())
        // Compared with the count taken at the start of this test, so resets sent by earlier tests
        // do not count.
        assertEquals(resets, TestAuth.resetEmails().size)
        assertNull(auth.currentUser)
        assertNull(savedUser())
    }

    @Test
    fun currentUserShowsTheSignedInEmailOrNothing() {
        activity.binding.currentUserButton.performClick()
        // Before any sign-up the text is empty, not a placeholder.
        assertEquals("", activity.binding.userText.text.toString())

        type("dee@example.com", "secret1")
        activity.binding.signUpButton.performClick()
        AppRunner.idle()
        activity.binding.currentUserButton.performClick()

        assertEquals("dee@example.com", activity.binding.userText.text.toString())
    }

    @Test
    fun passwordResetIsSentForTheTypedAddress() {
        val before = TestAuth.resetEmails().size
        type("eve@example.com", "")
        activity.binding.resetPasswordButton.performClick()
        AppRunner.idle()

        // Dropping the earlier entries leaves exactly one reset, for the typed address; the empty
        // password does not block it.
        assertEquals(listOf("eve@example.com"), TestAuth.resetEmails().drop(before))
    }

    @Test
    fun googleButtonStartsTheSignInAndTheReturnedAccountSignsIn() {
        activity.binding.googleButton.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The click starts the sign-in screen for a result, under the activity's own
        // signInRequestCode.
        assertEquals(activity.signInRequestCode, started.requestCode)
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            started.intent.component!!.className)

        // What the Google sign-in screen answers with.
        val account = GoogleSignInAccount.zaa("42", "google-id-token", "fay@example.com", "Fay Doe", "Fay", "Doe",
            Uri.parse("https://example.com/fay.png"), 0L, "42", emptySet())
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // Delivering the result against the recorded intent hands the activity that same request
        // code, as a finished sign-in screen would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        AppRunner.idle()

        val user = activity.userControlRepo.user
        assertEquals("fay@example.com", user.email)
        assertEquals("Fay Doe", user.fullname)
        assertEquals("https://example.com/fay.png", user.imageUrl)
        // The uid comes from Auth, so the returned account was turned into an Auth sign-in, not
        // just copied into the user.
        assertEquals(auth.currentUser!!.uid, user.uid)
        assertTrue(savedUser()!!.contains("\"fullname\":\"Fay Doe\""))
    }

    @Test
    fun signOutLeavesNoCurrentUser() {
        type("gus@example.com", "secret1")
        activity.binding.signUpButton.performClick()
        AppRunner.idle()

        activity.binding.signOutButton.performClick()
        activity.binding.currentUserButton.performClick()

        assertNull(auth.currentUser)
        assertEquals("", activity.binding.userText.text.toString())
        // Signing out clears the user but keeps the screen open.
        assertFalse(activity.isFinishing)
    }
}
