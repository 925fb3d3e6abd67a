/*
 * Checks the splash screen's start flow: anonymous sign-in, the saved user and premium list, the
 * default media files, and the hand-off to BrowseActivity. Remote config set through the
 * BrowseState rule decides whether a hard-update dialog blocks start or a soft-update banner
 * shows. A subscription owned before start must be picked up and acknowledged.
 */
package com.jalrizo.video_intro_maker

import android.content.DialogInterface
import android.view.View
import com.android.billingclient.api.TestPurchases
import com.google.firebase.auth.FirebaseAuth
import com.jalrizo.video_intro_maker.screens.BrowseActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Issue 3: the splash screen's start flow and the browse host. */
@RunWith(RobolectricTestRunner::class)
class BrowseStartTest {
    @get:Rule
    val state = BrowseState()

    @Test
    fun startSignsInSavesTheUserAndThePremiumListThenOpensBrowse() {
        val splash = AppRunner.launch()
        // AppRunner.next returns the intent the splash started, and starting that intent must
        // yield BrowseActivity while the splash finishes.
        val browse = AppRunner.start(AppRunner.next(splash)!!) as BrowseActivity
        assertTrue(splash.isFinishing)
        val signedIn = FirebaseAuth.getInstance().currentUser!!
        assertTrue(signedIn.isAnonymous)
        val user = Browse.user()
        assertEquals(signedIn.uid, user.uid)
        assertFalse(user.isNowPremium)
        // The premium template ids are stored as the JSON array text [4,6].
        assertEquals("[4,6]", Browse.prefs.getString("premium_list", null))
        listOf("default_bitmap.jpeg", "default_image.jpeg", "default_music.mp3", "default_video.mp4")
            .forEach { assertTrue(it, File(splash.filesDir, it).length() > 0) }
        // soft_update 0: no banner
        AppRunner.idle()
        assertEquals(View.GONE, browse.binding.updateLayout.visibility)
    }

    @Test
    fun hardUpdateAboveElevenStopsOnTheUpdateDialogAndExitFinishes() {
        // hard_update 12 must trigger the blocking dialog, and soft_update 0 leaves the banner
        // off.
        state.remoteConfig("hard_update=12\nsoft_update=0\n")
        val splash = AppRunner.launch()
        // Even after 5000 ms no next activity is started, because the splash stops on the dialog.
        assertNull(AppRunner.next(splash, 5000))
        val dialog = Browse.dialog()
        assertTrue(dialog.isShowing)
        assertEquals("Update Now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // The negative button exits: the splash finishes and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppRunner.idle()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun purchasedSubscriptionFoundAtStartMakesTheUserPremiumAndIsAcknowledged() {
        TestPurchases.own("subs", MONTHLY)
        Browse.start()
        // Acknowledgement happens some time after start, so the test polls for it.
        assertTrue(Browse.until { TestPurchases.owned("subs").single().isAcknowledged })
        val user = Browse.user()
        assertTrue(user.isNowPremium)
        assertEquals("token-$MONTHLY", user.purchaseToken)
    }

    @Test
    fun softUpdateAboveElevenShowsTheBannerWhoseButtonOpensTheStore() {
        state.remoteConfig("hard_update=0\nsoft_update=12\n")
        val browse = Browse.start()
        assertEquals(View.VISIBLE, browse.binding.updateLayout.visibility)
        browse.binding.updateButton.performClick()
        // The banner button opens the store's market URI for this package.
        assertEquals("market://details?id=${browse.packageName}",
            shadowOf(browse).nextStartedActivity.data.toString())
    }

    @Test
    fun defaultMusicAndVideoAreCopiedFromTheBundledAudioAndVideo() {
        val splash = AppRunner.launch()
        // Each saved file must be byte-identical to its bundled raw resource, which is read from
        // the source tree relative to the working directory.
        listOf("default_music.mp3" to "preview_audio.mp3", "default_video.mp4" to "preview_video.mp4")
            .forEach { (saved, bundled) ->
                assertArrayEquals(saved, File("src/main/res/raw", bundled).readBytes(), File(splash.filesDir, saved).readBytes())
            }
    }

    private companion object {
        const val MONTHLY = "com.jalrizo.video_intro_maker.monthly_pack"
    }
}
