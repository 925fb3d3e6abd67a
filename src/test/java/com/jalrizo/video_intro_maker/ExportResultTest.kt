/*
 * Exports seed template 1 at 320x240 before each test, then works the finished screen. Saving
 * copies final.mp4 into a MediaStore row under Movies/Video Intro Maker, and sharing sends
 * ACTION_SEND with a provider URI to the same bytes. Play hands final.mp4 to the VideoView, and
 * leaving unsaved asks first.
 */
package com.jalrizo.video_intro_maker

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalrizo.video_intro_maker.screens.ProcessingActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** Issue 9, job 2: the finished video is played, saved to the gallery or shared. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FileExtractor::class])
class ExportResultTest {
    private lateinit var activity: ProcessingActivity

    @Before
    fun export() {
        ExportMedia.install(320, 240)
        activity = ExportMedia.run(ExportMedia.intent(ExportMedia.template(1), 240))
        // Checked in setup, so a failed export stops the test before any button is pressed.
        assertTrue(activity.videoReady)
    }

    @After
    fun tearDown() = ExportMedia.reset()

    @Test
    fun savesTheVideoToTheGalleryAndSharesItThroughTheProvider() {
        val video = ExportMedia.file("final.mp4").readBytes()
        val gallery = ByteArrayOutputStream()
        // The gallery's MediaStore: the first row inserted is number 1.
        shadowOf(activity.contentResolver).registerOutputStream(
            Uri.parse("${MediaStore.Video.Media.EXTERNAL_CONTENT_URI}/1"), gallery)

        // No idle before the checks: the copy into the gallery, the insert and the toast all
        // happen within the click.
        activity.binding.downloadButton.performClick()

        assertArrayEquals(video, gallery.toByteArray())
        // single() also proves exactly one MediaStore row was inserted.
        val row = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertEquals("Movies/Video Intro Maker", row.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
        assertEquals(activity.getString(R.string.video_saved), ShadowToast.getTextOfLatestToast())

        // The plain share button sets no package; the other two name their target app's package.
        for ((button, target) in listOf(activity.binding.shareButton to null,
                activity.binding.facebookButton to "com.facebook.katana", activity.binding.whatsappButton to "com.whatsapp")) {
            button.performClick()
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertEquals(target, sent.`package`)
            val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("com.jalrizo.video_intro_maker.provider", uri.authority)
            // Each shared URI reads back through the provider to the bytes of final.mp4.
            assertArrayEquals(video, activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        }

        // A saved video leaves at once.
        activity.binding.btExitProcessingActivity.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingAnUnsavedVideoAsksFirst() {
        // With the video not yet saved, back asks before leaving.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.exit_without_saving),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative button only closes the dialog; the screen stays.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppRunner.idle()
        assertFalse(activity.isFinishing)

        activity.binding.btExitProcessingActivity.performClick()
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // The exit button builds a new dialog rather than showing the old one again.
        assertTrue(again !== dialog)
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRunner.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun playShowsTheVideoAndBringsBackThePlayButtonAtItsEnd() {
        activity.binding.playButton.performClick()
        assertFalse(activity.binding.playButton.isShown)
        val player = shadowOf(activity.binding.videoView)
        assertEquals(Uri.fromFile(ExportMedia.file("final.mp4")), player.videoURIString.let(Uri::parse))
        // Calling the completion listener directly acts as the video reaching its end.
        player.onCompletionListener.onCompletion(null)
        assertTrue(activity.binding.playButton.isShown)
    }
}
