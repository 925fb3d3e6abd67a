/*
 * Edits a custom intro template. The hand-built binding holds a preview canvas, a background image
 * or video, a timeline seek bar and a child container for component editing. onViewCreated builds
 * that binding, creates a TemplateModel if none was set and resolves its URIs. It then renders the
 * first frame through onTemplateChanged and hands the template and this fragment to a
 * MainComponentFragment. Each template change rebuilds a FrameRenderer sized to the preview, and
 * timeline drags redraw frames and seek a video background. The "done" menu item sends the
 * template as Gson JSON to EditorActivity and writes the same JSON to Firebase.
 */
package com.jalrizo.video_intro_maker.generator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.callback.CallbackAdapter
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import com.jalrizo.video_intro_maker.screens.BrowseActivity
import com.jalrizo.video_intro_maker.screens.EditorActivity
import com.jalrizo.video_intro_maker.views.SeekView
import kotlinx.coroutines.cancel
import databinding.FragmentCustomBinding
import app.editor.ForegroundListener
import app.editor.GeneratorClickListener
import app.editor.InjectableFragment
import app.editor.MainComponentFragment
import app.editor.VideoErrorListener
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import kotlin.math.max
import app.render.FrameRenderer
import app.render.TemplateUriResolver
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import ui.sheets.ChangeBackgroundSheet
import app.pritanex.CardTransitions.createGradientBitmap as genGradient

