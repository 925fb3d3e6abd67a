package com.jalrizo.video_intro_maker

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.sheet.PreviewBottomSheet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import com.jalrizo.video_intro_maker.screens.BrowseActivity
import com.jalrizo.video_intro_maker.screens.EditorActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/** The editor's steps as a user takes them, shared by the editor tests and walk-throughs. */
object EditorSteps {
    /** The editor as BrowseActivity starts it; idled past its delayed first jump of the timeline. */
    fun open(template: String): EditorActivity {
        val app = RuntimeEnvironment.getApplication()
        val editor = AppRunner.start(Intent(app, EditorActivity::class.java).putExtra("template", template))
        return settle(editor as EditorActivity)
    }

    /**
     * Lets the editor settle. Its player answers a call in a wrong state as a device's does (an
     * error event, no exception): Play starts the player whether or not audio was set. Screen
     * frames come with the clock, as on a device, rather than each frame request moving the clock
     * on: the preview redraws every frame, which would otherwise run it to its end in one idle.
     */
    fun settle(editor: EditorActivity): EditorActivity {
        ShadowChoreographer.setPaused(true)
        shadowOf(editor.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        AppRunner.idle(3000)
        return editor
    }

    /** From the browse screen: the template at [position] of category row [row], its sheet's "Use". */
    fun use(browse: BrowseActivity, row: Int, position: Int): EditorActivity {
        Browse.card(browse, row, position).performClick()
        AppRunner.idle(1000)
        val sheet = browse.supportFragmentManager.fragments.filterIsInstance<PreviewBottomSheet>().single()
        AppRunner.show(browse, "preview-sheet")
        sheet.requireView().findViewById<View>(R.id.bt_use_template_bs).performClick()
        return settle(AppRunner.start(AppRunner.next(browse)!!) as EditorActivity)
    }

    /** The user is premium: the store owns a subscription, which the app's start takes up. */
    fun premium(): Activity {
        TestPurchases.own(BillingClient.SkuType.SUBS, "premium_monthly", true)
        return AppRunner.startApp()
    }

    /** Taps the editor's bottom tab [id] and returns the fragment it shows. */
    fun tab(editor: EditorActivity, id: Int): Fragment {
        editor.binding.bottomNavEditor.findViewById<View>(id).performClick()
        AppRunner.idle()
        val host = editor.supportFragmentManager.findFragmentById(R.id.editor_nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The sheet of type [T] that [host] opened, once it is shown and laid out. */
    inline fun <reified T : Fragment> shown(host: Fragment): T {
        AppRunner.idle(500)
        return host.parentFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /** Answers the showing colour picker with [argb] (its alpha, red, green and blue bars) and OK. */
    fun pickColour(argb: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val bars = seekBars(dialog.window!!.decorView)
        listOf(Color.alpha(argb), Color.red(argb), Color.green(argb), Color.blue(argb))
            .forEachIndexed { i, value -> bars[i].progress = value }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle()
    }

    /** Answers the activity [activity] last started for a result with RESULT_OK and [data]. */
    fun answer(activity: Activity, data: Uri): Intent {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(data))
        AppRunner.idle()
        return started.intent
    }

    /** The bundled picture, as a gallery would hand it over. */
    fun picture(): Uri = Uri.fromFile(File("src/main/res/raw/preview_image.jpg").absoluteFile)

    fun seekBars(view: View): List<SeekBar> = when (view) {
        is SeekBar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seekBars(view.getChildAt(it)) }
        else -> emptyList()
    }
}
