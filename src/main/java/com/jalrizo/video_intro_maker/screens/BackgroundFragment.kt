/*
 * Builds the background editing panel: it binds its views by hand, shows a poster ad unless the
 * user has premium, and passes background changes to the editor's view model. onViewCreated starts
 * with an empty BackgroundModel, sets the view model from EditorActivity as the listener, and
 * gives each of seven controls a BackgroundClickListener with its own index. Results come back
 * through onActivityResult: request code 11 sends the picked image on to a 16:9 crop, and request
 * code 21 stores a picked video. Gradient choices arrive through the
 * ColorSettingsFragment.GradientCallback interface. backgroundModel is the shared state that each
 * path edits before it notifies the listener.
 */
package com.jalrizo.video_intro_maker.screens

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import app.callback.CallbackAdapter
import app.editor.listeners.BackgroundClickListener
import app.editor.listeners.HiltBackgroundFragment
import app.render.ColorPicker
import app.repository.UserRepo
import app.sheet.ColorSettingsFragment

import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import com.jalrizo.video_intro_maker.viewmodels.EditorActivityViewModel
import com.yalantis.ucrop.UCrop

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentBackgroundBinding

import javax.inject.Inject

import utils.EditorHelper

import androidx.viewbinding.ViewBindings

import java.io.File

