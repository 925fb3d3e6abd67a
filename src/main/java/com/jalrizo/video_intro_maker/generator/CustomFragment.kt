package com.jalrizo.video_intro_maker.generator

import ac.h0_2
import ac.z_2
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
import app.coroutines.i0_2
import databinding.FragmentCustomBinding
import app.editor.ForegroundListener
import app.editor.InjectableFragment
import app.editor.MainComponentFragment
import app.editor.VideoErrorListener
import app.resources.g_2
import javax.inject.Inject
import kotlin.math.max
import app.render.FrameRenderer
import app.render.TemplateUriResolver
import ui.sheets.ChangeBackgroundSheet
import utils.genGradient

/**
 * Builds a custom template from scratch: a rendered foreground preview over a swappable
 * background, scrubbed by one timeline whose progress runs at 1000 units per millisecond of video.
 */
class CustomFragment : InjectableFragment(R.layout.fragment_custom), ForegroundListener,
    ChangeBackgroundSheet.OnBackgroundChangedListener, SeekBar.OnSeekBarChangeListener {


    private var template: TemplateModel? = null
    private lateinit var binding: FragmentCustomBinding
    private var coroutineScope: z_2 = i0_2.a(h0_2.b)
    val textNames = java.util.ArrayList<String>()
    private lateinit var drawElementProcessor: FrameRenderer

    @Inject
    lateinit var contentProviderHelper: TemplateUriResolver


    override fun onDataChanged() {

    }

    override fun onBackgroundSelected(bgModel: BackgroundModel) {
        template?.background = bgModel
        applyBackground(bgModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.custom_fragment_title_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            val intent = Intent(requireContext(), EditorActivity::class.java)
          // The "template" extra gets the string form of the current template, including any
          // background chosen so far.
          val templateAsJson =   g9.h_2().g(template);
            intent.putExtra("template", templateAsJson)
            startActivity(intent)
          // This runs after startActivity, so navigation to the editor happens even when this call
          // throws; any exception is dropped.
          try {
            m6.b_2.m(a9.a_2.a).a().a("user_created")
                .a(System.currentTimeMillis().toString()).c(templateAsJson)
          }catch (_: Exception){

          }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        try {

        i0_2.c(coroutineScope, null, 1)
        }catch (e:Exception){
            e.printStackTrace()


        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags redraw the preview; progress set from code leaves the frame as it is.
        if (seekBar == binding.sbTimeline && fromUser) {
            binding.cvPreview.loadBitmap(drawElementProcessor.drawFrame(progress))
            if (template!!.background.type == "video") {
                // VideoView seeks in milliseconds, so a progress of 2,500,000 lands at 2,500 ms.
                binding.vvBg.seekTo(progress / 1000)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // the first view that cannot be found aborts binding
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup throws before binding is assigned, naming the first required view that is
        // missing.
        val cvPreview = g_2.f(view, R.id.cv_preview) as SeekView?
            ?: throw missingView(R.id.cv_preview)
        val fragmentContainer = g_2.f(view, R.id.fragment_container) as FragmentContainerView?
            ?: throw missingView(R.id.fragment_container)
        val ibEditBg = g_2.f(view, R.id.ib_edit_bg) as ImageButton?
            ?: throw missingView(R.id.ib_edit_bg)
        val ibtPlay = g_2.f(view, R.id.ibt_play) as ImageButton?
            ?: throw missingView(R.id.ibt_play)
        val ivBg = g_2.f(view, R.id.iv_bg) as ImageView?
            ?: throw missingView(R.id.iv_bg)
        val sbTimeline = g_2.f(view, R.id.sb_timeline) as SeekBar?
            ?: throw missingView(R.id.sb_timeline)
        val vvBg = g_2.f(view, R.id.vv_bg) as VideoView?
            ?: throw missingView(R.id.vv_bg)
        binding = FragmentCustomBinding(
            view as ConstraintLayout, cvPreview, fragmentContainer, ibEditBg, ibtPlay, ivBg,
            sbTimeline, vvBg
        )
        (activity as BrowseActivity?)?.let { activity ->
            activity.supportActionBar?.let { actionBar ->
                actionBar.p("Custom")
                actionBar.m(false)
            }
        }
        // The argument only changes every 10 seconds, so two templates created within the same
        // 10-second window get the same value.
        if (template == null) {
            template = TemplateModel(
                (System.currentTimeMillis() / 10000).toInt()
            )
        }

        // URIs are resolved before the first render and before the template is handed to the child
        // fragment.
        template = template?.let { contentProviderHelper.resolveTemplateUris(it) }
        //load first time
        template?.let { onTemplateChanged(it) }

        val childFm = childFragmentManager
        val transaction = androidx.fragment.app.a_2(childFm)
        transaction.e(
            binding.fragmentContainer.id, MainComponentFragment(template, this@CustomFragment)
        )
        transaction.c()

        binding.ibtPlay.setOnClickListener {}
        binding.cvPreview.newSize.e(viewLifecycleOwner, CallbackAdapter(this))
        binding.ibEditBg.setOnClickListener {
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
        i0_2.c(coroutineScope, null, 1)
        // One "null" placeholder per text element is appended on every call, on top of any earlier
        // entries.
        for (ignored in tModel.foreground.textList) {
            textNames.add("null")
        }
        this.template = tModel
        // Before layout the preview measures 0, so a 100 px floor keeps the renderer from getting
        // an empty size.
        val width = Math.max(100, binding.cvPreview.width)
        val height = Math.max(100, binding.cvPreview.height)
        val foregroundModel = this.template!!.foreground
        val seekData = SeekData()
        // This is the same list as textNames, not a copy, so the renderer sees later additions.
        var textNamesList = textNames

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


        // The first frame is drawn at the current timeline position, so a rebuild keeps the user's
        // spot.
        val bitmap = drawElementProcessor.drawFrame(binding.sbTimeline.progress)

        binding.cvPreview.loadBitmap(bitmap)
        applyBackground(tModel.background)
    }


    fun applyBackground(bg: BackgroundModel) {
        template?.background = bg
        when (bg.type) {
            "video" -> {
                // Any failure here, including a missing duration, leaves the timeline range
                // unchanged and the video hidden.
                try {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(
                        binding.root.context, Uri.parse(
                            bg.uri
                        )
                    )
                    val time =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // The duration comes back in milliseconds. A 5,000 ms clip gives a max of
                    // 5,000,000, and clips longer than 2,147,483 ms exceed Int.
                    binding.sbTimeline.max = time!!.toInt() * 1000
                    mediaMetadataRetriever.release()
                    binding.vvBg.setVideoURI(
                        Uri.parse(
                            bg.uri
                        )
                    )
                    binding.vvBg.visibility = View.VISIBLE
                    binding.ivBg.visibility = View.INVISIBLE
                    binding.vvBg.setOnErrorListener(VideoErrorListener)
                    // This re-aligns the new video with wherever the timeline already sits.
                    binding.vvBg.seekTo(binding.sbTimeline.progress / 1000)
                } catch (ignored: java.lang.Exception) {
                }
            }

            "image" -> {
                // Still backgrounds have no length of their own, so the timeline gets a fixed
                // range of 10,000,000, or 10,000 ms at the video scale.
                binding.sbTimeline.max = 10000000
                //solid color
                binding.ivBg.setBackgroundColor(Color.TRANSPARENT)
                //remove image.

                binding.ivBg.setImageResource(0)
                try {
                    binding.ivBg.setImageURI(android.net.Uri.parse(bg.uri))
                } catch (ignored: Exception) {
                }

                binding.ivBg.visibility = View.VISIBLE
                binding.vvBg.visibility = View.INVISIBLE
            }

            "color" -> {
                binding.sbTimeline.max = 10000000

                binding.vvBg.visibility = View.INVISIBLE
                binding.ivBg.visibility = View.VISIBLE
                binding.ivBg.setImageResource(0)

                try {
                    // The uri holds a color int as a decimal string; a null or unparsable value
                    // falls back to black.
                    binding.ivBg.setBackgroundColor(bg.uri!!.toInt())
                } catch (ignored: java.lang.Exception) {
                    binding.ivBg.setBackgroundColor(Color.BLACK)
                }
            }

            "gradient" -> {
                binding.sbTimeline.max = 10000000

                binding.ivBg.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBg.setImageResource(0)
                try {
                    // The uri holds two 9-character colors back to back, such as
                    // "#FF000000#FFFFFFFF". If parsing fails, the view stays visible but blank.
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
        private val START_POSITION = 0
    }


}
