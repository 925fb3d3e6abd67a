/*
 * Tests an element's animations in the custom tab. Each test adds animation kinds from an expanded
 * row, opens their chips' dialogs, types or slides values and presses done, then reads the result
 * from the template's foreground lists. On a text, chip 0 is its built-in appear animation, and
 * each added kind becomes the next chip.
 */
package com.jalrizo.video_intro_maker

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 10, job 2: an element's animations, added from its row and edited in their dialogs. */
@RunWith(RobolectricTestRunner::class)
class CustomAnimationsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own CustomTab and expanded
     * text row.
     */
    private val tab = CustomTab()

    /** A text with its card open; a new text already has one appear animation (chip 0). */
    private val row = tab.run { add(R.id.fab_text); expand(0) }
    /**
     * A getter, so each read sees the template's current first text rather than a value captured
     * earlier.
     */
    private val text get() = tab.template.foreground.textList[0]

    @Test
    fun appearAddedEditedAndDeletedThroughItsDialog() {
        // Kind 0 is appear; this adds a second appear, which becomes chip 1.
        tab.addAnimation(row, 0)
        tab.openChip(row, 1)
        CustomTab.dialogView<EditText>(R.id.et_start).setText("1.5")
        CustomTab.dialogView<EditText>(R.id.et_end).setText("3")
        CustomTab.dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()

        assertEquals(2, text.appearList.size)
        // Seconds typed in the dialog are stored in microseconds, so 1.5 becomes 1,500,000 and 3
        // becomes 3,000,000.
        assertEquals(listOf(1_500_000L, 3_000_000L), text.appearList[1].run { listOf(startTime, endTime) })
        // The custom fragment's template is the one edited.
        assertEquals(text, tab.fragment.templateModel!!.foreground.textList[0])

        tab.openChip(row, 1)
        // Deleting chip 1 leaves only the built-in appear, whose end time is 0.
        CustomTab.dialogView<View>(R.id.bt_delete).performClick()
        AppRunner.idle()
        assertEquals(1, text.appearList.size)
        assertEquals(0L, text.appearList[0].endTime)
    }

    @Test
    fun anEndBeforeTheStartIsRefused() {
        tab.openChip(row, 0)
        // The end is typed before the start so that start 1 lies below end 2. The later end of 0.5
        // falls below the start and must be refused, leaving 1 s and 2 s stored and showing a
        // toast.
        CustomTab.dialogView<EditText>(R.id.et_end).setText("2")
        CustomTab.dialogView<EditText>(R.id.et_start).setText("1")
        CustomTab.dialogView<EditText>(R.id.et_end).setText("0.5")
        CustomTab.dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()

        assertEquals(listOf(1_000_000L, 2_000_000L), text.appearList[0].run { listOf(startTime, endTime) })
        assertEquals("End time should be greater than start time", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lineAndLogoAnimationsLandInTheirOwnElements() {
        // Rows follow the adapter's kind order, so the line is row 1 and the logo row 2.
        tab.add(R.id.fab_line)
        tab.add(R.id.fab_bitmap)
        val line = tab.expand(1)
        // Kind 1 lands in moveList and kind 3 in rotationList.
        tab.addAnimation(line, 1)
        tab.openChip(line, 1)
        CustomTab.dialogView<EditText>(R.id.et_x).setText("500")
        CustomTab.dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()
        val logo = tab.expand(2)
        tab.addAnimation(logo, 3)
        tab.openChip(logo, 1)
        CustomTab.dialogView<EditText>(R.id.et_angle).setText("90")
        CustomTab.dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()

        val foreground = tab.template.foreground
        assertEquals(500, foreground.lineList[0].moveList.single().x)
        assertEquals(90, foreground.bitmapList[0].rotationList.single().angle)
        // The text gains neither animation.
        assertEquals(listOf(0, 0), listOf(text.moveList.size, text.rotationList.size))
    }

    @Test
    fun everyDialogsPowerRoundTripsUnchanged() {
        // Chip 0 is the text's own appear; then move, scale, rotation and alpha are added.
        (1..4).forEach { tab.addAnimation(row, it) }
        for (chip in 0..4) {
            // The bar's two ranges (tenths below 10, whole steps from 10) and their boundary.
            for (progress in listOf(3, 10, 15)) {
                tab.openChip(row, chip)
                CustomTab.dialogView<SeekBar>(R.id.sb_power).progress = progress
                CustomTab.dialogView<View>(R.id.ibt_done).performClick()
                AppRunner.idle()
                // The template is serialised after the first done, then the dialog is reopened and
                // closed untouched. The JSON must be identical, so opening and confirming a dialog
                // must not change any value, including the power read back from the bar.
                val saved = Gson().toJson(tab.template)
                tab.openChip(row, chip)
                assertEquals("chip $chip", progress, CustomTab.dialogView<SeekBar>(R.id.sb_power).progress)
                CustomTab.dialogView<View>(R.id.ibt_done).performClick()
                AppRunner.idle()
                assertEquals(saved, Gson().toJson(tab.template))
            }
        }
        // Each kind kept its own list, with the last power set (progress 15 is 6.0).
        assertEquals(
            listOf(6f, 6f, 6f, 6f, 6f),
            text.run { listOf(appearList, moveList, transitionList, rotationList, alphaList) }
                .map { list -> list.single().let { Gson().toJsonTree(it).asJsonObject["powerFactor"].asFloat } }
        )
    }

    @Test
    fun aRotationWithEveryDialogOpenClosesThemInsteadOfCrashing() {
        (1..4).forEach { tab.addAnimation(row, it) }
        (0..4).forEach { tab.openChip(row, it) }
        // Recreating the activity while all five dialogs are open must leave none of them showing.
        tab.activity.recreate()
        AppRunner.idle()
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }
}
