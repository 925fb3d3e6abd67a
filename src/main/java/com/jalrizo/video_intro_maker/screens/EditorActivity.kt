package com.jalrizo.presentation.screen.activities_and_frags.editor

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.Log
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jalrizo.presentation.model.SeekData
import com.jalrizo.presentation.model.TemplateModel
import com.jalrizo.presentation.model.UserInput
import com.jalrizo.presentation.model.component.BackgroundModel
import com.yalantis.ucrop.UCrop
import com.jalrizo.video_intro_maker.R
import de.AdCallback
import de.BaseActivity
import de.VideoErrorListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import qc.ActivityEditorBinding
import re.PreviewFrameProvider
import te.AdManager
import ue.buildForeground
import ue.gradientBitmap
import ue.toSeconds
import xb.DelayUtils
import xb.ToastUtils
import xb.ViewUtils
import zd.UserControlRepository

class EditorActivity: BaseActivity() {

    private lateinit var binding: ActivityEditorBinding

    lateinit var templateModel: TemplateModel

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var userControlRepo: UserControlRepository

    private var previewPlaying = false

    private val mediaPlayer = MediaPlayer()

    private var seekTime: Long = 1L

    private val handler = Handler(Looper.getMainLooper())

    private var userInput = UserInput(
        arrayListOf(), arrayListOf(), SeekData(), arrayListOf(), 0)

    private val viewModel: EditorActivityViewModel by viewModels()

