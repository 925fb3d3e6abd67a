/*
 * Checks that the custom tab's done button writes the template under the database directory and
 * starts the editor with the same JSON. The directory is a fresh temporary one, put into the
 * database.dir property for the test and restored afterwards.
 */
package com.jalrizo.video_intro_maker

import android.view.View
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.screens.EditorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** Issue 10, job 4: the menu's "done" keeps the template and opens the editor with it. */
@RunWith(RobolectricTestRunner::class)
class CustomDoneTest {
    /**
     * The field initialisers create the directory and set the property before the test body builds
     * its CustomTab.
     */
    private val database = Files.createTempDirectory("custom-done").toFile()
    /**
     * System.setProperty returns the previous value or null, which restore uses to put things
     * back.
     */
    private val previous = System.setProperty("database.dir", database.path)

    @After
    fun restore() {
        if (previous == null) System.clearProperty("database.dir") else System.setProperty("database.dir", previous)
        database.deleteRecursively()
    }

    @Test
    fun doneWritesUserCreatedAndOpensTheEditorWithTheTemplate() {
        val tab = CustomTab()
        tab.add(R.id.fab_text)
        tab.add(R.id.fab_line)
        tab.activity.findViewById<View>(R.id.done).performClick()
        // Waits up to 500 ms for the started activity.
        val intent = AppRunner.next(tab.activity, 500)!!

        assertEquals(EditorActivity::class.java.name, intent.component!!.className)
        val json = intent.getStringExtra("template")
        assertEquals(Gson().toJson(tab.template), json)
        val written = File(database, "user_created").listFiles()!!.single()
        // Keyed by the time of the tap.
        assertTrue(written.name, written.name.matches(Regex("[0-9]+\\.json")))
        // The file holds the template JSON encoded as a JSON string, so decoding it as a String
        // must give back the exact intent extra.
        assertEquals(json, Gson().fromJson(written.readText(), String::class.java))
    }
}
