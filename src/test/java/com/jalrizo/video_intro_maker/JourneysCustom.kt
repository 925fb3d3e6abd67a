package com.jalrizo.video_intro_maker

import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Walk-through of the custom template builder (issue 10), from the app's launcher, one tap at a
 * time, on a phone-sized screen so the FAB menu and a whole card show. Left out of the plain test
 * run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class JourneysCustom {

    @Test
    fun issue10CustomTemplateBuilder() {
        val tab = CustomTab()
        val activity = tab.activity
        AppRunner.show(activity, "issue10-1-custom-tab")

        tab.view<View>(R.id.fab_main).performClick()
        AppRunner.idle()
        AppRunner.show(activity, "issue10-2-fab-menu")
        tab.view<View>(R.id.fab_text).performClick()
        AppRunner.idle()
        tab.add(R.id.fab_line)
        println("   template: ${tab.template.foreground.textList.size} text(s), ${tab.template.foreground.lineList.size} line(s)")
        AppRunner.show(activity, "issue10-3-text-and-line")

        // The text's card: add an appear animation and edit it through its chip (chip 0 is the
        // appear a new text starts with).
        val text = tab.expand(0)
        text.findViewById<View>(R.id.ib_add_transition).performClick()
        AppRunner.idle()
        AppRunner.show(activity, "issue10-4-add-animation")
        CustomTab.pickItem(0)
        tab.openChip(text, 1)
        CustomTab.dialogView<EditText>(R.id.et_end).setText("3")
        CustomTab.dialogView<EditText>(R.id.et_start).setText("1.5")
        AppRunner.show(activity, "issue10-5-appear-dialog")
        CustomTab.dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()

        // ... and a move animation.
        tab.addAnimation(text, 1)
        tab.openChip(text, 2)
        CustomTab.dialogView<EditText>(R.id.et_x).setText("600")
        CustomTab.dialogView<EditText>(R.id.et_y).setText("300")
        CustomTab.dialogView<EditText>(R.id.et_end).setText("6")
        CustomTab.dialogView<EditText>(R.id.et_start).setText("3")
        AppRunner.show(activity, "issue10-6-move-dialog")
        CustomTab.dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()
        val model = tab.template.foreground.textList[0]
        println("   text appearList: ${model.appearList}")
        println("   text moveList: ${model.moveList}")
        AppRunner.show(activity, "issue10-7-animations")

        // Background: a gradient from red to blue, picked in the two colour dialogs.
        tab.view<View>(R.id.ib_edit_bg).performClick()
        AppRunner.idle()
        AppRunner.show(activity, "issue10-8-background-sheet")
        CustomTab.dialogView<View>(R.id.bt_bg_gradient).performClick()
        AppRunner.idle()
        CustomTab.pickColour("Alpha" to 255, "Red" to 255, "Green" to 0, "Blue" to 0)
        CustomTab.pickColour("Alpha" to 255, "Red" to 0, "Green" to 0, "Blue" to 255)
        println("   background: ${tab.template.background}")

        // Scrub the timeline to a quarter (2.5 s), as a finger drags it.
        val timeline = tab.view<SeekBar>(R.id.sb_timeline)
        CustomTab.drag(timeline, 0.25f)
        println("   timeline at ${timeline.progress} of ${timeline.max}")
        AppRunner.show(activity, "issue10-9-scrubbed")
        CustomTab.drag(timeline, 0.5f)
        println("   timeline at ${timeline.progress} of ${timeline.max}")
        AppRunner.show(activity, "issue10-10-scrubbed")

        activity.findViewById<View>(R.id.done).performClick()
        val intent = AppRunner.next(activity, 1000)!!
        println("   started ${intent.component!!.className} with template ${intent.getStringExtra("template")}")
        val editor = AppRunner.start(intent)
        AppRunner.idle(1000)
        AppRunner.show(editor, "issue10-11-editor")
    }

}
