/*
 * Drives the browse area through Robolectric as a user would. Each test starts an activity through
 * AppRunner or Browse, taps views and idles the looper so posted work and fragment transactions
 * finish. It then saves a screen picture with AppRunner.show and prints state with say. The
 * BrowseState rule prepares each test, and its remoteConfig call changes what the next launch
 * reads. Cards are reached by row and position, so a row must be laid out before its card is
 * tapped.
 */
package com.jalrizo.video_intro_maker

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import app.sheet.PreviewBottomSheet
import app.sheet.PurchaseSheet
import com.jalrizo.video_intro_maker.screens.BrowseActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Walk-throughs of the browse area's issues (3 to 6) as a user goes through them from the launcher:
 * each step prints what the screen shows and saves its picture under target/screens/.
 * Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JourneysBrowse {
    @get:Rule
    val state = BrowseState()

    private fun say(text: String) = println("-- $text")

    /** Lets the preview sheet's background threads draw for about [millis] of real time. */
    private fun play(millis: Long) {
        // Multiplying millis by 1_000_000 gives nanoseconds, so 1500 ms sets a deadline 1.5e9 ns
        // ahead. The deadline is wall-clock time, so how many idle(100) rounds run depends on how
        // long each one takes.
        val end = System.nanoTime() + millis * 1_000_000
        while (System.nanoTime() < end) AppRunner.idle(100)
    }

    /**
     * Taps the card, then idles so the sheet's fragment transaction commits. last() returns the
     * sheet added most recently, even if an older one is still attached.
     */
    private fun sheet(browse: BrowseActivity, row: Int, position: Int): PreviewBottomSheet {
        Browse.card(browse, row, position).performClick()
        AppRunner.idle()
        return browse.supportFragmentManager.fragments.filterIsInstance<PreviewBottomSheet>().last()
    }

    @Test
    fun issue3StartFlow() {
        val splash = AppRunner.launch()
        AppRunner.idle(1200)
        AppRunner.show(splash, "issue3-1-splash")
        // next(splash) is the intent the splash asked to start, and the !! fails the test if it
        // started none.
        val browse = AppRunner.start(AppRunner.next(splash)!!) as BrowseActivity
        say("splash finishing: ${splash.isFinishing}")
        AppRunner.idle(1500)
        AppRunner.show(browse, "issue3-2-browse")
        say("user saved: ${Browse.prefs.getString("app-user", null)}")
        say("premium_list: ${Browse.prefs.getString("premium_list", null)}")
        say("default files: ${splash.filesDir.list()!!.filter { it.startsWith("default_") }.sorted()}")

        say("Remote Config now says hard_update=12 and soft_update=12; the app is started again")
        // Set before the second launch, so the new splash reads 12 for both keys.
        state.remoteConfig("hard_update=12\nsoft_update=12\n")
        val again = AppRunner.launch()
        // The longer 5000 wait gives the splash time to start something, and the printed value
        // shows whether the update dialog held it back.
        say("next screen: ${AppRunner.next(again, 5000)}")
        AppRunner.show(again, "issue3-3-update-dialog")
        // The negative button is the dialog's Exit, and isFinishing, printed below, tells whether
        // it closed the splash.
        Browse.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRunner.idle()
        say("after Exit, splash finishing: ${again.isFinishing}")

        // hard_update goes back to 0 while soft_update stays at 12, which reaches the banner case
        // rather than the dialog.
        state.remoteConfig("hard_update=0\nsoft_update=12\n")
        val banner = Browse.start()
        AppRunner.show(banner, "issue3-4-soft-update-banner")
        banner.binding.updateButton.performClick()
        // The shadow returns the intent Update started without running it, and its data is the URI
        // it opens.
        say("Update opens: ${org.robolectric.Shadows.shadowOf(banner).nextStartedActivity?.data}")
    }

    @Test
    fun issue4BrowseTemplates() {
        val browse = Browse.start()
        AppRunner.idle(1000)
        AppRunner.show(browse, "issue4-1-categories")
        val rows = Browse.list(Browse.shown(browse), R.id.rv_all_cat)
        // Views exist only for laid-out rows. Scrolling back to 0 below lays row 0 out again
        // before its star is tapped.
        rows.scrollToPosition(2)
        AppRunner.idle(1500)
        AppRunner.show(browse, "issue4-2-categories-scrolled")
        rows.scrollToPosition(0)
        AppRunner.idle()

        say("tap the star of Business' first card, twice")
        // Two taps on the same star, with a toast read after each, show the toggle both ways. The
        // favourites printed next are what the pair leaves.
        Browse.card(browse, 0, 0).findViewById<View>(R.id.iv_make_favourite).performClick()
        say("toast: ${ShadowToast.getTextOfLatestToast()}")
        Browse.card(browse, 0, 0).findViewById<View>(R.id.iv_make_favourite).performClick()
        say("toast: ${ShadowToast.getTextOfLatestToast()}")
        say("favourites: ${Browse.favourites()}")
        AppRunner.show(browse, "issue4-3-starred")

        say("tap \"See all\" of Gaming")
        // Row 1 is the Gaming row here, and its "See all" button is found inside that row's item
        // view.
        Browse.tap(Browse.item(rows, 1).findViewById(R.id.bt_expand_catagory))
        AppRunner.idle(1000)
        AppRunner.show(browse, "issue4-4-gaming")
        // Back goes through the dispatcher, as the system back key does, to leave the Gaming list.
        browse.onBackPressedDispatcher.onBackPressed()
        AppRunner.idle()
        AppRunner.show(browse, "issue4-5-back")
    }

    @Test
    fun issue5Favourites() {
        val browse = Browse.start()
        say("star Business' two cards")
        Browse.card(browse, 0, 0).findViewById<View>(R.id.iv_make_favourite).performClick()
        Browse.card(browse, 0, 1).findViewById<View>(R.id.iv_make_favourite).performClick()
        say("favourites: ${Browse.favourites()}")
        say("open the Favourites tab")
        Browse.tap(browse.findViewById(R.id.favFragment))
        AppRunner.idle(1000)
        AppRunner.show(browse, "issue5-1-favourites")
        // The list is looked up only once the tab is shown, inside the fragment Browse.shown
        // returns.
        val list = Browse.list(Browse.shown(browse), R.id.rv_fav_list)
        say("tap the remove button of the first")
        Browse.item(list, 0).findViewById<View>(R.id.iv_remove_favourite).performClick()
        AppRunner.idle()
        AppRunner.show(browse, "issue5-2-remove-dialog")
        Browse.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle(1000)
        AppRunner.show(browse, "issue5-3-removed")
        say("favourites: ${Browse.favourites()}")
        say("remove the last one too")
        // Position 0 again, because after the first removal the remaining favourite is at the top.
        Browse.item(list, 0).findViewById<View>(R.id.iv_remove_favourite).performClick()
        Browse.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle(1000)
        AppRunner.show(browse, "issue5-4-empty")
        // The quotes make an empty value visible in the output.
        say("favourites: \"${Browse.favourites()}\"")
    }

    @Test
    fun issue6PreviewAndPurchase() {
        // The server runs before any preview loads, since the free template's background comes by
        // URL. Its request log is printed below.
        MediaServer.start()
        val browse = Browse.start()
        val rows = Browse.list(Browse.shown(browse), R.id.rv_all_cat)
        // Row 2 is scrolled into view before sheet(browse, 2, 0), and row 1 before the premium
        // card, because cards are found among laid-out rows.
        rows.scrollToPosition(2)
        AppRunner.idle(1000)
        say("open free template 5 (image background by URL)")
        val free = sheet(browse, 2, 0)
        play(1500)
        AppRunner.show(browse, "issue6-1-preview-free")
        say("media server requests: ${MediaServer.requests}")
        free.dismiss()
        AppRunner.idle()
        rows.scrollToPosition(1)
        AppRunner.idle()
        say("open premium template 4")
        val premium = sheet(browse, 1, 1)
        play(1500)
        AppRunner.show(browse, "issue6-2-preview-premium")
        say("tap \"${premium.requireView().findViewById<Button>(R.id.bt_use_template_bs).text}\"")
        premium.requireView().findViewById<Button>(R.id.bt_use_template_bs).performClick()
        AppRunner.idle(1000)
        // single() fails unless exactly one purchase sheet is attached after the tap.
        val purchase = browse.supportFragmentManager.fragments.filterIsInstance<PurchaseSheet>().single()
        AppRunner.show(browse, "issue6-3-purchase")
        say("choose the first package")
        Browse.item(purchase.binding.rvPackages, 0).performClick()
        AppRunner.idle(500)
        say("user premium after the flow: ${Browse.user().isNowPremium}")
        purchase.dismiss()
        premium.dismiss()
        AppRunner.idle()
        say("open free template 1 and tap Use")
        val use = sheet(browse, 0, 0)
        use.requireView().findViewById<Button>(R.id.bt_use_template_bs).performClick()
        AppRunner.idle()
        // The shadow hands back the intent Use started without running the editor, and only 80
        // characters of its template extra are printed.
        val editor = org.robolectric.Shadows.shadowOf(browse).nextStartedActivity
        say("started: ${editor?.component?.className}, template extra: ${editor?.getStringExtra("template")?.take(80)}...")
    }
}
