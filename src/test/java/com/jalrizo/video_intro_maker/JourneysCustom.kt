package com.jalrizo.video_intro_maker

import android.app.Activity
import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrizo.video_intro_maker.generator.CustomFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Walk-throughs of the custom template builder (issue 10), from the app's launcher, one tap at a
 * time. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneysCustom {

    @Test
    fun issue10CustomTemplateBuilder() {
        val activity = AppRunner.startApp()
        AppRunner.show(activity, "issue10-1-browse")

        activity.findViewById<View>(R.id.customFragment).performClick()
        AppRunner.idle(500)
        val custom = custom(activity)
        AppRunner.show(activity, "issue10-2-custom-tab")

        val fab = custom.requireView()
        fab.findViewById<View>(R.id.fab_main).performClick()
        AppRunner.idle()
        AppRunner.show(activity, "issue10-3-fab-menu")
        fab.findViewById<View>(R.id.fab_text).performClick()
        AppRunner.idle()
        fab.findViewById<View>(R.id.fab_main).performClick()
        fab.findViewById<View>(R.id.fab_line).performClick()
        AppRunner.idle(300)
        println("   template: ${custom.templateModel!!.foreground.textList.size} text(s), " +
            "${custom.templateModel!!.foreground.lineList.size} line(s)")
        AppRunner.show(activity, "issue10-4-text-and-line")

        // The text's card: add an appear animation, then edit it through its chip.
        val list = fab.findViewById<RecyclerView>(R.id.rv_main_component)
        val textCard = list.findViewHolderForAdapterPosition(0)!!.itemView
        textCard.findViewById<View>(R.id.ib_edit_component).performClick()
        AppRunner.idle(500)
        addAnimation(activity, textCard, 0, "issue10-5-add-animation")
        openChip(textCard, 1)
        AppRunner.show(activity, "issue10-6-appear-dialog")
        dialogView<EditText>(R.id.et_start).setText("1.5")
        dialogView<EditText>(R.id.et_end).setText("3")
        dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()

        addAnimation(activity, textCard, 1, null)
        openChip(textCard, 2)
        dialogView<EditText>(R.id.et_x).setText("600")
        dialogView<EditText>(R.id.et_y).setText("300")
        dialogView<EditText>(R.id.et_start).setText("3")
        dialogView<EditText>(R.id.et_end).setText("6")
        AppRunner.show(activity, "issue10-7-move-dialog")
        dialogView<View>(R.id.ibt_done).performClick()
        AppRunner.idle()
        val text = custom.templateModel!!.foreground.textList[0]
        println("   text appearList: ${text.appearList}")
        println("   text moveList: ${text.moveList}")

        // Background: a gradient from red to blue, picked in the two colour dialogs.
        custom.requireView().findViewById<View>(R.id.ib_edit_bg).performClick()
        AppRunner.idle()
        AppRunner.show(activity, "issue10-8-background-sheet")
        dialogView<View>(R.id.bt_bg_gradient).performClick()
        AppRunner.idle()
        pickColour(activity, "Red", "issue10-9-first-colour")
        pickColour(activity, "Blue", null)
        println("   background: ${custom.templateModel!!.background}")

        // Scrub the timeline to about 2.5 s, as a finger drags it.
        val timeline = custom.requireView().findViewById<SeekBar>(R.id.sb_timeline)
        drag(timeline, 0.25f)
        AppRunner.idle()
        println("   timeline at ${timeline.progress} of ${timeline.max}")
        AppRunner.show(activity, "issue10-10-scrubbed")

        activity.findViewById<View>(R.id.done).performClick()
        val intent = AppRunner.next(activity, 1000)!!
        println("   started ${intent.component!!.className} with template ${intent.getStringExtra("template")}")
        val editor = AppRunner.start(intent)
        AppRunner.idle(1000)
        AppRunner.show(editor, "issue10-11-editor")
    }

    private fun custom(activity: Activity): CustomFragment {
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_browse) as NavHostFragment
        return host.childFragmentManager.fragments.first() as CustomFragment
    }

    /** Taps the card's "add animation" and picks the kind at [which] in the list. */
    private fun addAnimation(activity: Activity, card: View, which: Int, picture: String?) {
        card.findViewById<View>(R.id.ib_add_transition).performClick()
        AppRunner.idle()
        picture?.let { AppRunner.show(activity, it) }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val items = dialog.listView
        items.performItemClick(items.adapter.getView(which, null, items), which, which.toLong())
        AppRunner.idle()
    }

    /** Taps the card's animation chip at [position], opening its dialog. */
    private fun openChip(card: View, position: Int) {
        val chips = card.findViewById<RecyclerView>(R.id.rv_transition)
        chips.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRunner.idle()
    }

    private fun <T : View> dialogView(id: Int): T =
        ShadowDialog.getLatestDialog().findViewById<T>(id)!!

    /** In the showing colour picker, moves the [channel] bar to full and taps OK. */
    private fun pickColour(activity: Activity, channel: String, picture: String?) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val column = (dialog.findViewById<ViewGroup>(android.R.id.custom) ?: dialog.window!!.decorView as ViewGroup)
        val bars = mutableListOf<Pair<String, SeekBar>>()
        fun walk(v: View) {
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    val child = v.getChildAt(i)
                    if (child is SeekBar) {
                        val label = v.getChildAt(i - 1) as android.widget.TextView
                        bars += label.text.toString().substringBefore(':') to child
                    }
                    walk(child)
                }
            }
        }
        walk(column)
        bars.forEach { (name, bar) -> bar.progress = if (name == channel || name == "Alpha") 255 else 0 }
        picture?.let { AppRunner.show(activity, it) }
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        AppRunner.idle()
    }

    /** A finger down at the bar's start, moved to [fraction] of its width and lifted. */
    private fun drag(bar: SeekBar, fraction: Float) {
        val y = bar.height / 2f
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
        val now = SystemClock.uptimeMillis()
        listOf(
            MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat(), y, 0),
            MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0),
            MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0)
        ).forEach { bar.dispatchTouchEvent(it); it.recycle() }
    }
}
