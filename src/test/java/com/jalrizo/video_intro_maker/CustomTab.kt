package com.jalrizo.video_intro_maker

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrizo.video_intro_maker.generator.CustomFragment
import org.robolectric.shadows.ShadowDialog

/**
 * The Custom tab as a user reaches it (the app's start, then the bottom navigation's Custom item),
 * and the taps its tests and walk-through share.
 */
class CustomTab {
    val activity = AppRunner.startApp() as FragmentActivity
    val fragment: CustomFragment

    init {
        activity.findViewById<View>(R.id.customFragment).performClick()
        AppRunner.idle(300)
        val host = activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_browse) as NavHostFragment
        fragment = host.childFragmentManager.fragments.single() as CustomFragment
    }

    val template get() = fragment.templateModel!!
    val rows: RecyclerView get() = view(R.id.rv_main_component)

    fun <T : View> view(id: Int): T = fragment.requireView().findViewById<T>(id)!!

    /** Opens the FAB menu and taps its [id] button (fab_text, fab_line or fab_bitmap). */
    fun add(id: Int) {
        view<View>(R.id.fab_main).performClick()
        view<View>(id).performClick()
        AppRunner.idle()
    }

    fun row(position: Int): View {
        rows.scrollToPosition(position)
        AppRunner.idle()
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Expands the row's card, as its pencil does. */
    fun expand(position: Int): View = row(position).also {
        it.findViewById<View>(R.id.ib_edit_component).performClick()
        AppRunner.idle(300)
    }

    /** Taps the row's "add animation" and picks the kind at [which] (appear, move, scale, rotation, alpha). */
    fun addAnimation(row: View, which: Int) {
        row.findViewById<View>(R.id.ib_add_transition).performClick()
        AppRunner.idle()
        pickItem(which)
    }

    /** Taps the row's animation chip at [position], opening its dialog. */
    fun openChip(row: View, position: Int) {
        row.findViewById<RecyclerView>(R.id.rv_transition)
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRunner.idle()
    }

    companion object {
        /** Picks the item at [which] in the showing list dialog. */
        fun pickItem(which: Int) {
            val items = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            items.performItemClick(items.adapter.getView(which, null, items), which, which.toLong())
            AppRunner.idle()
        }

        fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById<T>(id)!!

        /** In the showing colour picker, sets each channel named in [channels] (Alpha, Red, Green, Blue) and taps OK. */
        fun pickColour(vararg channels: Pair<String, Int>) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val values = channels.toMap()
            fun walk(group: ViewGroup) {
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    if (child is SeekBar) {
                        val name = (group.getChildAt(i - 1) as TextView).text.toString().substringBefore(':')
                        values[name]?.let { child.progress = it }
                    } else if (child is ViewGroup) walk(child)
                }
            }
            walk(dialog.window!!.decorView as ViewGroup)
            dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
            AppRunner.idle()
        }

        /** A finger put down at the bar's start, moved to [fraction] of its track and lifted. */
        fun drag(bar: SeekBar, fraction: Float) {
            val y = bar.height / 2f
            val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * fraction
            val now = SystemClock.uptimeMillis()
            listOf(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat(), y, 0),
                MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0),
                MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0)
            ).forEach { bar.dispatchTouchEvent(it); it.recycle() }
            AppRunner.idle()
        }
    }
}
