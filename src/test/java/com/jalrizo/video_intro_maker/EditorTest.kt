/*
 * Robolectric tests of the editor screen, opened through EditorSteps on templates from Browse.seed
 * and inspected through its binding and its view model's template and user input. Free and premium
 * users differ by what TestPurchases owns. Export is checked by parsing the Gson extras of the
 * started ProcessingActivity intent. Pickers are answered through the shadow activity's results,
 * and audio and video lengths are fed to the Robolectric media shadows before the app reads them.
 * Saved-state tests build the activity themselves so that they can end it and bring it back. The
 * @After step clears purchases and DataSource settings so that no test's setup reaches the next
 * one.
 */
package com.jalrizo.video_intro_maker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.sheet.ColorSettingsFragment
import app.sheet.PurchaseSheet
import com.android.billingclient.api.TestPurchases
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.EditorSteps.answer
import com.jalrizo.video_intro_maker.EditorSteps.open
import com.jalrizo.video_intro_maker.EditorSteps.pickColour
import com.jalrizo.video_intro_maker.Browse.seed
import com.jalrizo.video_intro_maker.EditorSteps.tab
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.UserInput
import com.jalrizo.video_intro_maker.screens.AudioFragment
import com.jalrizo.video_intro_maker.screens.BackgroundFragment
import com.jalrizo.video_intro_maker.screens.EditorActivity
import com.jalrizo.video_intro_maker.screens.ForegroundFragment
import com.jalrizo.video_intro_maker.screens.ProcessingActivity
import com.velnonor.library.advert.view.PosterAdView
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Issue 7: the editor screen, its preview, watermark, export choice, and background and audio tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    /**
     * Set by each test, through open or restored, before any getter below reads it.
     */
    private lateinit var editor: EditorActivity
    /**
     * Reads the view model's current value on each access, so asserts see edits made after
     * opening; `!!` fails the test when no value is set.
     */
    private val template: TemplateModel get() = editor.getEditorViewModel().template.value!!
    private val input: UserInput get() = editor.getEditorViewModel().userInput.value!!

    /**
     * Runs after every test, removing owned purchases and the DataSource transform and metadata
     * keys that a test registered.
     */
    @After
    fun reset() {
        TestPurchases.clear()
        DataSource.reset()
    }

    private fun purchaseSheetShown() =
        editor.supportFragmentManager.fragments.any { it is PurchaseSheet }

    /**
     * getPixels with a stride of width copies the bitmap row by row into one array; the count is
     * the number of pixels with any alpha, that is, the drawn ones.
     */
    private fun pixels(bitmap: Bitmap): Int {
        val all = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(all, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return all.count { Color.alpha(it) != 0 }
    }

    @Test
    fun openedTemplateShowsItsBackgroundAndTheWatermarkForAFreeUser() {
        editor = open(seed(1))
        val background = editor.binding.ivBgPreview.background as ColorDrawable
        assertEquals(-15064194, background.color)
        assertEquals(View.VISIBLE, editor.binding.ivWatermark.visibility)
        // The delayed first jump shows the still frame at 5 s of the 10 s timeline.
        assertEquals("5.0s/10.0s", editor.binding.tvSeekTime.text.toString())
        // A blank still frame would count 0.
        assertTrue(pixels(editor.binding.seekView.bitmap) > 0)
    }

    @Test
    fun playDrawsFramesAlongTheTimelineAndStopStops() {
        editor = open(seed(1))
        // The same button starts and stops the preview; 200 ms is enough for frames to be drawn.
        editor.binding.btnPreview.performClick()
        AppRunner.idle(200)
        assertEquals(View.VISIBLE, editor.binding.livePreview.visibility)
        assertEquals(View.INVISIBLE, editor.binding.seekView.visibility)
        // A frame of the preview's size, not the view's blank placeholder.
        assertEquals(editor.binding.livePreview.width, editor.binding.livePreview.bitmap.width)
        // The timeline follows the frames from 0 (the time played, so no fixed value).
        val progress = editor.binding.sbSeekTime.progress
        // Strictly inside the range: the bar has moved off 0 but has not reached its end.
        assertTrue(progress in 1 until editor.binding.sbSeekTime.max)

        editor.binding.btnPreview.performClick()
        // A full second after Stop, an unchanged progress shows that no frame kept moving the bar.
        AppRunner.idle(1000)
        assertFalse(editor.previewPlaying)
        assertEquals(View.VISIBLE, editor.binding.seekView.visibility)
        assertEquals(progress, editor.binding.sbSeekTime.progress)
    }

    @Test
    fun watermarkOpensThePurchaseSheetForAFreeUser() {
        editor = open(seed(1))
        editor.binding.ivWatermark.performClick()
        AppRunner.idle()
        assertTrue(purchaseSheetShown())
        // Opening the sheet leaves the watermark in place.
        assertEquals(View.VISIBLE, editor.binding.ivWatermark.visibility)
    }

    /**
     * Each call taps Export again and returns whichever dialog showed last.
     */
    private fun resolutionDialog(): AlertDialog {
        editor.binding.btnExportN.performClick()
        AppRunner.idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun premiumResolutionAsksAFreeUserToBuyAnd720StartsProcessing() {
        editor = open(seed(1))
        val dialog = resolutionDialog()
        // A premium resolution sends a free user to the purchase sheet, while the same dialog
        // stays open for a second choice.
        dialog.findViewById<View>(R.id.tv_res_1080)!!.performClick()
        AppRunner.idle()
        assertTrue(purchaseSheetShown())

        dialog.findViewById<View>(R.id.tv_res_720)!!.performClick()
        dialog.findViewById<View>(R.id.bt_export)!!.performClick()
        AppRunner.idle()
        // nextStartedActivity takes the started intent off the shadow's queue.
        val started = shadowOf(editor).nextStartedActivity
        assertEquals(ProcessingActivity::class.java.name, started.component!!.className)
        val gson = Gson()
        val sent = gson.fromJson(started.getStringExtra("user-input"), UserInput::class.java)
        assertEquals(720, sent.resolution)
        // A free user's export keeps the watermark.
        assertTrue(sent.watermark)
        val exported = gson.fromJson(started.getStringExtra("template"), TemplateModel::class.java)
        assertEquals("YOUR COMPANY", exported.foreground.textList[0].text)
        // Export dismisses the resolution dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun exportLeavesTheEditedTemplateAsItWas() {
        editor = open(seed(1))
        val moves = template.foreground.textList[0].moveList.size
        // Two exports queue two ProcessingActivity intents, read below in the order they were
        // started.
        repeat(2) {
            resolutionDialog().findViewById<View>(R.id.bt_export)!!.performClick()
            AppRunner.idle()
        }
        val first = shadowOf(editor).nextStartedActivity.getStringExtra("template")
        val second = shadowOf(editor).nextStartedActivity.getStringExtra("template")
        // The seek data goes into the exported copy only, once each time.
        assertEquals(moves, template.foreground.textList[0].moveList.size)
        // Equal JSON from both exports shows that the seek data added to the copy does not pile up
        // across exports.
        assertEquals(first, second)
    }

    @Test
    fun premiumUserHasNoWatermarkNoAdAndAllResolutions() {
        // Started before the editor, so the subscription has been taken up by the time the editor
        // reads the user's state.
        EditorSteps.premium()
        editor = open(seed(1))
        assertEquals(View.GONE, editor.binding.ivWatermark.visibility)
        val dialog = resolutionDialog()
        dialog.findViewById<View>(R.id.tv_res_2160)!!.performClick()
        dialog.findViewById<View>(R.id.bt_export)!!.performClick()
        AppRunner.idle()
        assertFalse(purchaseSheetShown())
        val sent = Gson().fromJson(shadowOf(editor).nextStartedActivity.getStringExtra("user-input"), UserInput::class.java)
        assertEquals(2160, sent.resolution)
        assertFalse(sent.watermark)
        val background = tab(editor, R.id.backgroundFragment) as BackgroundFragment
        assertEquals(View.GONE, background.binding.cvAd.visibility)
    }

    @Test
    fun freeUserTabsCarryThePosterAd() {
        editor = open(seed(1))
        val background = tab(editor, R.id.backgroundFragment) as BackgroundFragment
        // For a free user, the ad slot's first child is the poster ad, in both tabs.
        assertTrue(background.binding.cvAd.getChildAt(0) is PosterAdView)
        val audio = tab(editor, R.id.audioFragment) as AudioFragment
        assertTrue(audio.binding.cvAd.getChildAt(0) is PosterAdView)
    }

    @Test
    fun colourGradientAndImageBackgroundsChangeTheTemplate() {
        editor = open(seed(1))
        val background = tab(editor, R.id.backgroundFragment) as BackgroundFragment

        // The type button alone changes nothing; the pick button opens the colour picker.
        background.binding.btSelectBgColor.performClick()
        background.binding.btPickBgColor.performClick()
        AppRunner.idle()
        pickColour(0xFF336699.toInt())
        assertEquals("color", template.background.type)
        // 0xFF336699 is above Int's range, so toInt wraps it to a negative value, and the uri
        // holds that signed decimal.
        assertEquals(0xFF336699.toInt().toString(), template.background.uri)
        assertEquals(0xFF336699.toInt(), (editor.binding.ivBgPreview.background as ColorDrawable).color)

        background.binding.btSelectBgGradient.performClick()
        background.binding.btPickBgColor.performClick()
        // The gradient type opens the ColorSettingsFragment sheet instead of the picker. shown
        // idles 500 ms so the sheet is laid out before its list is read.
        val sheet = EditorSteps.shown<ColorSettingsFragment>(background)
        val presets = sheet.requireView().findViewById<RecyclerView>(R.id.rv_gradients)
        presets.getChildAt(0).performClick()
        AppRunner.idle()
        assertEquals("gradient", template.background.type)
        assertEquals(editor.resources.getStringArray(R.array.editor_gradients)[0], template.background.uri)
        // Dismissed so that the image step starts with no sheet open.
        sheet.dismiss()
        AppRunner.idle()

        background.binding.btSelectBgImage.performClick()
        background.binding.ibtPickGallery.performClick()
        val gallery = answer(editor, EditorSteps.picture())
        // The image picker asks the gallery through MediaStore's images URI.
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.data)
        // The crop of the picked picture comes back to the editor.
        val crop = shadowOf(editor).nextStartedActivityForResult
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        // The test starts the cropper activity itself and hands its result code and intent back to
        // the editor, as the system would.
        val cropper = AppRunner.start(crop.intent)
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        AppRunner.idle()
        assertEquals("image", template.background.type)
        // The cropped picture is saved to the editor's cache as bgtemp.png.
        assertEquals(Uri.fromFile(File(editor.cacheDir, "bgtemp.png")).toString(), template.background.uri)
        assertEquals(View.VISIBLE, editor.binding.ivBgPreview.visibility)
    }

    @Test
    fun typeButtonsLeaveTheTemplateBackgroundUntilOneIsPicked() {
        editor = open(seed(2))
        // A copy, so later changes to the live model cannot alter what the test compares against.
        val gradient = template.background.copy()
        val background = tab(editor, R.id.backgroundFragment) as BackgroundFragment
        background.binding.btSelectBgColor.performClick()
        background.binding.btPickBgColor.performClick()
        AppRunner.idle()
        // The colour picker, not the gradient sheet; left without a colour.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Cancelling the picker must leave the stored background untouched.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRunner.idle()
        assertEquals(gradient, template.background)
        // A later redraw of the editor still shows the gradient.
        val foreground = tab(editor, R.id.foregroundFragment) as ForegroundFragment
        // Editing a text forces a redraw of the preview.
        foreground.binding.textContainer.getChildAt(0).findViewById<EditText>(R.id.et_text).setText("NEW")
        AppRunner.idle()
        assertTrue(editor.binding.ivBgPreview.drawable is BitmapDrawable)
    }

    @Test
    fun gradientOfColoursWithASmallAlphaRoundTrips() {
        editor = open(seed(2))
        val background = tab(editor, R.id.backgroundFragment) as BackgroundFragment
        background.binding.btPickBgColor.performClick()
        val sheet = EditorSteps.shown<ColorSettingsFragment>(background)
        // Small alphas give leading zeros: Color.argb(5, 1, 2, 3) is #05010203. The fixed
        // nine-character split below works only if every channel keeps two digits.
        val first = Color.argb(5, 1, 2, 3)
        val second = Color.argb(16, 0, 0, 9)
        sheet.requireView().findViewById<View>(R.id.cv_first_color).performClick()
        AppRunner.idle()
        pickColour(first)
        sheet.requireView().findViewById<View>(R.id.cv_second_color).performClick()
        AppRunner.idle()
        pickColour(second)
        sheet.requireView().findViewById<Button>(R.id.bt_gradient_done).performClick()
        AppRunner.idle()
        val uri = template.background.uri
        // Characters 0 to 9 are the first #AARRGGBB, and 9 to 18 are the second.
        assertEquals(first, Color.parseColor(uri.substring(0, 9)))
        assertEquals(second, Color.parseColor(uri.substring(9, 18)))
        // Opened again, the sheet starts from the stored pair.
        sheet.dismiss()
        AppRunner.idle()
        background.binding.btPickBgColor.performClick()
        val again = EditorSteps.shown<ColorSettingsFragment>(background)
        // Reopening parses the stored uri back into both colours.
        assertEquals(first, again.firstColor)
        assertEquals(second, again.secondColor)
    }

    /** The audio tab with [picked] (8 s long) chosen from the device and its start set to [start] µs. */
    private fun pickAudio(start: Int): AudioFragment {
        // Any file descriptor the app opens maps to the key "picked-audio", so the 8000 ms
        // duration registered under that key is found whatever the picked Uri becomes.
        DataSource.setFileDescriptorTransform { _, _ -> "picked-audio" }
        ShadowMediaMetadataRetriever.addMetadata("picked-audio", MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        val audio = tab(editor, R.id.audioFragment) as AudioFragment
        audio.binding.ibtPickAudioGallery.performClick()
        // answer returns the request it replied to, which lets the test check the picker's MIME
        // type.
        val request = answer(editor, picked)
        assertEquals("audio/*", request.type)
        // Sets the bar directly, in µs; the idle lets the listener pass the value into the user
        // input.
        audio.binding.sbAudioStartTime.progress = start
        AppRunner.idle()
        return audio
    }

    /**
     * A property is initialised when the instance is built, before any test calls pickAudio, even
     * though it is declared below it.
     */
    private val picked = Uri.fromFile(File("src/main/res/raw/preview_audio.mp3").absoluteFile)

    @Test
    fun pickedAudioAndItsOffsetReachTheTemplateAndRemoveClearsIt() {
        editor = open(seed(1))
        val audio = pickAudio(2000000)
        assertEquals(picked.toString(), template.audio.uri)
        assertEquals("preview_audio.mp3", audio.binding.tvBgAudioName.text.toString())
        assertEquals(View.VISIBLE, audio.binding.cvAudioSeek.visibility)
        // 8 s of audio: the start offset runs to 7 s (µs), leaving a second to play.
        assertEquals(7000000, audio.binding.sbAudioStartTime.max)
        assertEquals(2000000L, input.audioStartTime)

        audio.binding.ibtRemoveBgAudio.performClick()
        AppRunner.idle()
        // Removing stores the text "null" rather than a null value.
        assertEquals("null", template.audio.uri)
        assertEquals(View.INVISIBLE, audio.binding.cvAudioSeek.visibility)
        assertEquals(View.VISIBLE, audio.binding.ibtPickAudioGallery.visibility)
    }

    @Test
    fun playStartsTheAudioAtItsOffsetAndStopStopsIt() {
        // Set before open, so the editor's player sees an 8000 ms length for any source it is
        // given.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(8000, 0) }
        editor = open(seed(1))
        pickAudio(2000000)
        editor.binding.btnPreview.performClick()
        AppRunner.idle(200)
        assertTrue(editor.mediaPlayer.isPlaying)
        // currentPosition is in ms: the offset of 2,000,000 µs is 2000 ms, and 200 ms of play
        // keeps it under 3000.
        assertTrue(editor.mediaPlayer.currentPosition in 2000 until 3000)
        editor.binding.btnPreview.performClick()
        AppRunner.idle()
        assertFalse(editor.mediaPlayer.isPlaying)
    }

    @Test
    fun videoBackgroundPlaysInTheVideoViewAndSetsTheTimeline() {
        editor = open(seed(1))
        val video = Uri.fromFile(File("src/main/res/raw/preview_video.mp4").absoluteFile)
        // The key is the DataSource built from the same Uri, so the app's lookup of the picked
        // video finds 6000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(editor, video), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000")
        val background = tab(editor, R.id.backgroundFragment) as BackgroundFragment
        background.binding.btSelectBgVideo.performClick()
        background.binding.ibtPickGallery.performClick()
        val gallery = answer(editor, video)
        assertEquals(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gallery.data)
        assertEquals("video", template.background.type)
        assertEquals(video.toString(), template.background.uri)
        // 6000 ms becomes a timeline maximum of 6,000,000.
        assertEquals(6000 * 1000, editor.binding.sbSeekTime.max)
        assertEquals(View.VISIBLE, editor.binding.vvBgPreview.visibility)
        assertEquals(video.toString(), shadowOf(editor.binding.vvBgPreview).videoURIString)
    }

    /** The editor on [template], its instance state saved and the activity ended, as the system does. */
    private fun ended(template: String, before: (EditorActivity) -> Unit = {}): Bundle {
        val first = Robolectric.buildActivity(EditorActivity::class.java, intent(template)).setup()
        before(EditorSteps.settle(first.get()))
        return Bundle().also { first.pause().saveInstanceState(it).stop().destroy() }
    }

    private fun intent(template: String) =
        Intent(RuntimeEnvironment.getApplication(), EditorActivity::class.java).putExtra("template", template)

    /** The editor brought back from [state]. */
    private fun restored(template: String, state: Bundle) =
        EditorSteps.settle(Robolectric.buildActivity(EditorActivity::class.java, intent(template)).setup(state).get())

    @Test
    fun editorBroughtBackFromItsSavedStateKeepsItsTemplate() {
        // Brought back, the editor must keep running and show the same background and still frame
        // as when first opened.
        editor = restored(seed(1), ended(seed(1)))
        assertFalse(editor.isFinishing)
        assertEquals(-15064194, (editor.binding.ivBgPreview.background as ColorDrawable).color)
        assertTrue(pixels(editor.binding.seekView.bitmap) > 0)
    }

    @Test
    fun imageCroppedWhileTheEditorWasEndedShowsTheImageControls() {
        // lateinit locals let the lambda passed to ended fill them in while the first editor is
        // alive.
        lateinit var crop: Intent
        lateinit var cropper: Activity
        val state = ended(seed(1)) {
            val background = tab(it, R.id.backgroundFragment) as BackgroundFragment
            background.binding.btSelectBgImage.performClick()
            background.binding.ibtPickGallery.performClick()
            answer(it, EditorSteps.picture())
            // The crop is started by the first editor; its result is then delivered to the
            // restored one.
            crop = shadowOf(it).nextStartedActivityForResult.intent
            cropper = AppRunner.start(crop)
        }
        editor = restored(seed(1), state)
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        AppRunner.idle()
        val host = editor.supportFragmentManager.findFragmentById(R.id.editor_nav_host_fragment)!!
        val background = host.childFragmentManager.primaryNavigationFragment as BackgroundFragment
        assertEquals("image", template.background.type)
        // The restored background tab shows the image controls' label once the crop result
        // arrives.
        assertEquals("Change Background IMAGE :", background.binding.tvBgChangeType.text.toString())
    }
}
