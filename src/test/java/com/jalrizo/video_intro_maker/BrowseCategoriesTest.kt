package com.jalrizo.video_intro_maker

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ads.AdRecyclerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.VerticalCategoryAdapter
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.selecterdatamodel.VerticalModel
import com.jalrizo.video_intro_maker.screens.AllCatFragment
import com.jalrizo.video_intro_maker.screens.BrowseActivity
import com.jalrizo.video_intro_maker.screens.SingleCatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 4: the all-categories list, one category's grid, the favourite star, card pictures, ad rows. */
@RunWith(RobolectricTestRunner::class)
class BrowseCategoriesTest {
    @get:Rule
    val state = BrowseState()

    private lateinit var browse: BrowseActivity

    private fun shown(id: Int): View = Browse.shown(browse).requireView().findViewById(id)

    private fun openCategory(row: Int): SingleCatFragment {
        Browse.tap(Browse.item(Browse.list(Browse.shown(browse), R.id.rv_all_cat), row)
            .findViewById(R.id.bt_expand_catagory))
        return Browse.shown(browse) as SingleCatFragment
    }

    private val connectivity
        get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test
    fun categoriesComeSortedByNameEachWithItsCardsFromPrefsOrFirestore() {
        // Sports' templates are kept in prefs already (6 changed), so that row is complete first.
        Browse.prefs.edit().putString("5", Browse.seed(5))
            .putString("6", Browse.seed(6).replace("\"type\": \"color\"", "\"type\": \"image\"")).commit()
        browse = Browse.start()
        val adapter = Browse.list(Browse.shown(browse), R.id.rv_all_cat).adapter as VerticalCategoryAdapter
        assertEquals(listOf("Business", "Gaming", "Sports"), adapter.verticalModels.map { it.categoryName })
        assertEquals(listOf(listOf(1, 2), listOf(3, 4), listOf(5, 6)),
            adapter.verticalModels.map { row -> row.arrayList.map { it.id } })
        assertEquals("image", adapter.verticalModels[2].arrayList[1].background.type)
        (1..4).forEach { assertNotNull(Browse.prefs.getString("$it", null)) }
        assertFalse(shown(R.id.shimmer).isShown)
        assertFalse(shown(R.id.internet_error).isShown)
        assertEquals(listOf("Gaming", "See all", "color"), AppRunner.texts(Browse.item(
            Browse.list(Browse.shown(browse), R.id.rv_all_cat), 1)).take(3))
        // The lock shows on premium template 4 only.
        assertEquals(View.INVISIBLE, Browse.card(browse, 1, 0).findViewById<View>(R.id.iv_premium_lock).visibility)
        assertEquals(View.VISIBLE, Browse.card(browse, 1, 1).findViewById<View>(R.id.iv_premium_lock).visibility)
        // A card opens the preview sheet.
        Browse.card(browse, 0, 1).performClick()
        AppRunner.idle()
        assertTrue(browse.supportFragmentManager.fragments.any { it is app.sheet.PreviewBottomSheet })
    }

    @Test
    fun failedLoadShowsNoInternetAfterTheTimeoutAndRetryLoads() {
        state.property("firestore.dir", state.folder())
        browse = Browse.start()
        assertTrue(shown(R.id.shimmer).isShown)
        AppRunner.idle(6500)
        assertTrue(shown(R.id.internet_error).isShown)
        assertFalse(shown(R.id.rv_all_cat).isShown)
        state.property("firestore.dir", null)
        Browse.tap(shown(R.id.retry))
        val adapter = Browse.list(Browse.shown(browse), R.id.rv_all_cat).adapter as VerticalCategoryAdapter
        assertEquals(3, adapter.verticalModels.size)
        assertTrue(shown(R.id.rv_all_cat).isShown)
        assertFalse(shown(R.id.internet_error).isShown)
    }

    @Test
    fun categoryRowOpensItsTemplatesInAGridWithoutTheBottomNavigation() {
        browse = Browse.start()
        val single = openCategory(1)
        assertEquals("Gaming", browse.supportActionBar!!.title)
        assertEquals(View.GONE, browse.binding.bottomNavBrowse.visibility)
        val grid = Browse.list(single, R.id.rv_single_cat)
        assertEquals(listOf(3, 4), single.adapter.templateCats.map { it.id })
        assertEquals(listOf("color", "gradient"), (0..1).flatMap { AppRunner.texts(Browse.item(grid, it)) })
        assertFalse(shown(R.id.shimmer).isShown)
        browse.onBackPressedDispatcher.onBackPressed()
        AppRunner.idle()
        assertTrue(Browse.shown(browse) is AllCatFragment)
        assertEquals(View.VISIBLE, browse.binding.bottomNavBrowse.visibility)
    }