    private var scope = CoroutineScope(Dispatchers.Main)




    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==UCrop.REQUEST_CROP && resultCode==RESULT_OK) {
            val templateLiveData = viewModel.templateLiveData
            // Seek positions here are microseconds: the bar max is the video duration in
            // milliseconds times 1000, and VideoView.seekTo receives seekTime / 1000 milliseconds.
            val uri = UCrop.getOutput(data!!).toString()
            val template = templateLiveData.value
            if (template != null) {
                // Writing the value back re-triggers the template observer, so applyBackground
                // shows the cropped image.
                template.background.type = "image"
                template.background.uri = uri
                templateLiveData.value = template
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        this.onBackPressedDispatcher.addCallback {
            finish()
        }

        binding.btnExportN.setOnClickListener {
            dialogFrag("Export")
        }

        val navController = Navigation.findNavController(this, R.id.editor_nav_host_fragment)
        binding.bottomNavEditor.setupWithNavController(navController)

        // Only non-premium users get the watermark; tapping it opens the watermark dialog.
        if(!userControlRepo.isUserPremium()) {
            Glide.with(this@EditorActivity)
                .load(R.raw.watermark)
                .into(binding.ivWatermark)
            binding.ivWatermark.setOnClickListener {
                dialogFrag("Watermark")
            }
        } else {
            ViewUtils.gone(binding.ivWatermark)
        }


        binding.btnPreview.setOnClickListener {
            dialogFrag(
                if (previewPlaying)
                    "Stop"
                else
                    "Play"
            )
        }

        binding.sbSeekTime.progress = seekTime.toInt()
        binding.tvSeekTime.text = "${seekTime.toInt().toSeconds()}s/${binding.sbSeekTime.max.toInt().toSeconds()}s"
        binding.sbSeekTime.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // This also runs for programmatic changes such as the delayed jump, since fromUser
                // is ignored.
                seekTime = progress.toLong()
                binding.tvSeekTime.text = "${seekTime.toInt().toSeconds()}s/${binding.sbSeekTime.max.toInt().toSeconds()}s"
                showSeekView()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        if(!userControlRepo.isUserPremium()){
            // Loads a new ad when none is stacked, otherwise shows the one already loaded.
            if (AdManager.getStack().isEmpty()) {
                AdManager.loadAndShow(this, AdCallback(this@EditorActivity))
            } else {
                AdManager.show(this, null)
            }
        }

        try {
            val string =
                if (savedInstanceState == null) {
                    intent.getStringExtra("template")
                } else {
                    savedInstanceState.getString("template")
                }
            templateModel = gson.fromJson(string, TemplateModel::class.java)
            Log.d("xyz","Applied Template: $string")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The ViewModel outlives recreation, so converting and seeding the input run only on the
        // first creation.
        if(viewModel.templateLiveData.value==null){
            val template = intent.getStringExtra("template")
            val templateModel = gson.fromJson(template,TemplateModel::class.java)
            val preparedTemplate = viewModel.templateConverter.convert(templateModel)
            viewModel.templateLiveData.value = preparedTemplate
            val userInputLiveData = viewModel.userInputLiveData
            val input = userInputLiveData.value
            if (input != null) {
                // one seek range per text and bitmap of the template
                preparedTemplate.foreground.textList.forEach {
                    input.textSDList.add(SeekData())
                    // Keeps allFontPaths the same length as textSDList, one entry per text.
                    input.allFontPaths.add("null")
                }
                preparedTemplate.foreground.bitmapList.forEach {
                    input.bitmapSDList.add(SeekData())
                }
                userInputLiveData.value = input
            }
        }


        viewModel.templateLiveData.observe(this) {
            it?.let {
                applyBackground(it.background)
            }
        }

        viewModel.messageLiveData.observe(this) {
            ToastUtils.show(this, it)
        }


        viewModel.userInputLiveData.observe(this) {
            userInput = it
            // Any input change stops playback and redraws the still frame at seekTime.
            stopPreview()
        }

        DelayUtils.runDelayed(2500){
            // The animated setProgress overload needs API 24, so older versions jump without
            // animation.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 5000000 µs puts the seek bar at 5 s.
                binding.sbSeekTime.progress = 5000000
                return@runDelayed
            }
            binding.sbSeekTime.setProgress(5000000, true)
        }

    }


    /**
     * Stops audio playback and any running preview work when the activity leaves the foreground.
     */
    override fun onPause() {
        mediaPlayer.stop()
        scope.cancel()
        super.onPause()
    }


    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString("template", gson.toJson(templateModel))
    }


    private fun stopPreview() {
        try {
            previewPlaying = false
            binding.btnPreview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prev_play,0,0,0)
            showSeekView()
            scope.cancel()
            mediaPlayer.stop()

            // Only a video background has a player position to sync with seekTime.
            if (templateModel.background.type == "video") {
                try {
                    binding.vvBgPreview.seekTo(seekTime.toInt() / 1000)
                    binding.vvBgPreview.pause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val foregroundModel = templateModel.foreground.buildForeground(userInput.textSDList, userInput.bitmapSDList)

            val previewFrameProvider = PreviewFrameProvider(
                this,
                Math.max(100, binding.seekView.width),
                Math.max(100, binding.seekView.height),
                foregroundModel,
              userInput.allSD, userInput.allFontPaths
            )

            binding.seekView.updateBitmap(
                previewFrameProvider.frameAt(seekTime))

        } catch (e: Exception) {
            ToastUtils.show(this,"Template not found. please choose a template.")
          finish()
        }
    }




    private fun showSeekView() {
        ViewUtils.hide(binding.livePreview)
        ViewUtils.show(binding.seekView)
    }


    private fun applyBackground(bgModel: BackgroundModel) {
        Log.d("xyz","Update background: $bgModel")
        when(bgModel.type) {
            "color" -> {
                // Still backgrounds have no duration of their own, so the timeline is fixed at
                // 10000000 µs (10 s).
                binding.sbSeekTime.max = 10000000
                ViewUtils.hide(binding.vvBgPreview)
                ViewUtils.show(binding.ivBgPreview)
                // Clears any earlier image so only the background color shows.
                binding.ivBgPreview.setImageResource(0)
                try {
                    // uri holds a color int as a decimal string; anything unparsable falls back to
                    // black.
                    binding.ivBgPreview.setBackgroundColor(bgModel.uri.toInt())
                } catch (e: Exception) {
                    binding.ivBgPreview.setBackgroundColor(Color.BLACK)
                }
            }
            "image" -> {
                binding.sbSeekTime.max = 10000000
                binding.ivBgPreview.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBgPreview.setImageResource(0)
                try {
                    binding.ivBgPreview.setImageURI(
                        Uri.parse(
                            bgModel.uri
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ViewUtils.show(binding.ivBgPreview)
                ViewUtils.hide(binding.vvBgPreview)
            }
            "gradient" -> {
                binding.sbSeekTime.max = 10000000
                binding.ivBgPreview.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBgPreview.setImageResource(0)
                try {
                    binding.ivBgPreview.setImageBitmap(
                        gradientBitmap(
                            Math.max(400,binding.ivBgPreview.width),
                            Math.max(100,binding.ivBgPreview.height),
                            Color.parseColor(bgModel.uri.substring(0,9)),
                            Color.parseColor(bgModel.uri.substring(9,18))
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ViewUtils.show(binding.ivBgPreview)
                ViewUtils.hide(binding.vvBgPreview)
            }
            "video" -> {
                Log.d("xyz","Bg video")
                try {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    mediaMetadataRetriever.setDataSource(this,Uri.parse(bgModel.uri))
                    val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    mediaMetadataRetriever.release()
                    Log.d("xyz","videoUri: ${bgModel.uri}")
                    Log.d("xyz","duration: $duration")
                    // A missing duration makes !! throw; the catch below then leaves the previous
                    // max in place.
                    binding.sbSeekTime.max = (duration?.toInt()!!) * 1000
                    binding.vvBgPreview.setVideoURI(Uri.parse(bgModel.uri))
                    ViewUtils.show(binding.vvBgPreview)
                    ViewUtils.hide(binding.ivBgPreview)
                    binding.vvBgPreview.setOnErrorListener(VideoErrorListener())
                    // Restores the current seek position in the new video.
                    binding.vvBgPreview.seekTo(seekTime.toInt() / 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {

        private const val DEFAULT_INDEX = 0
    }
}
