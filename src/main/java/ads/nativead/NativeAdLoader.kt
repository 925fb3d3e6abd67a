package ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.google.android.gms.ads.formats.e_2
import com.jalrizo.video_intro_maker.R
import ads.listener.AdEventListener
import ads.client.a6_2
import ads.client.d6_2
import ads.client.j6_2
import ads.client.k1_2
import ads.client.l5_2
import ads.client.n7_2
import ads.client.p5_2
import ads.client.v1_2
import ads.client.x5_2

//Manages loading of multiple Google native ads at a time

class NativeAdLoader(
    private val context: Context,
    private val adUnitId: String,
    var listener: AdEventListener? = null // Ad event listener

) {
    /**
     * Public so the listeners in this package can append ads and read the loader.
     */
    var nativeAds: ArrayList<e_2>? = null
    var adLoader: k3.b_2? = null

    // Loads Google native ad
    init {
        // The property initializer has just set nativeAds to null, so a new list is always made
        // and the isEmpty branch always runs.
        if (nativeAds == null)  // create arraylist
            nativeAds = ArrayList<e_2>()

        if (nativeAds!!.isEmpty()) {
            val clientApi: x5_2 = d6_2.i.b
            val builder = a6_2(clientApi, context, adUnitId, v1_2()).b(context, false) as j6_2
            try {
                // Each registration failure is logged, and setup goes on to the next step.
                builder.Z2(k1_2(NativeAdLoadListener(this))) // Google native ad listener
            } catch (e: RemoteException) {
                g.e_2.g("Failed to add google native ad listener", e)
            }
            try {
                builder.F1(l5_2(LoadingCheckListener(this)))
            } catch (e: RemoteException) {
                g.e_2.g("Failed to set AdListener.", e)
            }
            // Null when building fails, and then no request is sent.
            adLoader = try {
                k3.b_2(context, builder.E0())  // build ad loader
            } catch (e: RemoteException) {
                g.e_2.f("Failed to build AdLoader.", e)
                null
            }

            adLoader?.let { loader ->  // Loads native ads
                val request: n7_2 = k3.c_2.a_2().b().a
                try {
                    loader.b.I1(p5_2.a(loader.a, request), 10)
                } catch (e: RemoteException) {
                    g.e_2.f("Failed to load ads.", e)
                }
            }
        }
    }


    // Renders the UI of the passed Google native ad.
    fun renderTemplate(
        context: Context,
        parentView: ViewGroup,
        nativeAd: e_2,
        templateId: Int
    ) {
        // parent view cleaning
        try {
            // A missing progress bar throws here, and that is ignored.
            parentView.findViewById<ProgressBar>(R.id.adProgress).visibility = View.GONE
        } catch (e: Exception) {}
        var adFrame = parentView
        try {
            // Without adFrameLayout the lookup throws, so parentView itself is cleared and used as
            // the frame.
            val frame = parentView.findViewById<ViewGroup>(R.id.adFrameLayout)
            frame.removeAllViews()
            adFrame = frame
        } catch (e: Exception) {
            parentView.removeAllViews() // parent view cleaning
        }
        // Create template style
        val styles = v2.a_2().apply {
            a = ColorDrawable(Color.WHITE)
        }
        val template = v2.b_2(context).apply {
            setTemplateView(templateId)
        }
        adFrame.addView(template)
        template.a()
        template.setStyles(styles)
        // Render native ad
        template.setNativeAd(nativeAd)
        // Stretch template to fill its parent
        val lp = template.layoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
