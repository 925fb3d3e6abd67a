/*
 * A fragment that edits the foreground layer of an intro video. When its view is created, it binds
 * the layout's controls by hand into an EditorForegroundBinding. It then links itself to the
 * activity-scoped editor view model, which serves both as its viewModel and as its
 * ForegroundCallback listener. Two ForegroundObserver instances watch the view model's userInput
 * and template data and fill this fragment's shared seek-data and font-path fields. Images picked
 * through onActivityResult set a bitmap URI on the foreground model, push the model to the view
 * model and show the image. onSaveInstanceState stores the model as JSON.
 */
package com.jalrizo.video_intro_maker.screens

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
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.component.ForegroundModel
import com.jalrizo.video_intro_maker.R
import app.editor.listeners.ForegroundFragmentBase as BaseFragment
import app.editor.listeners.ForegroundObserver
import app.render.ColorPicker
import app.repository.UserRepo
import androidx.viewbinding.ViewBindings
import com.jalrizo.video_intro_maker.viewmodels.EditorActivityViewModel
import app.binding.ForegroundBinding as EditorForegroundBinding
import javax.inject.Inject
import java.util.ArrayList

class ForegroundFragment : BaseFragment(R.layout.frag_editor_foreground) {

    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: EditorForegroundBinding
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same
     * EditorActivityViewModel instance.
     */
    private val viewModelDelegate by activityViewModels<EditorActivityViewModel>()
    lateinit var colorPicker: ColorPicker
    @JvmField var foreground: ForegroundModel = ForegroundModel()
    /**
     * Null until onViewCreated; after that it refers to the same instance as listener and
     * viewModelDelegate.
     */
    var viewModel: EditorActivityViewModel? = null

    var seekItems = ArrayList<SeekData>()
    var seekItemsCopy = ArrayList<SeekData>()
    private var defaultSeekData = SeekData()

    private var logoUris: ArrayList<String> = ArrayList()

    /** The editor view model, which takes every foreground change made here. */
    var listener: ForegroundCallback? = null

    /**
     * Filled by field injection; as a lateinit property, it throws if read before injection has
     * run.
     */
    @Inject
    lateinit var userControlRepo: UserRepo

