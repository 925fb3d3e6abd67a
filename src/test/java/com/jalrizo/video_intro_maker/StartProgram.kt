package com.jalrizo.video_intro_maker

import android.content.Intent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): starts the app as the manifest names it, runs its main looper
 * with the clock moving, follows every activity the app itself starts, and for each screen prints
 * its class and the texts it shows and saves a picture of it under target/screens/.
 * Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        MediaServer.start()
        val app = RuntimeEnvironment.getApplication()
        println("== Application: ${app.javaClass.name}")
        println("== Component: ${(app as GeneratedComponentManager<*>).generatedComponent().javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var count = 0
        while (intent != null && count < 10) {
            val activity = AppRunner.start(intent)
            intent = AppRunner.next(activity)
            AppRunner.show(activity, "%02d-%s".format(++count, activity.javaClass.simpleName))
        }
    }
}
