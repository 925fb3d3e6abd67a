/*
 * Constructing the loader starts a request for up to ten Google native ads. The init block
 * attaches NativeAdLoadListener, which collects delivered ads into nativeAds, and
 * LoadingCheckListener, which handles failures and clicks. These listeners read nativeAds,
 * adLoader and listener back from this object. renderTemplate is separate from loading: it puts
 * one given ad into a template view inside a parent.
 */
package ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.jalrizo.video_intro_maker.R
import ads.listener.AdEventListener
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

//Manages loading of multiple Google native ads at a time

class NativeAdLoader(
    val context: Context,
    val adUnitId: String,
    var listener: AdEventListener? = null // Ad event listener

) {
    /**
     * This starts as null, but init always replaces it with an empty list before any ad can
     * arrive.
     */
    var nativeAds: ArrayList<UnifiedNativeAd>? = null
    /**
     * Stays null if build throws, and then no request is sent; both listeners dereference it with
     * !!.
     */
    var adLoader: AdLoader? = null

    // Loads Google native ad
    init {
        // On a new instance the list is always null here, so the list is created and loading
        // always begins.
        if (nativeAds == null)  // create arraylist
            nativeAds = ArrayList<UnifiedNativeAd>()

        if (nativeAds!!.isEmpty()) {
            val builder = AdLoader.Builder(context, adUnitId)
            try {
                builder.forUnifiedNativeAd(NativeAdLoadListener(this)) // Google native ad listener
            } catch (e: RemoteException) {
                Log.e("Ads", "Failed to add google native ad listener", e)
            }
            try {
                builder.withAdListener(LoadingCheckListener(this))
            } catch (e: RemoteException) {
                Log.e("Ads", "Failed to set AdListener.", e)
            }
            adLoader = try {
                builder.build()  // build ad loader
            } catch (e: RemoteException) {
                Log.e("Ads", "Failed to build AdLoader.", e)
                null
            }

            adLoader?.let { loader ->  // Loads native ads
                val request = AdRequest.Builder().build()
                try {
                    // Asks for 10 ads in a single request; NativeAdLoadListener receives each ad
                    // as a separate call.
                    loader.loadAds(request, 10)
                } catch (e: RemoteException) {
                    Log.e("Ads", "Failed to load ads.", e)
                }
            }
        }
    }


    // Renders the UI of the passed Google native ad.
    fun renderTemplate(
        context: Context,
        parentView: ViewGroup,
        nativeAd: UnifiedNativeAd,
        templateId: Int
    ) {
        // parent view cleaning
        try {
            parentView.findViewById<ProgressBar>(R.id.adProgress).visibility = View.GONE
        } catch (e: Exception) {}
        var adFrame = parentView
        // If the layout has no adFrameLayout, the lookup yields null and the call throws. The
        // parent is then cleared and used as the frame.
        try {
            val frame = parentView.findViewById<ViewGroup>(R.id.adFrameLayout)
            frame.removeAllViews()
            adFrame = frame
        } catch (e: Exception) {
            parentView.removeAllViews() // parent view cleaning
        }
        // Create template style
        val styles = NativeTemplateStyle().apply {
            mainBackgroundColor = ColorDrawable(Color.WHITE)
        }
        val template = TemplateView(context).apply {
            setTemplateView(templateId)
        }
        // Attaching the template first gives it layout params, which are read and changed below.
        adFrame.addView(template)
        template.initView()
        template.setStyles(styles)
        // Render native ad
        template.setNativeAd(nativeAd)
        // Stretch template to fill its parent
        val lp = template.layoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