class CustomFragment : InjectableFragment(R.layout.fragment_custom), ForegroundListener,
    ChangeBackgroundSheet.OnBackgroundChangedListener, SeekBar.OnSeekBarChangeListener {


    /**
     * May be assigned before the view exists. If it is still null in onViewCreated, a fresh model
     * is created there.
     */
    @JvmField var templateModel: TemplateModel? = null
    lateinit var binding: FragmentCustomBinding
    /**
     * Cancelled when a timeline drag starts and on every template change. Nothing here assigns a
     * new scope, so after the first cancel it stays cancelled.
     */
    @JvmField var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * The same list instance is passed to each FrameRenderer, and onTemplateChanged refills it in
     * place.
     */
    val textNames = java.util.ArrayList<String>()
    /**
     * Assigned only in onTemplateChanged, so onProgressChanged depends on a template having been
     * loaded first.
     */
    lateinit var drawElementProcessor: FrameRenderer

    @Inject
    lateinit var contentProviderHelper: TemplateUriResolver


    override fun onDataChanged() {

    }

    override fun onBackgroundSelected(bgModel: BackgroundModel) {
        templateModel?.background = bgModel
        applyBackground(bgModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the "done" item never appears.
        setHasOptionsMenu(true)


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.custom_fragment_title_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // EditorActivity receives the template as a JSON string extra under "template".
        if (item.itemId == R.id.done) {
            val intent = Intent(requireContext(), EditorActivity::class.java)
          val templateAsJson = com.google.gson.Gson().toJson(templateModel)
            intent.putExtra("template", templateAsJson)
            startActivity(intent)
          // The Firebase write happens after navigation and any exception is swallowed, so a
          // failed upload does not block the editor. Keys are the current millisecond, so two
          // saves in the same millisecond write to the same child.
          try {
            Firebase.database.reference.child("user_created")
                .child(System.currentTimeMillis().toString()).setValue(templateAsJson)
          }catch (_: Exception){

          }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        try {

        // Stops any work in the scope while the user drags the timeline.
        coroutineScope.cancel()
        }catch (e:Exception){
            e.printStackTrace()


        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags on the timeline redraw. Changes made by code, such as setting max, are
        // ignored here.
        if (seekBar == binding.sbTimeline && fromUser) {
            // Progress is in microseconds. For example, progress 2,500,000 is drawn at 2500000L,
            // and a video background seeks to 2500 ms.
            binding.cvPreview.loadBitmap(drawElementProcessor.drawFrame(progress.toLong()))
            // Throws if no template is set. In practice onViewCreated always assigns one first.
            if (templateModel!!.background.type == "video") {
                binding.vvBg.seekTo(progress / 1000)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the first view that cannot be found aborts binding
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Builds FragmentCustomBinding by hand. Each required child is looked up by ID, and the
        // first one missing throws an NPE naming its resource.
        val cvPreview = ViewBindings.findChildViewById<SeekView>(view, R.id.cv_preview)
            ?: throw missingView(R.id.cv_preview)
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container)
            ?: throw missingView(R.id.fragment_container)
        val ibEditBg = ViewBindings.findChildViewById<ImageButton>(view, R.id.ib_edit_bg)
            ?: throw missingView(R.id.ib_edit_bg)
        val ibtPlay = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibt_play)
            ?: throw missingView(R.id.ibt_play)
        val ivBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bg)
            ?: throw missingView(R.id.iv_bg)
        val sbTimeline = ViewBindings.findChildViewById<SeekBar>(view, R.id.sb_timeline)
            ?: throw missingView(R.id.sb_timeline)
        val vvBg = ViewBindings.findChildViewById<VideoView>(view, R.id.vv_bg)
            ?: throw missingView(R.id.vv_bg)
        // The root view must be a ConstraintLayout, or this cast throws.
        binding = FragmentCustomBinding(
            view as ConstraintLayout, cvPreview, fragmentContainer, ibEditBg, ibtPlay, ivBg,
            sbTimeline, vvBg
        )
        (activity as BrowseActivity?)?.let { activity ->
            activity.supportActionBar?.let { actionBar ->
                actionBar.title = "Custom"
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
        }
        // The ID is the current millis divided by 10000, so it changes every ten seconds. Two
        // templates created in the same window share an ID.
        if (templateModel == null) {
            templateModel = TemplateModel(
                (System.currentTimeMillis() / 10000).toInt()
            )
        }

        // URIs are resolved before the first render so that the renderer and background see
        // resolved values.
        templateModel = templateModel?.let { contentProviderHelper.resolveTemplateUris(it) }
        //load first time
        templateModel?.let { onTemplateChanged(it) }

        val childFm = childFragmentManager
        val transaction = childFm.beginTransaction()
        // The child editor gets the same template instance and this fragment as its listener.
        transaction.replace(
            binding.fragmentContainer.id, MainComponentFragment(templateModel, this@CustomFragment)
        )
        transaction.commit()

        binding.ibtPlay.setOnClickListener(GeneratorClickListener(this, 0))
        binding.cvPreview.newSize.observe(viewLifecycleOwner, CallbackAdapter(this))
        binding.ibEditBg.setOnClickListener {
            // The sheet reports the choice back through onBackgroundSelected.
            val bottomSheetDialogFragment = ChangeBackgroundSheet(this@CustomFragment)
            bottomSheetDialogFragment.show(
                requireActivity().supportFragmentManager,
                ChangeBackgroundSheet::class.java.simpleName
            )
        }

        //on channge timeline
        binding.sbTimeline.setOnSeekBarChangeListener(this@CustomFragment)


    }

    override fun onTemplateChanged(tModel: TemplateModel) {
        // Any pending scope work is cancelled before the renderer is replaced.
        coroutineScope.cancel()
        // One "null" placeholder per text element, refilled on every call.
        textNames.clear()
        for (ignored in tModel.foreground.textList) {
            textNames.add("null")
        }
        this.templateModel = tModel
        // Before layout, the preview width and height are 0. The 100-pixel floor keeps the
        // renderer at 100x100 or more.
        val width = Math.max(100, binding.cvPreview.width)
        val height = Math.max(100, binding.cvPreview.height)
        val foregroundModel = this.templateModel!!.foreground
        val seekData = SeekData()
        var textNamesList = textNames

        // The renderer captures the preview size at this moment. A later resize only takes effect
        // when this method runs again.
        drawElementProcessor = FrameRenderer(
            width,
            height,
            foregroundModel,
            seekData,
            textNamesList,
            requireContext().contentResolver,
            requireContext().resources,
            requireContext().filesDir.absolutePath
        )


        // The new template is redrawn at the current timeline position, so the user's place is
        // kept.
        val bitmap = drawElementProcessor.drawFrame(binding.sbTimeline.progress.toLong())

        binding.cvPreview.loadBitmap(bitmap)
        applyBackground(tModel.background)
    }


    /**
     * Stores the background on the template and shows it. An unrecognised type changes no views,
     * but it is still stored.
     */
    fun applyBackground(bg: BackgroundModel) {
        templateModel?.background = bg
        when (bg.type) {
            "video" -> {
                try {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(
                        binding.root.context, Uri.parse(
                            bg.uri
                        )
                    )
                    // The duration comes back as a millisecond string. If it is null, the !! below
                    // throws, the catch swallows it, and the previous background stays shown.
                    val time =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    mediaMetadataRetriever.release()
                    // The timeline is scaled to microseconds: an 8000 ms video gives a max of
                    // 8,000,000.
                    binding.sbTimeline.max = time!!.toInt() * 1000
                    binding.vvBg.setVideoURI(
                        Uri.parse(
                            bg.uri
                        )
                    )
                    binding.vvBg.visibility = View.VISIBLE
                    binding.ivBg.visibility = View.INVISIBLE
                    binding.vvBg.setOnErrorListener(VideoErrorListener.instance)
                    // Aligns the video frame with the timeline's current position, converted back
                    // to milliseconds.
                    binding.vvBg.seekTo(binding.sbTimeline.progress / 1000)
                } catch (ignored: java.lang.Exception) {
                }
            }

            "image" -> {
                // Still backgrounds get a fixed timeline of 10,000,000, which is ten seconds on
                // the same microsecond scale.
                binding.sbTimeline.max = 10000000
                //solid color
                binding.ivBg.setBackgroundColor(Color.TRANSPARENT)
                //remove image.

                binding.ivBg.setImageResource(0)
                try {
                    // A null or unreadable URI throws inside this try. The catch leaves the image
                    // cleared and transparent.
                    binding.ivBg.setImageURI(android.net.Uri.parse(bg.uri))
                } catch (ignored: Exception) {
                }

                binding.ivBg.visibility = View.VISIBLE
                binding.vvBg.visibility = View.INVISIBLE
            }

            "color" -> {
                // Color backgrounds use the same fixed ten-second timeline as images.
                binding.sbTimeline.max = 10000000

                binding.vvBg.visibility = View.INVISIBLE
                binding.ivBg.visibility = View.VISIBLE
                binding.ivBg.setImageResource(0)

                try {
                    // The uri field holds a colour int as a decimal string; for example,
                    // "-16777216" is opaque black. A null or non-numeric value falls back to
                    // black.
                    binding.ivBg.setBackgroundColor(bg.uri!!.toInt())
                } catch (ignored: java.lang.Exception) {
                    binding.ivBg.setBackgroundColor(Color.BLACK)
                }
            }

            "gradient" -> {
                // Gradient backgrounds use the same fixed ten-second timeline.
                binding.sbTimeline.max = 10000000

                binding.ivBg.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBg.setImageResource(0)
                // The uri field holds two 9-character "#AARRGGBB" colours back to back, for
                // example "#FF000000#FFFFFFFF". A shorter or malformed string throws and the image
                // stays cleared. The bitmap is at least 400x100 so that an unlaid-out view still
                // gets a gradient.
                try {
                    binding.ivBg.setImageBitmap(
                        genGradient(
                            max(400, binding.ivBg.width),
                            max(
                                100,
                                binding.ivBg.height
                            ),
                            Color.parseColor(bg.uri!!.substring(0, 9)),
                            Color.parseColor(bg.uri!!.substring(9, 18))
                        )
                    )
                } catch (_: java.lang.Exception) {
                }
                binding.ivBg.visibility = View.VISIBLE
                binding.vvBg.visibility = View.INVISIBLE
            }
        }

    }

    companion object {
        const val START_POSITION = 0
    }


}
