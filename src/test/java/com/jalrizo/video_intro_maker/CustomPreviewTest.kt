/*
 * Robolectric tests that drive the Custom tab the way a user does, through the CustomTab helpers.
 * Each test picks a background kind from the sheet, answers the colour picker or the media picker,
 * drags or plays the timeline, and then checks the template's BackgroundModel and the pixels of
 * the preview. Native graphics mode makes the drawn bitmaps hold real pixels, so the tests can
 * compare colours and counts.
 */
package com.jalrizo.video_intro_maker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import android.widget.SeekBar
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Issue 10, job 3: the background sheet, the timeline and Play. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomPreviewTest {
    /**
     * JUnit builds a new instance for each test, so every test starts the app and reaches the
     * Custom tab afresh.
     */
    private val tab = CustomTab()
    /**
     * A getter rather than a stored value, so each read finds the bar in the fragment's current
     * view.
     */
    private val timeline get() = tab.view<SeekBar>(R.id.sb_timeline)

    /**
     * Opens the background sheet and taps [button] in it. The idle after each click lets the
     * dialog show before the lookup, and lets the choice take effect before the test goes on.
     */
    private fun chooseBackground(button: Int) {
        tab.view<View>(R.id.ib_edit_bg).performClick()
        AppRunner.idle()
        CustomTab.dialogView<View>(button).performClick()
        AppRunner.idle()
    }

    /** The preview area as the screen draws it: the background with the rendered frame over it. */
    private fun preview(): Bitmap {
        val root = tab.fragment.requireView()
        val area = tab.view<View>(R.id.cv_preview)
        // The bitmap has the preview area's size; shifting the canvas by the area's left and top
        // puts the area's corner at (0, 0), and whatever lies outside it is clipped.
        val bitmap = Bitmap.createBitmap(area.width, area.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { translate(-area.left.toFloat(), -area.top.toFloat()); root.draw(this) }
        return bitmap
    }

    /**
     * Walks a single index over every pixel, with x = i % width and y = i / width (for a width of
     * 10, i = 23 is (3, 2)), and counts the pixels whose three channels are all above 200.
     */
    private fun Bitmap.whitePixels() =
        (0 until width * height).count { i -> getPixel(i % width, i / width).let { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) > 200 } }

    @Test
    fun colourBackgroundWithTheFrameAtTheSeekPositionOverIt() {
        tab.add(R.id.fab_text)
        // The text appears between 1 s and 2 s.
        tab.openChip(tab.expand(0), 0)
        CustomTab.dialogView<EditText>(R.id.et_end).setText("2")
        CustomTab.dialogView<EditText>(R.id.et_start).setText("1")
        CustomTab.dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()
        chooseBackground(R.id.bt_bg_color)
        CustomTab.pickColour("Alpha" to 255, "Red" to 0, "Green" to 0, "Blue" to 255)
        // The colour background stores the colour's Int as a decimal string.
        assertEquals(BackgroundModel("color", Color.BLUE.toString()), tab.template.background)
        val atStart = preview()

        // A quarter of the track lands at 2,500,000, which is a quarter of a 10,000,000 maximum.
        CustomTab.drag(timeline, 0.25f)
        val atSeek = preview()

        assertEquals(2_500_000, timeline.progress)
        // The corner pixel stays the background blue; only the rendered frame adds white over it.
        assertEquals(Color.BLUE, atSeek.getPixel(1, 1))
        assertEquals(0, atStart.whitePixels())
        assertTrue(atSeek.whitePixels() > 100)
    }

    @Test
    fun gradientBackgroundRunsFromTheFirstColourToTheSecond() {
        chooseBackground(R.id.bt_bg_gradient)
        CustomTab.pickColour("Alpha" to 255, "Red" to 255, "Green" to 0, "Blue" to 0)
        CustomTab.pickColour("Alpha" to 255, "Red" to 0, "Green" to 0, "Blue" to 255)

        // The gradient's uri is the first colour and then the second, each written as #AARRGGBB.
        assertEquals(BackgroundModel("gradient", "#FFFF0000#FF0000FF"), tab.template.background)
        val frame = preview()
        // The sample points sit on the middle row, one pixel in from each edge, so the check shows
        // that the gradient runs from left to right.
        val left = frame.getPixel(1, frame.height / 2)
        val right = frame.getPixel(frame.width - 2, frame.height / 2)
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 50)
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 50)
    }

    /** Taps the sheet's [button] and answers the picker it starts with [uri]. */
    private fun pickMedia(button: Int, uri: Uri) {
        chooseBackground(button)
        // The picker is the next activity started for a result. Answering it with RESULT_OK and
        // [uri] stands in for the user's pick.
        val pick = shadowOf(tab.activity).nextStartedActivityForResult.intent
        shadowOf(tab.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        AppRunner.idle()
    }

    @Test
    fun imageBackgroundShowsThePickedImage() {
        val image = Uri.fromFile(File("src/main/res/raw/preview_image.jpg").absoluteFile)
        pickMedia(R.id.bt_bg_image, image)

        assertEquals(BackgroundModel("image", image.toString()), tab.template.background)
        assertNotNull(tab.view<ImageView>(R.id.iv_bg).drawable)
        // An image background leaves the timeline at 10,000,000.
        assertEquals(10_000_000, timeline.max)
    }

    @Test
    fun videoBackgroundGivesTheTimelineItsLength() {
        val video = Uri.fromFile(File("src/main/res/raw/preview_video.mp4").absoluteFile)
        val source = DataSource.toDataSource(tab.activity, video)
        // Both shadows receive the same 4000 ms duration under the same DataSource key, so either
        // reader finds it.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000")
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(4000, 0))
        pickMedia(R.id.bt_bg_video, video)

        assertEquals(BackgroundModel("video", video.toString()), tab.template.background)
        // 4000 ms becomes a timeline maximum of 4,000,000, a factor of 1000.
        assertEquals(4_000_000, timeline.max)
        assertEquals(View.VISIBLE, tab.view<View>(R.id.vv_bg).visibility)
    }

    @Test
    fun playRunsTheTimelineUntilTheUserDragsIt() {
        tab.add(R.id.fab_text)
        tab.view<View>(R.id.ibt_play).performClick()
        AppRunner.idle(1000)
        // Play paces itself by the wall clock: it has moved on, by however much time passed.
        assertTrue(timeline.progress > 0)

        CustomTab.drag(timeline, 0.5f)
        // The drag stops playing, so the progress read here stays fixed through the next second of
        // idling.
        val dragged = timeline.progress
        AppRunner.idle(1000)
        assertEquals(dragged, timeline.progress)
    }

    @Test
    fun deletingALogosOnlyAnimationTakesItOffThePreview() {
        // Captured before any component exists, so it can be compared pixel for pixel once the
        // logo has gone.
        val empty = preview()
        tab.add(R.id.fab_bitmap)
        assertFalse(empty.sameAs(preview()))

        tab.openChip(tab.expand(0), 0)
        CustomTab.dialogView<View>(R.id.bt_delete).performClick()
        AppRunner.idle()

        // Deleting the logo's only animation empties its appear list; the preview then matches the
        // empty capture again.
        assertTrue(tab.template.foreground.bitmapList[0].appearList.isEmpty())
        assertTrue(empty.sameAs(preview()))
    }
}
