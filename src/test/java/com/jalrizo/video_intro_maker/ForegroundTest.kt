/*
 * Opens the editor on seed templates, switches to the foreground tab and works its controls and
 * bottom sheets, then reads the results back from the view model. Positions, sizes and font paths
 * go into UserInput, while text, colours and logo URIs change the template itself. Preview changes
 * are checked by comparing seekView's bitmap before and after. The last two tests rebuild each
 * sheet from saved state and feed the font sheet an empty font file, and expect neither to crash.
 */
package com.jalrizo.video_intro_maker

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.sheet.RotationSheet
import app.sheet.SeekSheet
import app.sheet.TextEditSheet
import android.widget.SeekBar
import com.jalrizo.video_intro_maker.model.SeekData
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalrizo.video_intro_maker.EditorSteps.answer
import com.jalrizo.video_intro_maker.EditorSteps.open
import com.jalrizo.video_intro_maker.EditorSteps.pickColour
import com.jalrizo.video_intro_maker.Browse.seed
import com.jalrizo.video_intro_maker.EditorSteps.tab
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.UserInput
import com.jalrizo.video_intro_maker.screens.EditorActivity
import com.jalrizo.video_intro_maker.screens.ForegroundFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Issue 8: the editor's foreground tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForegroundTest {
    private lateinit var editor: EditorActivity
    private lateinit var fragment: ForegroundFragment
    /**
     * Read through the view model on every access, so a replaced template or input is seen at
     * once; both values must already be set.
     */
    private val template: TemplateModel get() = editor.getEditorViewModel().template.value!!
    private val input: UserInput get() = editor.getEditorViewModel().userInput.value!!

    /**
     * Each test calls this first: it opens the editor on the JSON and keeps the foreground tab's
     * fragment.
     */
    private fun openTab(json: String) {
        editor = open(json)
        fragment = tab(editor, R.id.foregroundFragment) as ForegroundFragment
    }

    @Test
    fun sizeBarAndStepButtonsMoveTheWholeForegroundAndThePreviewFollows() {
        openTab(seed(1))
        val before = editor.binding.seekView.bitmap
        // Progress maps straight to allSD.size.
        fragment.binding.sizeSeekBar.progress = 150
        AppRunner.idle()
        assertEquals(150, input.allSD.size)
        // The preview bitmap taken before the change must differ after it.
        assertFalse(before.sameAs(editor.binding.seekView.bitmap))

        // Turning the switch on shows the step buttons.
        fragment.binding.enableSwitch.isChecked = true
        assertEquals(View.VISIBLE, fragment.binding.buttonsLayout.visibility)
        fragment.binding.ibtWholePlus.performClick()
        fragment.binding.ibtWholeLeft.performClick()
        fragment.binding.ibtWholeUp.performClick()
        AppRunner.idle()
        assertEquals(151, input.allSD.size)
        assertEquals(99, input.allSD.leftRight)
        // From 150, plus gives 151; left and up each take 1 from 100, giving 99.
        assertEquals(99, input.allSD.topBottom)
        fragment.binding.btWholeReset.performClick()
        AppRunner.idle()
        // Reset puts size back to 100 as well, not only the position.
        assertEquals(listOf(100, 100, 100), input.allSD.run { listOf(size, leftRight, topBottom) })
    }

    @Test
    fun textWordsColourAndFontChangeTheTemplateAndInput() {
        openTab(seed(1))
        // The first card is the first text of template 1.
        val card = fragment.binding.textContainer.getChildAt(0)
        card.findViewById<EditText>(R.id.et_text).setText("HELLO")
        AppRunner.idle()
        assertEquals("HELLO", template.foreground.textList[0].text)

        card.findViewById<View>(R.id.ibt_color_text).performClick()
        AppRunner.idle()
        // pickColour answers the colour dialog that the button opened.
        pickColour(0xFF00FF00.toInt())
        assertEquals(0xFF00FF00.toInt(), template.foreground.textList[0].color)
        // The card's EditText takes the new colour as well.
        assertEquals(0xFF00FF00.toInt(), card.findViewById<EditText>(R.id.et_text).currentTextColor)

        card.findViewById<View>(R.id.ibt_change_font).performClick()
        val sheet = EditorSteps.shown<TextEditSheet>(fragment)
        sheet.requireView().findViewById<RecyclerView>(R.id.rv_fonts).getChildAt(0).performClick()
        AppRunner.idle()
        // The chosen font's path points at a real file, while the second text keeps "null".
        val font = input.allFontPaths[0]
        assertTrue(File(font).isFile)
        assertEquals("null", input.allFontPaths[1])
        // Choosing a font closes the sheet.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun textPositionAndRotationSheetsReachTheInputAndThePreview() {
        openTab(seed(1))
        // The second text's card: only its entry in textSDList may change.
        val card = fragment.binding.textContainer.getChildAt(1)
        val before = editor.binding.seekView.bitmap
        card.findViewById<View>(R.id.ibt_position_text).performClick()
        val seek = EditorSteps.shown<SeekSheet>(fragment)
        seek.requireView().findViewById<SeekBar>(R.id.sb_bs_size).progress = 130
        seek.requireView().findViewById<View>(R.id.ibt_bs_up).performClick()
        AppRunner.idle()
        // Size 130 from the bar, and up takes the third value from 100 to 99; the first text stays
        // at SeekData()'s defaults.
        assertEquals(SeekData(130, 100, 99, 0), input.textSDList[1])
        assertEquals(SeekData(), input.textSDList[0])
        assertFalse(before.sameAs(editor.binding.seekView.bitmap))
        seek.dismiss()

        card.findViewById<View>(R.id.ibt_rotation_text).performClick()
        val rotation = EditorSteps.shown<RotationSheet>(fragment)
        rotation.requireView().findViewById<View>(R.id.ibt_seek_rotate_up).performClick()
        AppRunner.idle()
        // Rotating up adds 1 to the fourth value and keeps the position set above.
        assertEquals(SeekData(130, 100, 99, 1), input.textSDList[1])
    }

    @Test
    fun lineSwatchRecoloursTheLinesOfItsColourOnly() {
        // Template 3 with a third line in another colour.
        val json = JsonParser.parseString(seed(3)).asJsonObject
        val lines = json.getAsJsonObject("foreground").getAsJsonArray("lineList")
        // deepCopy keeps the new line from sharing its object with the first.
        lines.add(lines[0].deepCopy().asJsonObject.apply { addProperty("color", Color.RED) })
        openTab(json.toString())
        val cyan = -16718337
        // Rows are per colour: the two seed lines share one, and the red copy has its own.
        assertEquals(2, fragment.binding.lineContainer.childCount)

        fragment.binding.lineContainer.getChildAt(0).performClick()
        AppRunner.idle()
        pickColour(Color.YELLOW)
        assertEquals(listOf(Color.YELLOW, Color.YELLOW, Color.RED), template.foreground.lineList.map { it.color })
        // No line keeps the old colour value.
        assertFalse(template.foreground.lineList.any { it.color == cyan })
    }

    @Test
    fun logoPickedFromTheGalleryReplacesThatBitmap() {
        openTab(seed(2))
        val card = fragment.binding.bitmapContainer.getChildAt(0)
        card.findViewById<View>(R.id.ibt_bitmap_change_edit).performClick()
        val picked: Uri = EditorSteps.picture()
        // answer returns the picked URI to the editor as the gallery's result.
        answer(editor, picked)
        assertEquals(picked.toString(), template.foreground.bitmapList[0].uri)
        // The card shows the new picture.
        assertTrue(card.findViewById<ImageView>(R.id.iv_bitmap_edit).drawable != null)
    }

    @Test
    fun aNewForegroundReplacesTheRowsOfTheOldOne() {
        openTab(seed(1))
        // Template 1 has no bitmaps, so their section starts hidden.
        assertEquals(View.GONE, fragment.binding.bitmapSection.visibility)
        val other = Gson().fromJson(seed(2), TemplateModel::class.java).foreground
        editor.getEditorViewModel().updateForeground(other)
        AppRunner.idle()

        // Seed 2's foreground has one text, no line and one bitmap, so the old rows were replaced,
        // not added to.
        assertEquals(1, fragment.binding.textContainer.childCount)
        assertEquals(0, fragment.binding.lineContainer.childCount)
        assertEquals(1, fragment.binding.bitmapContainer.childCount)
        assertEquals(View.VISIBLE, fragment.binding.bitmapSection.visibility)
        assertEquals(View.GONE, fragment.binding.lineSection.visibility)
    }

    @Test
    fun sheetsOpenOnARotationAreMadeAgainAndClosedInsteadOfCrashing() {
        openTab(seed(1))
        val card = fragment.binding.textContainer.getChildAt(1)
        val manager = fragment.parentFragmentManager
        for (button in listOf(R.id.ibt_position_text, R.id.ibt_rotation_text, R.id.ibt_change_font)) {
            card.findViewById<View>(button).performClick()
            val sheet = EditorSteps.shown<DialogFragment>(fragment)
            // As on a rotation: the sheet's state is saved and the framework makes it again from its class.
            val state = manager.saveFragmentInstanceState(sheet)
            sheet.dismiss()
            // Made from the class name alone, as the framework does, and shown with the saved
            // state; after idle it must have closed itself instead of throwing.
            val again = manager.fragmentFactory.instantiate(editor.classLoader, sheet.javaClass.name) as DialogFragment
            again.setInitialSavedState(state)
            again.show(manager, null)
            AppRunner.idle()
            assertFalse(again.isAdded)
        }
    }

    @Test
    fun aFontFileThatCannotBeReadLeavesTheFontSheetWithoutACrash() {
        openTab(seed(1))
        // As a copy cut short leaves it: the file is there, but empty.
        File(editor.filesDir, "fonts").apply { mkdirs() }.resolve("dejavu_serif_italic.ttf").writeBytes(ByteArray(0))
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on any thread are collected instead of ending the run; the old handler
        // comes back in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            fragment.binding.textContainer.getChildAt(0).findViewById<View>(R.id.ibt_change_font).performClick()
            val fonts = EditorSteps.shown<TextEditSheet>(fragment).requireView().findViewById<RecyclerView>(R.id.rv_fonts)
            // The preview texts of the first three font rows.
            val rows = (0..2).map { fonts.getChildAt(it).findViewById<TextView>(R.id.tv_font_preview) }
            // The readable fonts reach their rows; the empty file's row keeps the plain typeface.
            assertTrue(Browse.until { rows[0].typeface != rows[1].typeface && rows[2].typeface != rows[1].typeface })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Checked after the handler is restored: no thread failed while the fonts loaded.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
