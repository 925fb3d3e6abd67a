/*
 * Tests the custom tab's element list: FAB buttons add texts, lines and logos, and each row's
 * controls edit or delete its own element in the template's foreground lists. Rows are grouped by
 * kind, so a row's position depends on how many elements of the earlier kinds exist.
 */
package com.jalrizo.video_intro_maker

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Issue 10, job 1: building a template from the FAB menu and editing each element's row. */
@RunWith(RobolectricTestRunner::class)
class CustomBuilderTest {
    private val tab = CustomTab()

    @Test
    fun fabAddsTextLineAndLogoToTemplateAndList() {
        tab.add(R.id.fab_text)
        tab.add(R.id.fab_line)
        tab.add(R.id.fab_bitmap)

        val foreground = tab.template.foreground
        // One tap of each FAB adds exactly one element of its kind.
        assertEquals(listOf(1, 1, 1), listOf(foreground.textList.size, foreground.lineList.size, foreground.bitmapList.size))
        assertEquals(3, tab.rows.adapter!!.itemCount)
        // One card of each kind, in the adapter's order: texts, lines, logos.
        assertNotNull(tab.row(0).findViewById<View>(R.id.et_component_text))
        assertNotNull(tab.row(1).findViewById<View>(R.id.ib_line_stroke))
        assertNotNull(tab.row(2).findViewById<View>(R.id.iv_bitmap))
        // Each add closes the menu again.
        assertEquals(View.INVISIBLE, tab.view<View>(R.id.fab_text).visibility)
    }

    @Test
    fun typingAndDeletingRowsChangeTheirOwnElements() {
        tab.add(R.id.fab_text)
        tab.add(R.id.fab_text)
        tab.add(R.id.fab_line)
        // Typing into row 1 must update the second text element, not the first.
        tab.row(1).findViewById<EditText>(R.id.et_component_text).setText("Second")
        AppRunner.idle()
        val second = tab.template.foreground.textList[1]
        assertEquals("Second", second.text)

        tab.row(0).findViewById<View>(R.id.bt_delete).performClick()
        AppRunner.idle()
        // The line's row now sits at 1: the text count is subtracted from its position.
        tab.row(1).findViewById<View>(R.id.bt_delete).performClick()
        AppRunner.idle()

        assertEquals(listOf(second), tab.template.foreground.textList)
        // assertSame checks that the remaining element is the same object, so deletion removed
        // entries without rebuilding the others.
        assertSame(second, tab.template.foreground.textList[0])
        assertTrue(tab.template.foreground.lineList.isEmpty())
        assertEquals(1, tab.rows.adapter!!.itemCount)
        assertEquals("Second", tab.row(0).findViewById<EditText>(R.id.et_component_text).text.toString())
    }

    @Test
    fun textAndLineRowsSetColoursAndStroke() {
        tab.add(R.id.fab_text)
        tab.add(R.id.fab_line)
        val textRow = tab.expand(0)
        textRow.findViewById<View>(R.id.ib_component_color).performClick()
        AppRunner.idle()
        // Channels are set by label; 255, 0, 255, 0 is opaque green, equal to Color.GREEN.
        CustomTab.pickColour("Alpha" to 255, "Red" to 0, "Green" to 255, "Blue" to 0)
        val lineRow = tab.expand(1)
        lineRow.findViewById<View>(R.id.ib_component_color).performClick()
        AppRunner.idle()
        CustomTab.pickColour("Alpha" to 255, "Red" to 255, "Green" to 0, "Blue" to 0)
        lineRow.findViewById<View>(R.id.ib_line_stroke).performClick()
        AppRunner.idle()
        // The stroke is expected to equal the seek bar's progress, 25.
        CustomTab.dialogView<SeekBar>(R.id.sb_stroke).progress = 25
        AppRunner.idle()

        val foreground = tab.template.foreground
        assertEquals(Color.GREEN, foreground.textList[0].color)
        // Both the model and the row's text field must show the new colour.
        assertEquals(Color.GREEN, textRow.findViewById<EditText>(R.id.et_component_text).currentTextColor)
        assertEquals(Color.RED, foreground.lineList[0].color)
        assertEquals(Color.RED, (lineRow.findViewById<View>(R.id.iv_color).background as ColorDrawable).color)
        assertEquals(25, foreground.lineList[0].stroke)
    }

    @Test
    fun logoRowTakesThePickedImage() {
        tab.add(R.id.fab_bitmap)
        tab.expand(0).findViewById<View>(R.id.ibt_change_logo).performClick()
        // The change-logo button requests an image with ACTION_GET_CONTENT. The result is fed back
        // with a file URI from the source tree.
        val pick = shadowOf(tab.activity).nextStartedActivityForResult.intent
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*"), listOf(pick.action, pick.type))
        val image = Uri.fromFile(File("src/main/res/raw/preview_image.jpg").absoluteFile)
        shadowOf(tab.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(image))
        AppRunner.idle()

        // The logo element stores the URI in its string form.
        assertEquals(image.toString(), tab.template.foreground.bitmapList[0].uri)
    }

    @Test
    fun locateFlashesTheTextAndRestoresItsColour() {
        tab.add(R.id.fab_text)
        tab.expand(0).findViewById<View>(R.id.bt_locate).performClick()
        // 300 ms after the tap the text is black; 500 ms later it is white again.
        AppRunner.idle(300)
        assertEquals(Color.BLACK, tab.template.foreground.textList[0].color)
        AppRunner.idle(500)
        assertEquals(Color.WHITE, tab.template.foreground.textList[0].color)
    }
}