@AndroidEntryPoint
class BackgroundFragment : HiltBackgroundFragment(R.layout.fragment_background),
    ColorSettingsFragment.GradientCallback {

    /**
     * Assigned in onCreateView only when all eleven child views are found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBackgroundBinding
    /**
     * Null until onViewCreated runs. Every change path calls it with ?., so notifications sent
     * before then are dropped.
     */
    var listener: BackgroundCallback? = null
    lateinit var colorPicker: ColorPicker
    /**
     * Created once in onViewCreated and then changed in place, so the listener gets the same
     * instance on every call from this class.
     */
    lateinit var backgroundModel: BackgroundModel
    lateinit var viewModel: EditorActivityViewModel
    /**
     * Injected by Hilt and read in onCreateView to choose between filling and hiding the ad card.
     */
    @Inject
    lateinit var userControlRepo: UserRepo

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the root must be a ScrollView because of
        // the cast at binding time.
        val view = inflater.inflate(R.layout.fragment_background, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.bt_pick_bg_color
        // Any null lookup returns from this labelled block, skipping the return of the root and
        // reaching the exception below with missingId set to that view.
        run bind@{
            val btPickBgColor = ViewBindings.findChildViewById(view, R.id.bt_pick_bg_color) as Button? ?: return@bind
            missingId = R.id.bt_select_bg_color
            val btSelectBgColor =
                ViewBindings.findChildViewById(view, R.id.bt_select_bg_color) as Button? ?: return@bind
            missingId = R.id.bt_select_bg_gradient
            val btSelectBgGradient =
                ViewBindings.findChildViewById(view, R.id.bt_select_bg_gradient) as Button? ?: return@bind
            missingId = R.id.bt_select_bg_image
            val btSelectBgImage =
                ViewBindings.findChildViewById(view, R.id.bt_select_bg_image) as Button? ?: return@bind
            missingId = R.id.bt_select_bg_video
            val btSelectBgVideo =
                ViewBindings.findChildViewById(view, R.id.bt_select_bg_video) as Button? ?: return@bind
            missingId = R.id.cv_ad
            val cvAd = ViewBindings.findChildViewById(view, R.id.cv_ad) as CardView? ?: return@bind
            missingId = R.id.ibt_pick_gallery
            val ibtPickGallery =
                ViewBindings.findChildViewById(view, R.id.ibt_pick_gallery) as ImageButton? ?: return@bind
            missingId = R.id.ibt_pick_library
            val ibtPickLibrary =
                ViewBindings.findChildViewById(view, R.id.ibt_pick_library) as ImageButton? ?: return@bind
            missingId = R.id.scrollView2
            val scrollView2 =
                ViewBindings.findChildViewById(view, R.id.scrollView2) as HorizontalScrollView? ?: return@bind
            missingId = R.id.textView2
            val textView2 = ViewBindings.findChildViewById(view, R.id.textView2) as TextView? ?: return@bind
            missingId = R.id.tv_bg_change_type
            val tvBgChangeType =
                ViewBindings.findChildViewById(view, R.id.tv_bg_change_type) as TextView? ?: return@bind
            binding = FragmentBackgroundBinding(
                view as ScrollView, btPickBgColor, btSelectBgColor, btSelectBgGradient,
                btSelectBgImage, btSelectBgVideo, cvAd, ibtPickGallery, ibtPickLibrary, scrollView2, textView2,
                tvBgChangeType
            )

            //ads
            if (!userControlRepo.hasPremium()){
                // The ad view is placed first in the card, as wide as the card and as tall as its
                // own content.
                val posterAdView = layoutInflater.inflate(R.layout.view_poster_ad_view,null,)
                binding.cvAd.addView(posterAdView,0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
            }else{
                // Premium users see no ad, and the card takes no space.
                binding.cvAd.visibility = View.GONE
            }
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message gives the resource entry name of the first view that was not found, for
        // example the name for bt_select_bg_image if only that view is absent.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backgroundModel = BackgroundModel()
        // Throws ClassCastException if the hosting activity is not EditorActivity.
        viewModel = (activity as EditorActivity).getEditorViewModel()
        // Valid only because the view model implements BackgroundCallback.
        listener = viewModel

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.template.observe(viewLifecycleOwner, CallbackAdapter(this))

        // Indices 0 through 6 are each given to one control, together with this fragment, in a
        // separate BackgroundClickListener.
        binding.btSelectBgGradient.setOnClickListener(BackgroundClickListener(this, 0))
        binding.btSelectBgColor.setOnClickListener(BackgroundClickListener(this, 1))
        binding.btSelectBgVideo.setOnClickListener(BackgroundClickListener(this, 2))
        binding.btSelectBgImage.setOnClickListener(BackgroundClickListener(this, 3))
        binding.btPickBgColor.setOnClickListener(BackgroundClickListener(this, 4))
        binding.ibtPickGallery.setOnClickListener(BackgroundClickListener(this, 5))
        binding.ibtPickLibrary.setOnClickListener(BackgroundClickListener(this, 6))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 is handled whenever an Intent comes back, whatever the result code. The
        // crop is started on the activity, so the crop result is delivered to the activity and not
        // to this method.
        if (requestCode == 11) {
            if (data!= null){
                // Each crop writes to the same name, bgtemp.png, in the app's cache directory.
                val destinationFile = File(requireContext().cacheDir.absolutePath, "bgtemp.png")
                // The !! throws NullPointerException if the Intent carries no Uri.
                UCrop.of(data.data!!,Uri.fromFile(destinationFile)).withAspectRatio(16f,9f).start(requireActivity())
            }

        }else if (requestCode == 21) {
            // Request code 21 needs RESULT_OK. The type and uri are set before the listener and
            // the views are updated, so both see the new values.
            if (resultCode == Activity.RESULT_OK) {
                EditorHelper.log("called video search")
                backgroundModel.type = "video"
                // A missing Uri is stored as the string "null".
                backgroundModel.uri = data?.data.toString()
                listener?.onBackgroundChanged(backgroundModel)
                updateTypeViews()
            }
        }
    }

    /**
     * Sets the label and the visible pick controls from backgroundModel.type. "color" and
     * "gradient" show the color button and hide the gallery and library buttons, while "image" and
     * "video" do the reverse. Matching is exact and case-sensitive, and any other string leaves
     * the views as they are.
     */
    fun updateTypeViews() {
        when (backgroundModel.type) {
            "color" -> {
                binding.tvBgChangeType.text = "Change Background COLOR :"
                binding.ibtPickGallery.visibility = View.GONE
                binding.ibtPickLibrary.visibility = View.GONE
                binding.btPickBgColor.visibility = View.VISIBLE

            }

            "image" -> {
                binding.tvBgChangeType.text = "Change Background IMAGE :"
                binding.ibtPickGallery.visibility = View.VISIBLE
                binding.ibtPickLibrary.visibility = View.VISIBLE
                binding.btPickBgColor.visibility = View.GONE

            }

            "video" -> {
                binding.tvBgChangeType.text = "Change Background VIDEO :"
                binding.ibtPickGallery.visibility = View.VISIBLE
                binding.ibtPickLibrary.visibility = View.VISIBLE
                binding.btPickBgColor.visibility = View.GONE

            }

            "gradient" -> {
                binding.tvBgChangeType.text = "Change Background Gradient:"
                binding.ibtPickGallery.visibility = View.GONE
                binding.ibtPickLibrary.visibility = View.GONE
                binding.btPickBgColor.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The gradient string is stored as the uri under type "gradient" and sent to the listener;
     * this method does not call updateTypeViews.
     */
    override fun onGradientSelected(gradient: String) {
        backgroundModel.type = "gradient"
        backgroundModel.uri = gradient
        listener?.onBackgroundChanged(backgroundModel)
    }

    /**
     * Implemented by the editor view model; this class calls only onBackgroundChanged.
     */
    interface BackgroundCallback {
        fun onBackgroundChanged(backgroundModel: BackgroundModel)
        fun onBackgroundTypeChanged(type: Int)
    }

    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }
}