    // The view model's user input, shared: per-text and per-bitmap seek data, the whole
    // foreground's seek data and the per-text font paths (ForegroundObserver sets them).
    @JvmField var textSeekData = ArrayList<SeekData>()
    @JvmField var bitmapSeekData = ArrayList<SeekData>()
    @JvmField var currentElement = SeekData()
    @JvmField var allFontPaths = ArrayList<String>()
    /**
     * The key "fg-model" must be used by anything that reads the model back from the bundle; Gson
     * serializes the whole model, including each bitmap's uri.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val serializeToString = Gson().toJson(foreground)
        outState.putString("fg-model", serializeToString)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks up every child view; missingId holds the id of the first one not found
        var missingId = R.id.bt_whole_reset
        // Each lookup exits the labeled block early with null, leaving missingId at the id that
        // failed. For example, if ll_logo_container is absent, the block returns null with
        // missingId set to R.id.ll_logo_container, and the exception below names that resource.
        val bound = run bind@{
            val btWholeReset = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.cl_size_pos
            // The result is discarded; the lookup only checks that the view exists.
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.ibt_whole_down
            val ibtWholeDown = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ibt_whole_left
            val ibtWholeLeft = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ibt_whole_minus
            val ibtWholeMinus = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: return@bind null
            missingId = R.id.ibt_whole_plus
            val ibtWholePlus = ViewBindings.findChildViewById<View>(view, missingId) as ImageButton? ?: return@bind null
            missingId = R.id.ibt_whole_right
            val ibtWholeRight = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ibt_whole_up
            val ibtWholeUp = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ic_whole_lr
            // The next three lookups also only check that the views exist; their results are not
            // passed to the binding.
            ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ic_whole_scale
            ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.ic_whole_ud
            ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind null
            missingId = R.id.layout_whole_bars
            val layoutWholeBars = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.layout_whole_buttons
            val layoutWholeButtons = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.ll_color_container
            val llColorContainer = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.ll_logo_container
            val llLogoContainer = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.ll_text_container
            val llTextContainer = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind null
            missingId = R.id.sb_whole_lr
            val sbWholeLr = ViewBindings.findChildViewById<View>(view, missingId) as SeekBar? ?: return@bind null
            missingId = R.id.sb_whole_scale
            val sbWholeScale = ViewBindings.findChildViewById<View>(view, missingId) as SeekBar? ?: return@bind null
            missingId = R.id.sb_whole_ud
            val sbWholeUd = ViewBindings.findChildViewById<View>(view, missingId) as SeekBar? ?: return@bind null
            missingId = R.id.sw_whole
            val swWhole = ViewBindings.findChildViewById<View>(view, missingId) as SwitchCompat? ?: return@bind null
            missingId = R.id.tv_change_element_color
            val tvChangeElementColor = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.tv_change_logo
            val tvChangeLogo = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            missingId = R.id.tv_change_text
            val tvChangeText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind null
            // The root view must be a ScrollView, or the cast throws ClassCastException. The
            // arguments must stay in the order the binding constructor declares.
            EditorForegroundBinding(
                view as ScrollView, btWholeReset, ibtWholeDown,
                ibtWholeLeft, ibtWholeMinus, ibtWholePlus, ibtWholeRight, ibtWholeUp,
                layoutWholeBars, layoutWholeButtons, llColorContainer, llLogoContainer,
                llTextContainer, sbWholeLr, sbWholeScale, sbWholeUd, swWhole, tvChangeElementColor,
                tvChangeLogo, tvChangeText
            )
        }
        // Fails fast with the resource name of the first missing view, instead of leaving binding
        // uninitialized.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )

        // binding, foreground and listener are all set before the observers are registered, so
        // whatever the observers receive finds them in place.
        foreground = ForegroundModel()
        viewModel = viewModelDelegate
        listener = viewModelDelegate
        // The two observers differ only in the integer passed: 1 for userInput and 0 for template.
        // Because they are bound to viewLifecycleOwner, LiveData removes them when the view is
        // destroyed.
        viewModelDelegate.userInput.observe(viewLifecycleOwner, ForegroundObserver(this, 1))
        viewModelDelegate.template.observe(viewLifecycleOwner, ForegroundObserver(this, 0))

    }

    /**
     * index selects a child of bitmapContainer, and the image view is found inside that child. An
     * out-of-range index or a missing iv_bitmap_edit throws, and the catch swallows it, so nothing
     * changes on screen.
     */
    fun showLogoImage(uri: String?, index: Int) {
        try {
            binding.bitmapContainer.getChildAt(index).findViewById<ImageView>(R.id.iv_bitmap_edit)!!.let {
                it.setImageURI(Uri.parse(uri))
                it.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The index is the request code modulo 1000, so 1003 gives bitmap 3. Codes 1001 and 2001 both
     * map to bitmap 1. Code 1000 itself is excluded by the check below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes above 1000 carry the index of the picked bitmap
        if (requestCode > 1000 && resultCode == Activity.RESULT_OK && data?.data != null) {
            try {
                data.let { intent ->
                    val index = requestCode % 1000
                    Log.d("xyz", "Uri: " + intent.data)
                    (foreground.bitmapList[index]).uri = intent.data.toString()
                    // The view model is updated before the image is shown, so it keeps the new uri
                    // even if showLogoImage fails.
                    viewModel?.updateForeground(foreground)
                    showLogoImage((foreground.bitmapList[index]).uri, index)
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Implemented by the editor view model, which receives every foreground change made here.
     */
    interface ForegroundCallback {
        fun updateForeground(fgModel: ForegroundModel)
        fun updateTextSeekData(textSeekData: ArrayList<SeekData>)
        fun updateFontPaths(fontPaths: ArrayList<String>)
        fun replaceLineColor(oldColor: Int, newColor: Int)
        fun updateBitmapSeekData(bitmapSeekData: ArrayList<SeekData>)
        fun updateAllSeekData(seekData: SeekData)
    }

    companion object {
        const val VALUE = 0

    }

}
