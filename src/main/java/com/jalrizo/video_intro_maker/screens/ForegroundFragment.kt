package com.jalrizo.presentation.screen.activities_and_frags.editor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.jalrizo.presentation.model.SeekData
import com.jalrizo.presentation.model.component.ForegroundModel
import com.jalrizo.video_intro_maker.R
import de.BaseFragment
import de.MessageChangeHandler
import de.TemplateChangeHandler
import ff.childView
import h6.Views
import re.ElementHelper
import ve.EditorForegroundBinding
import ve.LogoContainerBinding
import java.util.ArrayList

/**
 * Editor panel for the foreground model; binds its views by hand and follows the activity's
 * template and user-input LiveData.
 */
class ForegroundFragment : BaseFragment(R.layout.frag_editor_foreground) {

    lateinit var binding: EditorForegroundBinding
    private val viewModelDelegate by activityViewModels<EditorActivityViewModel>()
    lateinit var helper: ElementHelper
    var model: ForegroundModel = ForegroundModel()
    /**
     * Null until onViewCreated, so a result arriving earlier skips the view-model update.
     */
    var viewModel: EditorActivityViewModel? = null

    var seekItems = ArrayList<SeekData>()
    var seekItemsCopy = ArrayList<SeekData>()
    private var defaultSeekData = SeekData()

    private var logoUris: ArrayList<String> = ArrayList()
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole model is written as JSON under the key "fg-model".
        val serializeToString = Gson().toJson(model)
        outState.putString("fg-model", serializeToString)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up every child view; missingId holds the id of the first one not found
        var missingId = R.id.bt_whole_reset
        val bound = run bind@{
            val btWholeReset = Views.findChildView(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.cl_size_pos
            // Looked up only to fail early if absent; the result is not passed to the binding.
            Views.findChildView(view, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.ibt_whole_down
            val ibtWholeDown = Views.findChildView(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ibt_whole_left
            val ibtWholeLeft = Views.findChildView(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ibt_whole_minus
            val ibtWholeMinus = Views.findChildView(view, missingId) as ImageButton? ?: return@bind null
            missingId = R.id.ibt_whole_plus
            val ibtWholePlus = Views.findChildView(view, missingId) as ImageButton? ?: return@bind null
            missingId = R.id.ibt_whole_right
            val ibtWholeRight = Views.findChildView(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ibt_whole_up
            val ibtWholeUp = Views.findChildView(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ic_whole_lr
            Views.findChildView(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ic_whole_scale
            Views.findChildView(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ic_whole_ud
            Views.findChildView(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.layout_whole_bars
            val layoutWholeBars = Views.findChildView(view, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.layout_whole_buttons
            val layoutWholeButtons = Views.findChildView(view, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.ll_color_container
            val llColorContainer = Views.findChildView(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.ll_logo_container
            val llLogoContainer = Views.findChildView(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.ll_text_container
            val llTextContainer = Views.findChildView(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.sb_whole_lr
            val sbWholeLr = Views.findChildView(view, missingId) as SeekBar? ?: return@bind null
            missingId = R.id.sb_whole_scale
            val sbWholeScale = Views.findChildView(view, missingId) as SeekBar? ?: return@bind null
            missingId = R.id.sb_whole_ud
            val sbWholeUd = Views.findChildView(view, missingId) as SeekBar? ?: return@bind null
            missingId = R.id.sw_whole
            val swWhole = Views.findChildView(view, missingId) as SwitchCompat? ?: return@bind null
            missingId = R.id.tv_change_element_color
            val tvChangeElementColor = Views.findChildView(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.tv_change_logo
            val tvChangeLogo = Views.findChildView(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.tv_change_text
            val tvChangeText = Views.findChildView(view, missingId) as TextView? ?: return@bind null
            // The root must be a ScrollView, or this cast throws ClassCastException.
            EditorForegroundBinding(
                view as ScrollView, btWholeReset, ibtWholeDown,
                ibtWholeLeft, ibtWholeMinus, ibtWholePlus, ibtWholeRight, ibtWholeUp,
                layoutWholeBars, layoutWholeButtons, llColorContainer, llLogoContainer,
                llTextContainer, sbWholeLr, sbWholeScale, sbWholeUd, swWhole, tvChangeElementColor,
                tvChangeLogo, tvChangeText
            )
        }
        // missingId is set before each lookup, so the message names the first id not found.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // Every new view starts from a fresh model.
        model = ForegroundModel()
        viewModel = viewModelDelegate
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and are not doubled when it is created again.
        viewModelDelegate.templateLiveData.observe(viewLifecycleOwner, TemplateChangeHandler(this))
        viewModelDelegate.userInputLiveData.observe(viewLifecycleOwner, MessageChangeHandler(this))

    }

    /**
     * Any failure, including Uri.parse on a null uri, is printed and swallowed, so the card keeps
     * its previous state.
     */
    fun showLogoImage(uri: String?) {
        try {
            LogoContainerBinding.bind(binding.llLogoContainer.childView()).let {
                it.ivYourImage.setImageURI(Uri.parse(uri))
                it.cardYourImage.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes above 1000 carry the index of the picked bitmap
        if (requestCode > 1000 && resultCode == Activity.RESULT_OK && data?.data != null) {
            try {
                data.let { intent ->
                    val index = requestCode % 1000
                    Log.d("xyz", "Uri: " + intent.data)
                    (model.bitmapList[index]).uri = intent.data.toString()
                    // The uri is stored and pushed to the view model before the image is shown, so
                    // a display failure does not lose it.
                    viewModel?.updateForeground(model)
                    showLogoImage((model.bitmapList[index]).uri)
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

    }

}
