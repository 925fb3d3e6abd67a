/*
 * Runs export and sign-in as a user would. issue9 opens the first template from the browse screen
 * into the editor. export then picks a resolution, installs ExportMedia codecs for that frame
 * size, starts ProcessingActivity and idles until videoReady. The finished final.mp4 holds raw
 * frames from the pass-through codec, so saveFrame cuts one out by offset and writes it as a PNG.
 * Save is read back through an output stream registered for the MediaStore copy, and share through
 * printShare. issue11 drives LoginActivity's buttons against FirebaseAuth and hands a Google
 * account back as an activity result.
 */
package com.jalrizo.video_intro_maker

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.jalrizo.video_intro_maker.screens.LoginActivity
import com.jalrizo.video_intro_maker.screens.ProcessingActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

/** Walk-throughs of issues 9 (export) and 11 (sign-in), as a user goes through them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileExtractor::class])
class JourneysExport {
    @After
    fun tearDown() = ExportMedia.reset()

    @Test
    fun issue9ExportSaveShare() {
        // Started first, so media the template loads by URL are served.
        MediaServer.start()
        val browse = AppRunner.startApp()
        AppRunner.idle(2_000)
        AppRunner.show(browse, "issue9-1-browse")
        // The first template of the first category row.
        val row = browse.findViewById<RecyclerView>(R.id.rv_horizontal)
        // Child 0 of the first horizontal list is its first laid-out card.
        row.getChildAt(0).performClick()
        AppRunner.idle(2_000)
        AppRunner.show(browse, "issue9-2-preview")
        // The preview is the latest dialog, and its Use button sends the editor's intent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_use_template_bs).performClick()
        val editor = AppRunner.start(AppRunner.next(browse)!!)
        AppRunner.idle(2_000)
        AppRunner.show(editor, "issue9-3-editor")

        val first = export(editor, R.id.tv_res_720, 1280, 720, "issue9-720")
        // Save to the gallery (the device's MediaStore takes the copy), then share.
        val gallery = ByteArrayOutputStream()
        // The copy Save makes goes to content URI .../1. Registering a stream there gathers its
        // bytes in gallery, whose size is printed next to final.mp4's length.
        shadowOf(first.contentResolver).registerOutputStream(
            Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), gallery)
        first.binding.downloadButton.performClick()
        println("   Save: toast \"${ShadowToast.getTextOfLatestToast()}\", ${gallery.size()} bytes in the gallery " +
            "(video ${ExportMedia.file("final.mp4").length()} bytes)")
        first.binding.shareButton.performClick()
        printShare(first)
        // Closing after a save; the printed isFinishing shows whether it finished without asking.
        first.binding.btExitProcessingActivity.performClick()
        println("   Close after saving: finishing=${first.isFinishing}")

        val second = export(editor, R.id.tv_res_240, 320, 240, "issue9-240")
        second.binding.whatsappButton.performClick()
        printShare(second)
        second.binding.btExitProcessingActivity.performClick()
        AppRunner.idle()
        // Closing the unsaved 240 export brings up an AlertDialog, pictured here before its
        // positive button, YES, is pressed.
        AppRunner.show(second, "issue9-240-close-unsaved")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppRunner.idle()
        println("   YES: finishing=${second.isFinishing}")
    }

    /** Export from the editor at the option [option]: the dialog, the progress, the result. */
    private fun export(editor: Activity, option: Int, width: Int, height: Int, name: String): ProcessingActivity {
        editor.findViewById<View>(R.id.btn_export_n).performClick()
        AppRunner.idle()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // option must be one of the tv_res_ ids whose frame size matches width and height, because
        // codecs are installed for that size.
        dialog.findViewById<View>(option).performClick()
        AppRunner.show(editor, "$name-1-resolution")
        // The device's codecs for frames of that size.
        ExportMedia.install(width, height)
        // Codecs are installed above before this tap starts the processing screen.
        dialog.findViewById<View>(R.id.bt_export).performClick()
        val intent = AppRunner.next(editor)!!
        println("   Export sends ${intent.component!!.shortClassName}: user-input ${intent.getStringExtra("user-input")}")
        val processing = AppRunner.start(intent) as ProcessingActivity
        AppRunner.idle(1_500)
        AppRunner.show(processing, "$name-2-progress")
        var steps = 0
        // Idles in rounds of idle(100) until videoReady, at most 6000 rounds, since steps++
        // compares 0 to 5999. A video that never gets ready still leaves the loop, and the
        // pictures are taken anyway.
        while (!processing.videoReady && steps++ < 6000) AppRunner.idle(100)
        AppRunner.idle(7_000)
        AppRunner.show(processing, "$name-3-result")
        println("   final.mp4: ${ExportMedia.file("final.mp4").length()} bytes = " +
            "${ExportMedia.file("final.mp4").length() / (width * height * 3 / 2)} frames of ${width}x$height")
        saveFrame(width, height, 75, "$name-4-frame-2.5s")
        return processing
    }

    /** The video's frame [index] (the pass-through codec's YUV 4:2:0, semi-planar), as a picture. */
    private fun saveFrame(width: Int, height: Int, index: Int, name: String) {
        // One frame is a Y plane of width*height bytes plus an interleaved chroma plane half that
        // size. For 320x240 that is 76,800 + 38,400 = 115,200.
        val yuv = ByteArray(width * height * 3 / 2)
        // Frame [index] starts at index * frame size, which is 8,640,000 for frame 75 at 320x240.
        // readFully fails if the file ends sooner.
        RandomAccessFile(ExportMedia.file("final.mp4"), "r").use { it.seek(index.toLong() * yuv.size); it.readFully(yuv) }
        val pixels = IntArray(width * height) { i ->
            val x = i % width
            val y = i / width
            // These are integer BT.601 YUV-to-RGB multipliers with 256 as one: Y loses its 16
            // offset and is scaled by 298. Adding 128 and then shr 8 rounds back to bytes.
            val c = 298 * ((yuv[i].toInt() and 0xff) - 16)
            // One chroma pair serves a 2x2 block, at row y/2 and byte pair x/2. For width 320,
            // pixel (5, 3) reads at 76,800 + 320 + 4 = 77,124.
            val chroma = width * height + (y / 2) * width + (x / 2) * 2
            // The first byte of the pair becomes d and the second e. e feeds red and d feeds blue,
            // the U-then-V order the conversion assumes.
            val d = (yuv[chroma].toInt() and 0xff) - 128
            val e = (yuv[chroma + 1].toInt() and 0xff) - 128
            // coerceIn clamps sums that overshoot the byte range, such as a bright Y with a large
            // e.
            val r = ((c + 409 * e + 128) shr 8).coerceIn(0, 255)
            val g = ((c - 100 * d - 208 * e + 128) shr 8).coerceIn(0, 255)
            val b = ((c + 516 * d + 128) shr 8).coerceIn(0, 255)
            (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
        // Each pixel above has alpha 0xff, so the bitmap is opaque.
        val frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        File("target/screens/$name.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: target/screens/$name.png (frame $index of the video)")
    }

    private fun printShare(activity: Activity) {
        // The shadow returns the next intent the screen asked to start without running it.
        val sent = shadowOf(activity).nextStartedActivity
        // A null package prints as "any app".
        println("   Share: ${sent.action} ${sent.type} to ${sent.`package` ?: "any app"}, " +
            "${sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)}")
    }

    @Test
    fun issue11SignIn() {
        // Signing out first means the screen starts with no Firebase user, whatever an earlier
        // test left.
        FirebaseAuth.getInstance().signOut()
        val app = RuntimeEnvironment.getApplication()
        val login = AppRunner.start(Intent(app, LoginActivity::class.java)) as LoginActivity
        AppRunner.show(login, "issue11-1-start")
        val b = login.binding

        b.emailInput.setText("ann@example.com")
        b.passwordInput.setText("secret1")
        b.signUpButton.performClick()
        AppRunner.idle()
        println("   Sign up: toast \"${ShadowToast.getTextOfLatestToast()}\"")
        // Sign out, then current user, so the text shows what the screen reports with nobody
        // signed in.
        b.signOutButton.performClick()
        b.currentUserButton.performClick()
        println("   Sign out, current user: \"${b.userText.text}\"")

        // A wrong password first, then the right one, each followed by the toast it shows.
        b.passwordInput.setText("wrong")
        b.signInButton.performClick()
        AppRunner.idle()
        println("   Wrong password: toast \"${ShadowToast.getTextOfLatestToast()}\"")
        b.passwordInput.setText("secret1")
        b.signInButton.performClick()
        AppRunner.idle()
        println("   Sign in: toast \"${ShadowToast.getTextOfLatestToast()}\"")
        b.currentUserButton.performClick()
        AppRunner.show(login, "issue11-2-current-user")

        // The log is cleared so that only entries written by the reset are listed.
        ShadowLog.clear()
        b.resetPasswordButton.performClick()
        AppRunner.idle()
        println("   Reset password for ${b.emailInput.text}: log ${ShadowLog.getLogsForTag("AnalyticsLogger").map { it.msg }}")

        b.googleButton.performClick()
        // The shadow returns the sign-in intent and request code without running that activity.
        val started = shadowOf(login).nextStartedActivityForResult
        println("   Google: starts ${started.intent.component!!.className} for request ${started.requestCode}")
        val account = GoogleSignInAccount.zaa("42", "google-id-token", "fay@example.com", "Fay Doe", "Fay", "Doe",
            Uri.parse("https://example.com/fay.png"), 0L, "42", emptySet())
        // Delivered as that activity's answer: RESULT_OK, with the account and a success Status as
        // extras.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        AppRunner.idle()
        // The saved user is read from the screen's userControlRepo after the result was handled.
        println("   Google account returned: toast \"${ShadowToast.getTextOfLatestToast()}\", saved user " +
            login.userControlRepo.user.let { "${it.email} / ${it.fullname} / ${it.imageUrl} / uid ${it.uid}" })
        b.currentUserButton.performClick()
        AppRunner.show(login, "issue11-3-google")
        b.signOutButton.performClick()
        b.currentUserButton.performClick()
        // Both the screen's text and FirebaseAuth's currentUser are printed, so the two can be
        // compared after sign-out.
        println("   Sign out: current user \"${b.userText.text}\", Auth user ${FirebaseAuth.getInstance().currentUser}")
    }
}
