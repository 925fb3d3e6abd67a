package com.jalrizo.video_intro_maker

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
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

    /** Templates 1 and 2 kept in prefs, 2 with a stored preview: a red picture. */
    fun keepWithRedPreviewFor2() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "red.png")
        file.outputStream().use {
            Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        prefs.edit().putString("1", seed(1)).putString("2", seed(2).replace("\"previewImageUri\": \"null\"", "\"previewImageUri\": \"${file.path}\"")).commit()
    }

    /**
     * A new card of [list] bound to template 1 at [first] (its preview generated), then at once to
     * template 2 at [second], as a quick scroll recycles it; the centre pixel it shows at last.
     */
    fun reboundPixel(list: RecyclerView, first: Int, second: Int): Int {
        until { File(list.context.cacheDir, "template_previews/1.png").exists() }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(first))
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0)
        holder.itemView.layout(0, 0, 320, holder.itemView.measuredHeight)
        adapter.bindViewHolder(holder, first)
        adapter.bindViewHolder(holder, second)
        val image = holder.itemView.findViewById<ImageView>(R.id.iv_template_preview)
        AppRunner.idle(500)
        until { image.drawable is BitmapDrawable }
        return (image.drawable as BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) }
    }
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
