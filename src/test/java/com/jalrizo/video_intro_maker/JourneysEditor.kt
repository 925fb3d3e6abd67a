/*
 * Takes the editor through a user's steps, starting from the browse screen. EditorSteps.use opens
 * a template in EditorActivity, and tab switches to one bottom tab's fragment. Each change is made
 * through that fragment's views before state prints the template and user input held by the
 * editor's view model. Pickers and other screens are answered through Robolectric shadows: gallery
 * results by answer, and the crop screen by starting its intent and passing its result back. Media
 * are faked: DataSource and ShadowMediaMetadataRetriever give picked audio a duration, while
 * ExportMedia and the FileExtractor shadow give the processing screen codecs and an audio track.
 * reset clears these after each test so none carries into the next.
 */
package com.jalrizo.video_intro_maker

import android.graphics.Color
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.sheet.ColorSettingsFragment
import app.sheet.TextEditSheet
import com.jalrizo.video_intro_maker.EditorSteps.answer
import com.jalrizo.video_intro_maker.EditorSteps.pickColour
import com.jalrizo.video_intro_maker.EditorSteps.shown
import com.jalrizo.video_intro_maker.EditorSteps.tab
import com.jalrizo.video_intro_maker.screens.AudioFragment
import com.jalrizo.video_intro_maker.screens.BackgroundFragment
import com.jalrizo.video_intro_maker.screens.EditorActivity
import com.jalrizo.video_intro_maker.screens.ForegroundFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Walk-throughs of the editor's issues, from the app's launcher, as a user takes them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FileExtractor::class])
class JourneysEditor {
    @After
    fun reset() {
        DataSource.reset()
        ExportMedia.reset()
    }

