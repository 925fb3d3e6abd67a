/*
 * Tests the favourites tab of the browse screen. Each test writes templates and their order to
 * shared preferences before calling openFavourites, which starts browse and switches to the tab.
 * The checks then read the fragment's adapter, the rendered rows, the preview sheet and the stored
 * favourites string.
 */
package com.jalrizo.video_intro_maker

import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import app.sheet.PreviewBottomSheet
import com.jalrizo.video_intro_maker.screens.BrowseActivity
import com.jalrizo.video_intro_maker.screens.FavFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Issue 5: the favourites tab. */
@RunWith(RobolectricTestRunner::class)
class BrowseFavouritesTest {
    @get:Rule
    val state = BrowseState()

    /**
     * Starts browse, taps the favourites tab and casts the fragment that Browse.shown reports to
     * FavFragment, so a failed cast means the tab did not switch.
     */
    private fun openFavourites(): Pair<BrowseActivity, FavFragment> {
        val browse = Browse.start()
        Browse.tap(browse.findViewById(R.id.favFragment))
        return browse to Browse.shown(browse) as FavFragment
    }

    @Test
    fun storedFavouritesShowInOrderOpenAndAConfirmedRemovalDropsOne() {
        // Templates 4 and 1 are stored under their ids and listed as 4 then 1, so the adapter has
        // to follow the stored order rather than id order.
        Browse.prefs.edit().putString("4", Browse.seed(4)).putString("1", Browse.seed(1))
            .putString("FAVOURITE_TEMPLATES_STRING", "4!separator!1").commit()
        val (browse, favourites) = openFavourites()
        val list = Browse.list(favourites, R.id.rv_fav_list)
        assertEquals(listOf(4, 1), favourites.adapter.templateCategories.map { it.id })
        assertEquals(listOf("gradient", "color"), (0..1).flatMap { AppRunner.texts(Browse.item(list, it)) })
        assertFalse(favourites.binding.emptyLayout.isShown)
        // Clicking row 1 should open a PreviewBottomSheet for template 1; single fails if no sheet
        // is added or more than one is.
        Browse.item(list, 1).performClick()
        AppRunner.idle()
        val sheet = browse.supportFragmentManager.fragments.single { it is PreviewBottomSheet }
        assertEquals(1, (sheet as PreviewBottomSheet).template.id)
        // The sheet is dismissed and the looper idled so that the later dialog lookup runs with
        // the sheet gone.
        sheet.dismiss()
        AppRunner.idle()

        // The remove icon on row 0 (template 4) only asks for confirmation. The positive button
        // performs the removal, after which the adapter and the stored string both hold just
        // template 1.
        Browse.item(list, 0).findViewById<View>(R.id.iv_remove_favourite).performClick()
        val dialog = Browse.dialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.idle()
        assertEquals(listOf(1), favourites.adapter.templateCategories.map { it.id })
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("1", Browse.favourites())
    }

    @Test
    fun noFavouritesShowsTheEmptyLayout() {
        // No preferences are written here, so the tab opens with nothing stored.
        val (_, favourites) = openFavourites()
        assertTrue(favourites.binding.emptyLayout.isShown)
        assertEquals(0, Browse.list(favourites, R.id.rv_fav_list).adapter!!.itemCount)
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which the colour check needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFavouriteRecycledBeforeItsPreviewIsReadyKeepsItsNewTemplatesPicture() {
        Browse.keepWithRedPreviewFor2()
        // Favourites 1 then 2 are stored, so template 2 sits at position 1. The red preview
        // arranged for template 2 must be the pixel that Browse.reboundPixel reads with arguments
        // 0 and 1.
        Browse.prefs.edit().putString("FAVOURITE_TEMPLATES_STRING", "1!separator!2").commit()
        val (_, favourites) = openFavourites()
        assertEquals(Color.RED, Browse.reboundPixel(Browse.list(favourites, R.id.rv_fav_list), 0, 1))
    }
}
