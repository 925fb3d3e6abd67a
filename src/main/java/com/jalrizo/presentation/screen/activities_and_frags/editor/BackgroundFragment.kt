/*
 * Lets the user pick the editor's background type (colour, gradient, image or video) and keeps a
 * picker panel in step with the type currently set on the shared template. The fragment binds its
 * layout by hand, then observes the activity-scoped EditorActivityViewModel: whenever the
 * template's background differs from the local copy, the copy is replaced and updatePickers
 * redraws the panel. Button clicks are handed to listener classes that receive this fragment and
 * an int. Picked media comes back through onActivityResult, where images are sent to UCrop and
 * videos are written into the model and pushed to the view model.
 */
package com.jalrizo.presentation.screen.activities_and_frags.editor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.jalrizo.presentation.model.component.BackgroundModel
import com.jalrizo.video_intro_maker.R
import com.yalantis.ucrop.UCrop
import ad.PickColorListener
import ad.SelectVideoListener
import cd.SelectGradientListener
import dd.ClickListener
import dd.SelectColorListener
import de.BaseFragment
import h8.PickGalleryListener
import h8.SelectImageListener
import qc.EditorBackgroundBinding
import re.BackgroundHelper
import xb.animate
import xb.hide
import xb.show
import java.io.File

class BackgroundFragment :
    BaseFragment(R.layout.frag_editor_background) {
    lateinit var binding: EditorBackgroundBinding
    /**
     * Local copy of the background shown by the pickers, compared against the template on every
     * emission.
     */
    lateinit var backgroundModel: BackgroundModel
    var helper: BackgroundHelper? = null
    var editorViewModel: EditorActivityViewModel? = null
    private val viewModel by activityViewModels<EditorActivityViewModel>()


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // every view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup goes through missingView, so a layout lacking any of these ids fails at once
        // with the id's resource name.
        val btPickBgColor = view.findViewById<CardView>(R.id.bt_pick_bg_color)
            ?: missingView(R.id.bt_pick_bg_color)
        val btSelectBgColor = view.findViewById<Button>(R.id.bt_select_bg_color)
            ?: missingView(R.id.bt_select_bg_color)
        val btSelectBgGradient = view.findViewById<Button>(R.id.bt_select_bg_gradient)
            ?: missingView(R.id.bt_select_bg_gradient)
        val btSelectBgImage = view.findViewById<Button>(R.id.bt_select_bg_image)
            ?: missingView(R.id.bt_select_bg_image)
        val btSelectBgVideo = view.findViewById<Button>(R.id.bt_select_bg_video)
            ?: missingView(R.id.bt_select_bg_video)
        val clPickers = view.findViewById<ConstraintLayout>(R.id.cl_pickers)
            ?: missingView(R.id.cl_pickers)
        val ibtPickGallery = view.findViewById<CardView>(R.id.ibt_pick_gallery)
            ?: missingView(R.id.ibt_pick_gallery)
        val ibtPickLibrary = view.findViewById<CardView>(R.id.ibt_pick_library)
            ?: missingView(R.id.ibt_pick_library)
        // Looked up only to prove the view exists; the result is not kept.
        view.findViewById<HorizontalScrollView>(R.id.scrollView2)
            ?: missingView(R.id.scrollView2)
        val tvBgChangeType = view.findViewById<TextView>(R.id.tv_bg_change_type)
            ?: missingView(R.id.tv_bg_change_type)
        val txtSelectBgType = view.findViewById<TextView>(R.id.txt_select_bg_type)
            ?: missingView(R.id.txt_select_bg_type)
        // The root view is cast to ScrollView, so a layout with any other root type throws
        // ClassCastException here.
        binding = EditorBackgroundBinding(
            view as ScrollView,
            btPickBgColor,
            btSelectBgColor,
            btSelectBgGradient,
            btSelectBgImage,
            btSelectBgVideo,
            clPickers,
            ibtPickGallery,
            ibtPickLibrary,
            tvBgChangeType,
            txtSelectBgType
        )
            // Set before the observer is registered, so updatePickers always has a model even
            // before a template arrives.
            backgroundModel = BackgroundModel("color","-16777216") // default background
            editorViewModel = viewModel

        // Bound to the view lifecycle, so no callbacks reach a destroyed view; a null template is
        // ignored, and the panel only re-animates when the background is not equal to the local
        // copy.
        viewModel.templateLiveData.observe(viewLifecycleOwner) {
            docType ->
            docType?.let {
                if (backgroundModel!=it.background){
                    backgroundModel=it.background
                    updatePickers()
                }
            }
        }


        // Each listener receives this fragment and an int.
        binding.btSelectBgColor.setOnClickListener(SelectColorListener(this,5))

        binding.btSelectBgGradient.setOnClickListener(SelectGradientListener(this, 4))

        binding.btSelectBgImage.setOnClickListener(SelectImageListener(this,4))

        binding.btSelectBgVideo.setOnClickListener(SelectVideoListener(this,7))

        binding.btPickBgColor.setOnClickListener(PickColorListener(this,5))

        binding.ibtPickGallery.setOnClickListener(PickGalleryListener(this,5))

        binding.ibtPickLibrary.setOnClickListener(ClickListener(this,4))

    }



     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns early for every request code when no content URI came back.
        if (data?.data == null) return
        when (requestCode) {
            // Crops into the same cache file each time at a fixed 16:9 ratio; UCrop is started
            // from the activity, so its crop result goes to the activity, not this method.
            11 -> {
                // image
                val destinationFile =
                    File(requireContext().cacheDir.absolutePath, "bgtemp.png")
                UCrop.of(data.data!!, Uri.fromFile(destinationFile))
                    .withAspectRatio(16f, 9f)
                    .start(requireActivity())
            }

            // Only applied on RESULT_OK; the model is changed in place before being pushed, so the
            // template and this fragment share the same object.
            21 -> {
                // video
                if (resultCode == Activity.RESULT_OK) {

                    backgroundModel.type = "video"
                    backgroundModel.uri = data.data.toString()
                    editorViewModel?.updateBackground(backgroundModel)
                    backgroundModel = backgroundModel
                    updatePickers()
                }
            }
        }
    }
    /**
     * Colour and gradient show the colour-pick card and hide the gallery and library cards; image
     * and video do the reverse. Any other type leaves the views as they are but still animates the
     * panel.
     */
    fun updatePickers() {
        when (backgroundModel.type) {
            "gradient" -> {
                binding.tvBgChangeType.text = "Change Background Gradient:"
                binding.ibtPickGallery.hide()
                binding.ibtPickLibrary.hide()
                binding.btPickBgColor.show()
            }
            "color" -> {
                binding.tvBgChangeType.text = "Change Background COLOR :"
                binding.ibtPickGallery.hide()
                binding.ibtPickLibrary.hide()
                binding.btPickBgColor.show()
            }
            "image" -> {
                binding.tvBgChangeType.text = "Change Background IMAGE :"
                binding.ibtPickGallery.show()
                binding.ibtPickLibrary.show()
                binding.btPickBgColor.hide()
            }
            "video" -> {
                binding.tvBgChangeType.text = "Change Background VIDEO :"
                binding.ibtPickGallery.show()
                binding.ibtPickLibrary.show()
                binding.btPickBgColor.hide()
            }
        }
        // context is null once the fragment is detached; the animation is then skipped.
        context?.let {
            binding.clPickers.animate(
                it,
                R.anim.slide_from_top
            )
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

}
