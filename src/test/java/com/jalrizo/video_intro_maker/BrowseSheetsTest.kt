/*
 * Exercises the template preview sheet, the purchase sheet and the background download repository
 * under Robolectric. Browse cards are addressed by row and position: preview clicks one and
 * returns the newest PreviewBottomSheet, and purchaseSheet goes one step further through a premium
 * template's button. Purchases are arranged through TestPurchases, and checks that wait on
 * asynchronous work poll through Browse.until.
 */
package com.jalrizo.video_intro_maker

import android.graphics.Color
import android.widget.Button
import app.adapters.ProPackageAdapter
import app.base.AppComponentImpl
import app.repository.BackgroundDownloadRepo
import app.sheet.PreviewBottomSheet
import app.sheet.PurchaseSheet
import com.android.billingclient.api.TestPurchases
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.screens.BrowseActivity
import com.jalrizo.video_intro_maker.screens.EditorActivity
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Issue 6: the template preview sheet and the purchase sheet. */
@RunWith(RobolectricTestRunner::class)
class BrowseSheetsTest {
    @get:Rule
    val state = BrowseState()

    /**
     * Several previews can be opened in one test, so the last added PreviewBottomSheet is taken as
     * the current one.
     */
    private fun preview(browse: BrowseActivity, row: Int, position: Int): PreviewBottomSheet {
        Browse.card(browse, row, position).performClick()
        AppRunner.idle()
        return browse.supportFragmentManager.fragments.filterIsInstance<PreviewBottomSheet>().last()
    }

    private fun button(sheet: PreviewBottomSheet): Button = sheet.requireView().findViewById(R.id.bt_use_template_bs)

    /** The purchase sheet as a user who is not premium reaches it: "Get Pro to use" on premium template 4. */
    private fun purchaseSheet(browse: BrowseActivity): PurchaseSheet {
        button(preview(browse, 1, 1)).performClick()
        AppRunner.idle()
        // single fails if the click produced no purchase sheet or more than one.
        return browse.supportFragmentManager.fragments.filterIsInstance<PurchaseSheet>().single()
    }

