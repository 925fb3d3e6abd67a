package com.jalrizo.video_intro_maker

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.TestPurchases
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.AppUser
import com.jalrizo.video_intro_maker.screens.BrowseActivity
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/**
 * Shared by the browse area's tests and walk-throughs: the screens BrowseActivity hosts as a user
 * reaches them, and what the app keeps in its preferences.
 */
object Browse {
    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE)

    /** From the launcher through the splash to BrowseActivity, its categories loaded. */
    fun start(): BrowseActivity = (AppRunner.startApp() as BrowseActivity).also { AppRunner.idle(1500) }

    /** The screen the nav host shows now. */
    fun shown(browse: BrowseActivity): Fragment =
        browse.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_browse)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun list(fragment: Fragment, id: Int): RecyclerView = fragment.requireView().findViewById(id)

    fun item(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The card at [position] of the all-categories row [row]. */
    fun card(browse: BrowseActivity, row: Int, position: Int): View =
        item(item(list(shown(browse), R.id.rv_all_cat), row).findViewById(R.id.rv_horizontal), position)

    /** Taps a bottom-navigation tab or a row's "See all" and lets the screen load. */
    fun tap(view: View) {
        view.performClick()
        AppRunner.idle(1000)
    }

    fun user(): AppUser = Gson().fromJson(prefs.getString("app-user", null), AppUser::class.java)

    fun favourites(): String? = prefs.getString("FAVOURITE_TEMPLATES_STRING", null)

    /** A seed template's JSON, as the repositories keep it in prefs under its id. */
    fun seed(id: Int): String = File("stubs/firestore/templates/$id.json").readText()

    /**
     * Runs the main looper in 100 ms steps until [condition] holds (work on background threads
     * included), giving up after 10 s of real time; returns the condition.
     */
    fun until(condition: () -> Boolean): Boolean {
        val end = System.nanoTime() + 10_000_000_000L
        while (!condition() && System.nanoTime() < end) AppRunner.idle(100)
        return condition()
    }

    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog
}

/**
 * Each test starts signed out and unpaid, with the database stand-in in a folder of its own;
 * settings changed through [property] are put back afterwards.
 */
class BrowseState : ExternalResource() {
    private val saved = HashMap<String, String?>()

    fun property(name: String, value: String?) {
        if (name !in saved) saved[name] = System.getProperty(name)
        if (value == null) System.clearProperty(name) else System.setProperty(name, value)
    }

    fun folder(): String = Files.createTempDirectory("browse").toString()

    /** A Remote Config file with these values, in use from now on. */
    fun remoteConfig(text: String) {
        val file = File(folder(), "remote-config.properties").apply { writeText(text) }
        property("remoteconfig.file", file.path)
    }

    override fun before() {
        FirebaseAuth.getInstance().signOut()
        TestPurchases.clear()
        property("database.dir", folder())
    }

    override fun after() {
        saved.forEach { (name, value) -> if (value == null) System.clearProperty(name) else System.setProperty(name, value) }
        TestPurchases.clear()
        FirebaseAuth.getInstance().signOut()
    }
}
