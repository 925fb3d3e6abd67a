/*
 * Prepares the app behind a splash screen and then opens BrowseActivity. onCreate signs in
 * anonymously when no Firebase user exists, fades in the logo with SplashAnimationRunnable as its
 * end action, and copies bundled media into internal storage. It also stores a Toast in
 * TitleFormatter and requests the premium template list from Firestore, passing the result to
 * CallbackAdapter. The later steps are public methods. fetchRemoteConfig fetches remote config and
 * reports to a SplashCompleteListener. proceed queries subscription purchases, updates the user's
 * premium state and opens BrowseActivity, finishing this activity.
 */
package com.jalrizo.video_intro_maker.screens

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import com.google.firebase.ktx.Firebase
import billing.PurchasesQueryCallback
import app.callback.CallbackAdapter
import com.google.firebase.firestore.ktx.firestore
import app.editor.listeners.BaseHiltActivity
import app.editor.listeners.SplashAnimationRunnable
import app.editor.listeners.SplashCompleteListener
import app.render.SubscriptionHandler
import app.repository.PremiumRepo
import app.repository.UserRepo
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.PurchaseQueryListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.auth.ktx.auth
import utils.TitleFormatter
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

@AndroidEntryPoint
class SplashScreenActivity : BaseHiltActivity() {

    @Inject
    lateinit var premiumControlRepo: PremiumRepo

    @Inject
    lateinit var userControlRepo: UserRepo

    /**
     * Assigned only in fetchRemoteConfig, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    var isReady = false

    @Inject
    lateinit var subscriptionHandler: SubscriptionHandler

    /**
     * Set to true once onCreate has passed its remote-config check.
     */
    var fetchRemoteConfigOnStart = false

    val auth: FirebaseAuth

    /**
     * Runs during construction, before onCreate, so auth is already set when onCreate reads
     * currentUser; the firestore call's result is discarded.
     */
    init {
        Firebase.firestore
        auth = Firebase.auth
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        if (auth.currentUser == null) {
            // The listener is scoped to this activity, so the Task API removes it when the
            // activity stops.
            auth.signInAnonymously().addOnCompleteListener(this, SplashCompleteListener(this, 1))
        }
        isReady = false
        fetchRemoteConfigOnStart = false
        // Both images start fully transparent; only the logo is animated here.
        this.findViewById<ImageView>(R.id.iv_splash_logo).alpha = 0f
        this.findViewById<ImageView>(R.id.iv_splash_brand).alpha = 0f

        this.findViewById<ImageView>(R.id.iv_splash_logo).run {
            // A 400 ms fade to full opacity; a ViewPropertyAnimator starts by itself on the next
            // frame, so no start() call is needed.
            animate().setDuration(400)
                .alpha(1f)
                .withEndAction(SplashAnimationRunnable(this@SplashScreenActivity, 0))
        }
        // The copies run synchronously on the main thread, before the rest of onCreate continues.
        saveDefaultTemplates()
        if (isReady) {
            fetchRemoteConfig()
        }
        fetchRemoteConfigOnStart = true
        TitleFormatter.toast = Toast(this)
        // The repo's limit value is passed as the Firestore source for this read; a successful
        // snapshot goes to CallbackAdapter, and the failure listener does nothing.
        premiumControlRepo.firestore.collection("premium_templates")
            .document("premium_list")
            .get(premiumControlRepo.limit)
            .addOnSuccessListener(CallbackAdapter(premiumControlRepo))
            .addOnFailureListener { }
    }

    // Copies the bundled default files into app storage when they are missing
    private fun saveDefaultTemplates() {
        // One 1 KB buffer is reused by all four copies below.
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var bytesRead: Int
        val bitmap = File(this.filesDir.absolutePath, "default_bitmap.jpeg")
        // Copies only when the file is missing, so a file already present is kept as it is.
        if (!bitmap.exists()) {
            val inputStream =
                resources.openRawResource(R.raw.default_bitmap)
            val outputStream = FileOutputStream(bitmap)
            try {
                // read returns -1 at the end of the stream, and only bytesRead bytes are written;
                // for example, a 2500-byte resource is copied as 1024, 1024 and 452 bytes.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            } finally {
                inputStream.close()
                outputStream.close()
            }
        }
        val defaultImage = File(this.filesDir.absolutePath, "default_image.jpeg")
        if (!defaultImage.exists()) {
            val inputStream =
                resources.openRawResource(R.raw.default_bitmap)
            val outputStream = FileOutputStream(defaultImage)
            try {
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            } finally {
                inputStream.close()
                outputStream.close()
            }
        }
        val defaultMusic =
            File(this.filesDir.absolutePath, "default_music.mp3")
        // Same copy pattern, filled from the preview audio resource.
        if (!defaultMusic.exists()) {
            val inputStream =
                resources.openRawResource(R.raw.preview_audio)
            val outputStream = FileOutputStream(defaultMusic)
            try {
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            } finally {
                inputStream.close()
                outputStream.close()
            }
        }
        val defaultVideo =
            File(this.filesDir.absolutePath, "default_video.mp4")
        // Same copy pattern, filled from the preview video resource.
        if (!defaultVideo.exists()) {
            val inputStream =
                resources.openRawResource(R.raw.preview_video)
            val outputStream = FileOutputStream(defaultVideo)
            try {
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            } finally {
                inputStream.close()
                outputStream.close()
            }
        }
    }

    fun fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // fetch takes a minimum fetch interval in seconds and only downloads values; nothing here
        // activates them.
        remoteConfig.fetch(BrowseActivity.FETCH_INTERVAL)
            .addOnCompleteListener(this, SplashCompleteListener(this, 0))
    }

    fun proceed() {
        // Given to PurchasesQueryCallback together with the subscription handler. An empty
        // purchase list clears the user's premium flag and saves the user.
        val purchaseQueryListener = object : PurchaseQueryListener {
            override fun returnedPurchases(purchases: List<Purchase>) {
                if (purchases.isEmpty()) {
                    with(userControlRepo.user) {
                        isNowPremium = false
                        userControlRepo.saveUser(this)
                    }
                }
                // Only purchases in the PURCHASED state are handled; pending ones are skipped.
                purchases.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // Grant entitlement to the user.
                        userControlRepo.handlePurchase(purchase)
                        if (!purchase.isAcknowledged) {
                            // The acknowledgement is launched without waiting, so BrowseActivity
                            // may open before it finishes.
                            CoroutineScope(Dispatchers.IO).launch {
                                subscriptionHandler.ackKnowledgePurchase(purchase)
                            }
                        }
                    }
                }
                // Runs after the loop whatever the purchases contain, so the splash always moves
                // on once the query reports back.
                openBrowseActivity()
            }
        }
        // "subs" is the Play Billing product type for subscriptions.
        subscriptionHandler.billingClient.queryPurchasesAsync(
            "subs",
            PurchasesQueryCallback(subscriptionHandler, purchaseQueryListener)
        )
    }

    private fun openBrowseActivity() {
        Intent(this, BrowseActivity::class.java).also {
            startActivity(it)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            // Finishing after the start means Back from BrowseActivity does not return to the
            // splash screen.
            finish()
        }
    }
}