    @Test
    fun withoutNetworkACategoryShowsNoInternetAndRetryListsItOnceConnected() {
        browse = Browse.start()
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val single = openCategory(0)
        assertTrue(shown(R.id.internet_error).isShown)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        Browse.tap(shown(R.id.retry))
        assertFalse(shown(R.id.internet_error).isShown)
        assertEquals(listOf(1, 2), single.adapter.templateCats.map { it.id })
    }

    @Test
    fun starAddsTheTemplateOnceThenSaysAlreadyAddedInEitherList() {
        browse = Browse.start()
        val star = Browse.card(browse, 0, 0).findViewById<ImageView>(R.id.iv_make_favourite)
        star.performClick()
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.star_on, shadowOf(star.drawable).createdFromResId)
        assertEquals("1", Browse.favourites())
        star.performClick()
        assertEquals("Already Added!", ShadowToast.getTextOfLatestToast())
        assertEquals("1", Browse.favourites())
        // One category's grid shows the stored star and adds another.
        val grid = Browse.list(openCategory(0), R.id.rv_single_cat)
        fun gridStar(position: Int) = Browse.item(grid, position).findViewById<ImageView>(R.id.iv_make_favourite)
        assertEquals(R.drawable.star_on, shadowOf(gridStar(0).drawable).createdFromResId)
        assertEquals(R.drawable.star_off, shadowOf(gridStar(1).drawable).createdFromResId)
        gridStar(1).performClick()
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.star_on, shadowOf(gridStar(1).drawable).createdFromResId)
        assertEquals("1!separator!2", Browse.favourites())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cardWithoutAPreviewGetsAPictureOfItsTemplate() {
        browse = Browse.start()
        val file = File(browse.cacheDir, "template_previews/1.png")
        val card = Browse.card(browse, 0, 0).findViewById<ImageView>(R.id.iv_template_preview)
        assertTrue(Browse.until { file.exists() && card.drawable != null })
        // Template 1: white text over a colour background.
        val picture = BitmapFactory.decodeFile(file.path)
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        assertTrue(pixels.count { it == -15064194 } > pixels.size / 2)
        assertTrue(pixels.any { it == Color.WHITE })
    }

    @Test
    fun adRowsComeAfterEveryNContentRowsAndSpanTheGrid() {
        browse = Browse.start()
        val rows = Browse.list(Browse.shown(browse), R.id.rv_all_cat)
        // All categories: an ad after every 4 rows for a user who is not premium.
        val vertical = rows.adapter as VerticalCategoryAdapter
        vertical.verticalModels = ArrayList((0 until 6).map { VerticalModel("c$it", ArrayList()) })
        assertEquals(7, vertical.itemCount)
        assertEquals(listOf(4), (0 until 7).filter { vertical.getItemViewType(it) == AdRecyclerAdapter.AD_VIEW_TYPE })
        val row = vertical.createViewHolder(rows, vertical.getItemViewType(6))
        vertical.bindViewHolder(row, 6)
        assertEquals("C5", row.itemView.findViewById<TextView>(R.id.tv_catagory_name).text)
        // One category: an ad after every 10 cells, spanning both columns.
        val single = openCategory(0)
        val grid = Browse.list(single, R.id.rv_single_cat)
        val template = Gson().fromJson(Browse.seed(1), TemplateModel::class.java)
        single.adapter.templateCats = ArrayList((0 until 23).map {
            template.copy(id = 100 + it, previewImageUri = "/no/such/preview.png",
                background = template.background.copy(type = "t$it"))
        })
        val adapter = single.adapter
        assertEquals(25, adapter.itemCount)
        val ads = (0 until 25).filter { adapter.getItemViewType(it) == AdRecyclerAdapter.AD_VIEW_TYPE }
        assertEquals(listOf(10, 21), ads)
        val spans = (grid.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(ads, (0 until 25).filter { spans.getSpanSize(it) == 2 })
        val cell = adapter.createViewHolder(grid, adapter.getItemViewType(24))
        adapter.bindViewHolder(cell, 24)
        assertEquals("t22", cell.itemView.findViewById<TextView>(R.id.tv_template_background_type).text)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCardRecycledBeforeItsPreviewIsReadyKeepsItsNewTemplatesPicture() {
        Browse.keepWithRedPreviewFor2()
        browse = Browse.start()
        val row = Browse.item(Browse.list(Browse.shown(browse), R.id.rv_all_cat), 0)
        assertEquals(Color.RED, Browse.reboundPixel(row.findViewById(R.id.rv_horizontal), 0, 1))
        assertEquals(Color.RED, Browse.reboundPixel(Browse.list(openCategory(0), R.id.rv_single_cat), 0, 1))
    }
}
