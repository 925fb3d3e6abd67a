/*
 * Checks the ad wait on export. Without a purchase, errorText shows the countdown, yet the video
 * still finishes and no ad screen opens. With an owned, acknowledged premium_monthly subscription,
 * the video finishes with errorText hidden and empty. Both tests export seed template 1 at 320x240
 * through ExportMedia.
 */
package com.jalrizo.video_intro_maker

import com.android.billingclient.api.TestPurchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 9, job 3: a free user's export waits for an ad, a premium user's does not. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FileExtractor::class])
class ExportAdsTest {
    @After
    fun tearDown() {
        // Codecs, track tables and owned purchases live outside the test instance, so they are
        // cleared after each test; otherwise the premium purchase could reach the free-user test.
        ExportMedia.reset()
        TestPurchases.clear()
    }

    @Test
    fun freeUserSeesTheAdCountdownAndGetsTheVideoAfterTheNoFill() {
        ExportMedia.install(320, 240)
        val activity = ExportMedia.run(ExportMedia.intent(ExportMedia.template(1), 240))
        // The wait starts 5 s in; the rewarded ad, never loaded, is not shown a second later.
        AppRunner.idle(7_000)

        assertTrue(activity.binding.errorText.isShown)
        assertEquals("Ad is coming in : 3", activity.binding.errorText.text.toString())
        assertTrue(activity.videoReady)
        assertTrue(activity.binding.doneLayout.isShown)
        // No started activity: the export finished without any ad screen being opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun premiumUserNeverWaitsForAnAd() {
        TestPurchases.own("subs", "premium_monthly", acknowledged = true)
        AppRunner.next(AppRunner.launch())
        ExportMedia.install(320, 240)
        val activity = ExportMedia.run(ExportMedia.intent(ExportMedia.template(1), 240, watermark = false))
        AppRunner.idle(7_000)

        assertTrue(activity.videoReady)
        assertFalse(activity.binding.errorText.isShown)
        assertEquals("", activity.binding.errorText.text.toString())
    }
}
