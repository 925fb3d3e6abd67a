package com.jalrizo.video_intro_maker

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Drives the app as a user would start it: the launcher activity from the manifest, the main looper
 * run with the clock moving (and a little real time for background threads), and each activity the
 * app starts itself. Used by the start command and by the tests that begin at the app's start.
 */
object AppRunner {
    private val out = File("target/screens").apply { mkdirs() }

    /** The launcher activity, created, started and resumed. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper for [millis] of app time, in 100 ms steps. */
    fun idle(millis: Long = 100) {
        var left = millis
        while (left > 0) {
            val step = minOf(100L, left)
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
            left -= step
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Runs [activity] until it starts another activity (returned, not yet created) or [millis]
     * of app time pass (null).
     */
    fun next(activity: Activity, millis: Long = 20_000): Intent? {
        var left = millis
        while (left > 0) {
            idle(100)
            shadowOf(activity).nextStartedActivity?.let { return it }
            left -= 100
        }
        return null
    }

    /** From the launcher to the first screen after the splash. */
    fun startApp(): Activity = start(next(launch())!!)

    /** Prints the screen's class and texts (and a showing dialog's), and saves its picture. */
    fun show(activity: Activity, name: String) {
        val root = activity.window.decorView.rootView
        println("== $name: ${activity.javaClass.name}")
        texts(root).forEach { println("   $it") }
        save(root, name)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("   dialog:")
            texts(dialog.window!!.decorView).forEach { println("     $it") }
            save(dialog.window!!.decorView, "$name-dialog")
        }
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun save(view: View, name: String) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: target/screens/$name.png")
    }
}
