/*
 * Shows a template preview in a bottom-sheet dialog. onViewCreated binds the views, then chooses
 * how to show the background from the template's background type: gradient and color are drawn at
 * once, while image and video are fetched through the download repository and shown in its
 * callback. Every successful path ends in revealPreview, which enables the use button and posts
 * RevealRunnable on the main looper. binding and drawElementProcessor are public so that helpers
 * such as AnimationEndListener and FrameDrawLoop can reach the views and renderer. onCreate sets
 * the dialog style before the dialog is built, and onStart clears dimming on the dialog window.
 */
package app.sheet

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.BottomSheetPreviewBinding
import app.callback.RevealRunnable
import app.pritanex.CardTransitions
import app.common.Initializer
import app.render.FrameRenderer
import app.repository.BackgroundDownloadRepo
import app.repository.PremiumRepo
import app.repository.UserRepo
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.AppUser
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.views.LivePreview
import javax.inject.Inject

class PreviewBottomSheet(
    @JvmField val template: TemplateModel = TemplateModel(),
    @JvmField val listener: TemplateListener = object : TemplateListener {
        override fun onTemplateSelected(template: TemplateModel) {}
    }
) : HiltSheetFragment() {

    init {
        // Runs on construction, before any lifecycle callback.
        Initializer.initialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is created, to take effect.
        setStyle(DEFAULT_STYLE, R.style.CustomBottomSheetDialogTheme)
    }

    // Set in onViewCreated; the callbacks and revealPreview read it, so touching it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var binding: BottomSheetPreviewBinding

    // Field-injected; it must be populated before onViewCreated uses it.
    @Inject
    lateinit var backgroundDownloadRepo: BackgroundDownloadRepo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_preview, container, false)
    }



    override fun onStart() {
        // The window only exists once the dialog is created, hence the null-safe calls; dimming is
        // cleared and the background made transparent before super.onStart shows it.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        super.onStart()
    }

    @Inject
    lateinit var sharedPref: SharedPreferences

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var userControlRepo: UserRepo

    @Inject
    lateinit var premiumControlRepo: PremiumRepo

    // Built by RevealRunnable once the preview view has its size.
    lateinit var drawElementProcessor: FrameRenderer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come first, since every later step and both async callbacks read binding.
        binding = bindViews(view)
        // The button stays disabled until revealPreview enables it, so a failed download leaves it
        // unusable.
        binding.button.isEnabled = false
        val user = sharedPref.getString("app-user", null)
        if (user != null) {
            // The parsed user is not kept; malformed JSON is only printed and setup continues.
            try {
                gson.fromJson(user, AppUser::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // A type matching no branch leaves the loading views showing and the button disabled.
        when (template.background.type) {
            "gradient" -> {
                binding.pbLoading.visibility = View.GONE
                binding.tvLoading.visibility = View.GONE
                binding.vvPreview.visibility = View.GONE
                binding.ivPreview.visibility = View.VISIBLE
                // The uri field holds the colors from which a 960 by 540 gradient is built.
                binding.ivPreview.setImageBitmap(
                    CardTransitions.createGradientBitmapFromColors(
                        960,
                        540,
                        template.background.uri
                    )
                )
                revealPreview()
            }
            "color" -> {
                binding.pbLoading.visibility = View.GONE
                binding.tvLoading.visibility = View.GONE
                binding.vvPreview.visibility = View.GONE
                binding.ivPreview.visibility = View.VISIBLE
                // The image resource is cleared so only the background color shows.
                binding.ivPreview.setImageResource(0)
                // Here uri holds the color as a decimal Int string, for example "-16777216" for
                // opaque black; a non-numeric value throws NumberFormatException.
                binding.ivPreview.setBackgroundColor(template.background.uri.toInt())
                revealPreview()
            }
            "image" -> {
                // The result arrives later through the callback, which replaces the loading views
                // with the image or an error message.
                backgroundDownloadRepo.getBackgroundImageUri(template.background.uri,
                    object : BackgroundDownloadRepo.BackgroundCallback {
                        override fun onSuccess(it: String) {
                            binding.pbLoading.visibility = View.GONE
                            binding.tvLoading.visibility = View.GONE
                            binding.vvPreview.visibility = View.GONE
                            binding.ivPreview.visibility = View.VISIBLE
                            binding.ivPreview.setImageURI(Uri.parse(it))
                            revealPreview()
                        }

                        // The spinner is hidden but the text stays visible with the error, and
                        // revealPreview is not called.
                        override fun onFailure() {
                            binding.pbLoading.visibility = View.GONE
                            binding.tvLoading.text =
                                "Something Went Wrong.\nPlease Check Internet Connection and Try again!"
                        }
                    })
            }
            "video" -> {
                backgroundDownloadRepo.getBackgroundVideoUri(template.background.uri,
                    object : BackgroundDownloadRepo.BackgroundCallback {
                        override fun onSuccess(it: String) {
                            binding.pbLoading.visibility = View.GONE
                            binding.tvLoading.visibility = View.GONE
                            binding.vvPreview.visibility = View.VISIBLE
                            binding.ivPreview.visibility = View.GONE
                            binding.vvPreview.setVideoURI(Uri.parse(it))
                            // The prepared listener is set before revealPreview runs.
                            binding.vvPreview.setOnPreparedListener(MutePlaybackListener(this@PreviewBottomSheet))
                            revealPreview()
                        }

                        override fun onFailure() {
                            binding.pbLoading.visibility = View.GONE
                            binding.tvLoading.text =
                                "Something Went Wrong.\nPlease Check Internet Connection and Try again!"
                        }

                    })
            }
        }
        binding.button.setOnClickListener(ActionClickListener(this))
        // Only a user without premium choosing a premium template sees "Get Pro to use"; a premium
        // user, or any free template, gets "Use".
        binding.button.text = if (!userControlRepo.hasPremium()) {
            if (premiumControlRepo.isPremium(template.id))
                "Get Pro to use" else "Use"
        } else "Use"
    }

    // Looks up every required child view; throws naming the first one that is missing.
    private fun bindViews(view: View): BottomSheetPreviewBinding {
        // id tracks the view being looked up, so the error below names the first one not found.
        var id = R.id.bt_use_template_bs
        val button = ViewBindings.findChildViewById<Button>(view, id)
        if (button != null) {
            id = R.id.cardView
            val cardView = ViewBindings.findChildViewById<CardView>(view, id)
            if (cardView != null) {
                id = R.id.imageView2
                val imageView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imageView != null) {
                    id = R.id.iv_preview_bs
                    val ivPreview = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivPreview != null) {
                        id = R.id.lp_preview_bs
                        val lpPreview = ViewBindings.findChildViewById<LivePreview>(view, id)
                        if (lpPreview != null) {
                            id = R.id.pb_preview_loading_bs
                            val pbLoading = ViewBindings.findChildViewById<ProgressBar>(view, id)
                            if (pbLoading != null) {
                                id = R.id.tv_preview_loading_bs
                                val tvLoading = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvLoading != null) {
                                    id = R.id.v_for_lag_remove
                                    val vLagRemove = ViewBindings.findChildViewById<View>(view, id)
                                    if (vLagRemove != null) {
                                        id = R.id.vv_preview_video_bs
                                        val vvPreview = ViewBindings.findChildViewById<VideoView>(view, id)
                                        if (vvPreview != null) {
                                            // The root must be a ConstraintLayout, otherwise this
                                            // cast throws ClassCastException.
                                            return BottomSheetPreviewBinding(
                                                view as ConstraintLayout,
                                                button,
                                                cardView,
                                                imageView,
                                                ivPreview,
                                                lpPreview,
                                                pbLoading,
                                                tvLoading,
                                                vLagRemove,
                                                vvPreview
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun revealPreview() {
        // requireContext throws once the fragment is detached, for example when a download
        // callback arrives after dismissal; the method then returns without touching the views.
        val context = try {
            requireContext()
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
        binding.button.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_bright))
        binding.button.isEnabled = true
        // A width below 1 means the preview has not been laid out yet, so the reveal waits 500 ms
        // for RevealRunnable to find a size.
        val delayTime = if (binding.lpPreview.width < 1) 500L else 0L
        // Posting to the main looper runs RevealRunnable on the UI thread whatever thread called
        // this.
        Handler(Looper.getMainLooper()).postDelayed(RevealRunnable(this, context), delayTime)
    }


    interface TemplateListener {
        /**
         * Takes the template the user chose.
         */
        fun onTemplateSelected(template: TemplateModel)
    }

    companion object {
        const val DEFAULT_STYLE = DialogFragment.STYLE_NORMAL
    }
}