    /**
     * NATIVE graphics mode is needed so the preview view's bitmap holds real rendered pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun previewSheetLabelsItsButtonAndPlaysTheTemplateInThePreview() {
        val browse = Browse.start()
        // The premium card at row 1, position 1 offers "Get Pro to use" to a non-premium user,
        // while the card at 0, 0 offers an enabled "Use".
        assertEquals("Get Pro to use", button(preview(browse, 1, 1)).text)
        val sheet = preview(browse, 0, 0)
        assertEquals("Use", button(sheet).text)
        assertTrue(button(sheet).isEnabled)
        // Template 1's white text shows in a frame drawn into the preview view.
        val preview = sheet.binding.lpPreview
        // Rereads the preview's current bitmap on every call, because frames change while the
        // template plays. Returns true if any pixel is fully opaque with all three channels above
        // 240, that is, near white.
        fun textShown(): Boolean {
            val frame = preview.bitmap
            val pixels = IntArray(frame.width * frame.height)
            frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
            return pixels.any { Color.alpha(it) == 255 && Color.red(it) > 240 && Color.green(it) > 240 && Color.blue(it) > 240 }
        }
        // The first frames may not contain the text yet, so the check is retried; the frame must
        // also be as wide as the view.
        assertTrue(Browse.until { textShown() })
        assertEquals(preview.width, preview.bitmap.width)
    }

    @Test
    fun useOpensTheEditorWithTheTemplateAndGetProOpensThePurchaseSheet() {
        val browse = Browse.start()
        // Row 0, position 1 is template 2, a free one, so "Use" starts EditorActivity.
        val sheet = preview(browse, 0, 1)
        button(sheet).performClick()
        AppRunner.idle()
        val editor = shadowOf(browse).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        // The seed is passed through Gson both ways, so the extra must equal Gson's own
        // serialisation of TemplateModel rather than the raw seed text.
        assertEquals(Gson().toJson(Gson().fromJson(Browse.seed(2), TemplateModel::class.java)),
            editor.getStringExtra("template"))
        // The preview sheet is no longer added once it has handed off to the editor.
        assertFalse(sheet.isAdded)
        purchaseSheet(browse)
        // Opening the purchase sheet must not start any activity.
        assertNull(shadowOf(browse).nextStartedActivity)
    }

    @Test
    fun premiumUserGetsUseOnAPremiumTemplate() {
        // Owning the yearly subscription before start makes the user premium, so the same premium
        // card now offers "Use".
        TestPurchases.own("subs", "com.jalrizo.video_intro_maker.yearly_pack")
        val browse = Browse.start()
        assertEquals("Use", button(preview(browse, 1, 1)).text)
    }

    @Test
    fun purchaseSheetListsTheCatalogueByPriceAndACancelledFlowLeavesTheUserUnpaid() {
        val browse = Browse.start()
        val packages = purchaseSheet(browse).binding.rvPackages
        val adapter = packages.adapter as ProPackageAdapter
        // The five products must reach the adapter in ascending price order.
        assertEquals(listOf("$1.99", "$4.99", "$11.99", "$29.99", "$49.99"), adapter.skuDetails.map { it.price })
        // Row 1's texts in view order are title, price, trial and description.
        assertEquals(listOf("1 Month", "$4.99", "Free trial : 3 Day",
            "All premium templates, no watermark, HD export. Renews every month."),
            AppRunner.texts(Browse.item(packages, 1)))
        // No completion is arranged for this flow, so after idling 500 ms the user is still not
        // premium.
        Browse.item(packages, 0).performClick()
        AppRunner.idle(500)
        assertFalse(Browse.user().isNowPremium)
        // Row 4 has to be scrolled into view before it is bound, and only its title and price are
        // checked.
        packages.scrollToPosition(4)
        AppRunner.idle()
        assertEquals(listOf("Life Time", "$49.99"), AppRunner.texts(Browse.item(packages, 4)).take(2))
    }

    @Test
    fun purchaseTheStoreCompletesIsAcknowledgedAndMakesTheUserPremium() {
        val browse = Browse.start()
        val sheet = purchaseSheet(browse)
        // The store (test-only) completes the purchase flow the user launches.
        TestPurchases.completeNextFlow()
        Browse.item(sheet.binding.rvPackages, 0).performClick()
        val success = browse.getString(R.string.purchase_success)
        // Waiting for the success toast gives the asynchronous purchase handling time to finish
        // before the acknowledgement and the user are checked.
        assertTrue(Browse.until { ShadowToast.getTextOfLatestToast() == success })
        assertTrue(TestPurchases.owned("subs").single().isAcknowledged)
        val user = Browse.user()
        assertTrue(user.isNowPremium)
        // The token is "token-" followed by the product id, so row 0's product is the weekly pack.
        assertEquals("token-$WEEKLY", user.purchaseToken)
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // A JSON file named by uid under premium_users in the database.dir directory records the
        // premium status.
        assertTrue(File(System.getProperty("database.dir"), "premium_users/$uid.json").exists())
    }

    @Test
    fun backgroundIsDownloadedOnceThenTakenFromTheStoredFile() {
        // The media server counts requests, which lets the test tell a second download apart from
        // a reuse of the stored file.
        MediaServer.start()
        val app = RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>
        // The repository is taken from the application's generated Hilt component instead of being
        // constructed by hand.
        val repo = (app.generatedComponent() as AppComponentImpl).backgroundDownloadRepoProvider.get()
        val url = System.getProperty("firestore.media.url") + "/images/once.jpg"
        val paths = ArrayList<String>()
        val callback = object : BackgroundDownloadRepo.BackgroundCallback {
            override fun onSuccess(filePath: String) {
                paths += filePath
            }

            override fun onFailure() {}
        }
        // The first call must download the image. The second call is checked right away, so with
        // the file already stored it must call back synchronously, give the same non-empty path
        // and add no server request.
        val before = MediaServer.requests
        repo.getBackgroundImageUri(url, callback)
        assertTrue(Browse.until { paths.isNotEmpty() })
        repo.getBackgroundImageUri(url, callback)
        assertEquals(2, paths.size)
        assertEquals(paths[0], paths[1])
        assertTrue(File(paths[0]).length() > 0)
        assertEquals(before + 1, MediaServer.requests)
    }

    private companion object {
        /**
         * The weekly product id, used to check the stored purchase token.
         */
        const val WEEKLY = "com.jalrizo.video_intro_maker.weekly_pack"
    }
}