    private fun state(editor: EditorActivity) {
        // The !! fails at once if the view model holds no template or input yet.
        val template = editor.getEditorViewModel().template.value!!
        val input = editor.getEditorViewModel().userInput.value!!
        println("   template: background ${template.background.type} ${template.background.uri}, audio ${template.audio.uri}")
        // %08x prints a colour Int as eight hex digits with alpha first, so 0xFFFFD600.toInt(), a
        // negative Int, prints as ffffd600.
        println("   texts: ${template.foreground.textList.map { "${it.text} #%08x".format(it.color) }}, lines: ${template.foreground.lineList.map { "#%08x".format(it.color) }}")
        println("   input: all ${input.allSD}, fonts ${input.allFontPaths.map { File(it).name }}, audio start ${input.audioStartTime}")
    }

    @Test
    fun issue7EditorPreviewExport() {
        val browse = Browse.start()
        AppRunner.show(browse, "issue7-1-browse")
        val editor = EditorSteps.use(browse, 0, 0)
        AppRunner.show(editor, "issue7-2-editor")
        state(editor)

        // The same button starts and stops the preview, and the second click below stops it.
        editor.binding.btnPreview.performClick()
        AppRunner.idle(700)
        AppRunner.show(editor, "issue7-3-playing")
        // Read while playing, after 700 ms of idling, so the timeline text shows how far playback
        // got.
        println("   playing: ${editor.previewPlaying}, timeline ${editor.binding.tvSeekTime.text}")
        editor.binding.btnPreview.performClick()
        AppRunner.idle()
        AppRunner.show(editor, "issue7-4-stopped")

        val background = tab(editor, R.id.backgroundFragment) as BackgroundFragment
        // Gradient mode is chosen first, so the colour button opens the gradient sheet.
        background.binding.btSelectBgGradient.performClick()
        background.binding.btPickBgColor.performClick()
        val gradients = shown<ColorSettingsFragment>(background)
        AppRunner.show(editor, "issue7-5-gradient-sheet")
        // Child 2 is the third gradient laid out. Cancelling the sheet's dialog closes it the way
        // a tap outside would.
        gradients.requireView().findViewById<RecyclerView>(R.id.rv_gradients).getChildAt(2).performClick()
        gradients.dialog!!.cancel()
        AppRunner.idle(500)
        AppRunner.idle(1000)
        AppRunner.show(editor, "issue7-6-gradient")
        state(editor)

        background.binding.btSelectBgImage.performClick()
        background.binding.ibtPickGallery.performClick()
        // The gallery pick is answered with a picture, and the editor then asks for a crop, whose
        // intent is started as its own activity.
        answer(editor, EditorSteps.picture())
        val crop = shadowOf(editor).nextStartedActivityForResult
        val cropper = AppRunner.start(crop.intent)
        AppRunner.show(cropper, "issue7-7-crop")
        // The crop screen's result code and intent go back to the editor as if that screen had
        // finished.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        AppRunner.idle(500)
        AppRunner.show(editor, "issue7-8-image")
        state(editor)

        // Every file descriptor the retriever opens is keyed as picked-audio. That key carries a
        // duration of 8000 ms, so the picked MP3 reports 8 s.
        DataSource.setFileDescriptorTransform { _, _ -> "picked-audio" }
        ShadowMediaMetadataRetriever.addMetadata("picked-audio", MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        val audio = tab(editor, R.id.audioFragment) as AudioFragment
        AppRunner.idle(1000)
        AppRunner.show(editor, "issue7-9-audio-tab")
        audio.binding.ibtPickAudioGallery.performClick()
        answer(editor, Uri.fromFile(File("src/main/res/raw/preview_audio.mp3").absoluteFile))
        // Setting progress in code calls the seek bar's change listener, with fromUser false.
        audio.binding.sbAudioStartTime.progress = 1500000
        AppRunner.idle(1000)
        AppRunner.show(editor, "issue7-10-audio")
        state(editor)

        editor.binding.btnExportN.performClick()
        AppRunner.idle()
        val dialog = ShadowDialog.getLatestDialog()
        // 1080 is tried first, and the picture shows what that choice brings up.
        dialog.findViewById<View>(R.id.tv_res_1080).performClick()
        AppRunner.idle(500)
        AppRunner.show(editor, "issue7-11-1080-asks-to-buy")
        // Closing that dialog returns to the resolution dialog, still held in dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ibd_close).performClick()
        AppRunner.idle(500)
        dialog.findViewById<View>(R.id.tv_res_720).performClick()
        // The resolution dialog draws in its own window, so its texts and picture come from that
        // window's decor view.
        println("== issue7-12-resolution: ${AppRunner.texts(dialog.window!!.decorView)}")
        AppRunner.save(dialog.window!!.decorView, "issue7-12-resolution")
        dialog.findViewById<View>(R.id.bt_export).performClick()
        AppRunner.idle()
        // Export only starts the processing screen, and its intent is read here with both extras.
        val processing = shadowOf(editor).nextStartedActivity
        println("   started: ${processing.component!!.className}")
        println("   user-input: ${processing.getStringExtra("user-input")}")
        println("   template: ${processing.getStringExtra("template")!!.take(300)}...")
        // The export itself is the processing screen's issue: here it starts and works for 2 s.
        ExportMedia.install(1280, 720)
        // FileExtractor answers for preview_audio.mp3 with this track: MPEG audio at 44,100 Hz,
        // two channels, 128,000 bit/s.
        FileExtractor.byName["preview_audio.mp3"] = FileExtractor.Track(
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 44_100, 2)
                .apply { setInteger(MediaFormat.KEY_BIT_RATE, 128_000) }, 100, 50_000)
        val screen = AppRunner.start(processing)
        AppRunner.idle(2000)
        AppRunner.show(screen, "issue7-13-processing")
    }

    @Test
    fun issue8ForegroundTab() {
        val browse = Browse.start()
        val editor = EditorSteps.use(browse, 0, 0)
        val foreground = tab(editor, R.id.foregroundFragment) as ForegroundFragment
        AppRunner.idle(1000)
        AppRunner.show(editor, "issue8-1-foreground")
        state(editor)

        // Values are set straight on the seek bars, each firing its listener.
        foreground.binding.sizeSeekBar.progress = 70
        foreground.binding.leftRightSeekBar.progress = 115
        AppRunner.idle()
        // The switch is turned on after the resize and move, and before the five ibtWholeUp taps.
        foreground.binding.enableSwitch.isChecked = true
        AppRunner.idle()
        repeat(5) { foreground.binding.ibtWholeUp.performClick() }
        AppRunner.idle(1000)
        AppRunner.show(editor, "issue8-2-resized-moved")
        state(editor)

        // Child 0 of textContainer is the first text's card, and its own buttons edit that text.
        val card = foreground.binding.textContainer.getChildAt(0)
        card.findViewById<EditText>(R.id.et_text).setText("ACME STUDIOS")
        AppRunner.idle()
        card.findViewById<View>(R.id.ibt_color_text).performClick()
        AppRunner.idle()
        AppRunner.show(editor, "issue8-3-text-colour-picker")
        // The literal is above Int.MAX_VALUE, so Kotlin types it as Long, and toInt keeps its ARGB
        // bits as a negative Int.
        pickColour(0xFFFFD600.toInt())
        card.findViewById<View>(R.id.ibt_change_font).performClick()
        val fonts = shown<TextEditSheet>(foreground)
        AppRunner.show(editor, "issue8-4-fonts")
        // Child 1 is the second font laid out in the list.
        fonts.requireView().findViewById<RecyclerView>(R.id.rv_fonts).getChildAt(1).performClick()
        AppRunner.idle(500)
        AppRunner.show(editor, "issue8-5-text-changed")
        state(editor)

        // Tapping the first line's row opens a colour picker, answered here with cyan.
        foreground.binding.lineContainer.getChildAt(0).performClick()
        AppRunner.idle()
        pickColour(Color.CYAN)
        AppRunner.show(editor, "issue8-6-line-recoloured")
        state(editor)
        // Only the preview view is saved, without the rest of the screen.
        AppRunner.save(editor.binding.seekView, "issue8-7-preview")
    }
}
