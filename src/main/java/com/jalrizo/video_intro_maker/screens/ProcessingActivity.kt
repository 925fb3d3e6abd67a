package com.jalrizo.presentation.screen.activities_and_frags.processing

import ads.NativeAdListener

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.jalrizo.presentation.model.SeekData
import com.jalrizo.presentation.model.TemplateModel
import com.jalrizo.presentation.model.UserInput
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.databinding.ActivityProcessingBinding

import dagger.hilt.android.AndroidEntryPoint

import extensions.gone
import extensions.invisible
import extensions.showToast
import extensions.visible

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import processor.VideoProcessor

import repository.UserControlRepository

import util.getTempFilePath

@AndroidEntryPoint
class ProcessingActivity : AppCompatActivity() {
    private val viewModel: ProcessingActivityViewModel by viewModels()
    private lateinit var binding: ActivityProcessingBinding
    private val seekData = SeekData()
    private var showNativeAd = false
    var progressPercent = 0
    var isSaveNeeded = false
    var finalVideoPath: String? = null

    @Inject
    lateinit var userControlRepo: UserControlRepository

    @Inject
    lateinit var gson: Gson
    companion object {
        const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProcessingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keep the screen on while on progress
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.btExitProcessingActivity.visibility = View.INVISIBLE
        initProcessingState()
        // Native ad
        binding.nativeTemplate.gone()
        // The native ad is requested only when isAdAllowed() returns false, the same check
        // updateNativeAdView applies.
        if (!userControlRepo.isAdAllowed()) {
            val templateView = binding.nativeTemplate
            val adLoader = AdLoader.Builder(this, getString(R.string.admob_native_ad_id))
                .forNativeAd { nativeAd ->
                    templateView.setNativeAd(nativeAd)
                }
                .withAdListener(NativeAdListener {
                    // Set before the refresh so updateNativeAdView sees the loaded state.
                    showNativeAd = true
                    updateNativeAdView()
                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        }

        binding.ibtPlayProcessedVideo.setOnClickListener {
            binding.vvProcessedVideo.setVideoPath(finalVideoPath)
            binding.vvProcessedVideo.start()
        }
        // Finishes directly, without the confirmation that back press shows.
        binding.btSaveToGallery.setOnClickListener {
            this@ProcessingActivity.finish()
        }
        binding.btExitProcessingActivity.setOnClickListener {
            onBackPressed()
        }
        binding.btShare.setOnClickListener {
            startActivity(Intent().apply {
                action = Intent.ACTION_SEND
                type = "video/*"
                putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        this@ProcessingActivity,
                        "$packageName.intro_lab",
                        java.io.File(finalVideoPath)
                    )
                )
            })
        }
        // While loading, the ad container is hidden and the progress bar shown.
        viewModel.loading.observe(this, Observer {
            if (it) {
                binding.svAdContainer.gone()
                binding.pbProcessing.visible()
            } else {
                binding.pbProcessing.gone()
            }
        })
        viewModel.adShown.observe(this, Observer {
            if (it) {
                binding.svAdContainer.gone()
                binding.txtAdComing.gone()
                binding.tvAdAlert.gone()
            } else {
                binding.svAdContainer.visible()
                binding.svAdContainer.visible()
                binding.txtAdComing.visible()
                binding.tvAdAlert.visible()
            }
        })
        viewModel.statusText.observe(this, Observer {
            binding.icProgStatus.setImageResource(
                when (it) {
                    // Unknown states fall through to the failure icon; keep the states in step
                    // with the message mapping below.
                    STATE_ALL_MEDIA_REMOVED -> R.drawable.ic_img_alert
                    STATE_FILE_NAME_NULL -> R.drawable.ic_font_alert
                    STATE_ALL_IMAGES_CORRUPTED -> R.drawable.ic_img_alert
                    STATE_HAS_TEXT_AUDIO_FILE_ISSUES -> R.drawable.ic_text_alert
                    STATE_PREFINAL_FILE_CREATED -> R.drawable.ic_text_phase_2
                    STATE_AUDIO_STARTED -> R.drawable.ic_audio_status
                    STATE_AUDIO_ENDED -> R.drawable.ic_audio_end
                    STATE_MUXING_STATE -> R.drawable.ic_ic_mix
                    STATE_PROCESSING_ENDED -> R.drawable.ic_success
                    else -> R.drawable.ic_failed
                }
            )
            binding.tvPreparingMessage.text = getString(
                when (it) {
                    STATE_ALL_MEDIA_REMOVED -> R.string.all_imgs_l
                    STATE_FILE_NAME_NULL -> R.string.font_file_l
                    STATE_ALL_IMAGES_CORRUPTED -> R.string.all_imgs_l
                    STATE_HAS_TEXT_AUDIO_FILE_ISSUES -> R.string.txt_file_l
                    STATE_PREFINAL_FILE_CREATED -> R.string.txt_audio_phase_2_l
                    STATE_AUDIO_STARTED -> R.string.audio_l
                    STATE_AUDIO_ENDED -> R.string.audio_end_l
                    STATE_MUXING_STATE -> R.string.mux_l
                    STATE_PROCESSING_ENDED -> R.string.processing_done_l
                    else -> R.string.no_slide_l
                }
            )
            // Once processing ends, back press asks before leaving, and the simulated click starts
            // playing the result at once.
            if (it == STATE_PROCESSING_ENDED) {
                isSaveNeeded = true
                binding.apply {
                    // Visibility
                    binding.pbProcessing.gone()
                    binding.svAdContainer.gone()
                    binding.tvDotLoading.gone()
                    binding.tvPreparingMessage.gone()
                    binding.tvProgressName.gone()
                    binding.tvProgressPercent.gone()
                    binding.groupShareViews.visible()
                    ibtPlayProcessedVideo.performClick()
                }
            }
        })
        viewModel.progress.observe(this, Observer {
            binding.tvProgressName.text = when (it) {
                in PROG_MAX_MIN..100-> "Loading media:"
                in 100..200 -> "Loading text:"
                in 200..300 -> "Loading audio:"
                in 300..400 -> "Mux in progress:"
                in 400..500 -> "Mux in progress:"
                else -> "Processing media:"
            }
            // Two decimals, so a value of 123.456 is shown as 123.46.
            binding.tvProgressPercent.text = String.format("%.2f", it)
        })

        // Countdown and ad-ready observers are registered only in the else branch; otherwise the
        // ad views are hidden for the whole screen.
        if (userControlRepo.isAdAllowed()) {
            hideAdViews()
        }
        else {
            binding.apply {
                tvAdAlert.visibility = View.INVISIBLE
                txtAdComing.visibility = View.GONE
            }
            viewModel.countdownText.observe(this, Observer {
                binding.txtAdComing.text = it
            })
            viewModel.adReady.observe(this, Observer {
                if (it) {
                    binding.tvAdAlert.text = getString(R.string.ad_error_m)
                    binding.tvAdAlert.visibility = View.VISIBLE
                    binding.txtAdComing.visibility = View.GONE
                    Log.d("xyz", "No Ad: ${viewModel.adReady.value}")
                }
            })
        }
        // Process video
        // Get all argument intent
        val processing_params = gson.fromJson(
            intent.getStringExtra("user-input"),
            UserInput::class.java
        )

        val audioStartTime = processing_params.audioStartTime
        val audioPath = processing_params.allSD
        val fonts = processing_params.allFontPaths
        val resolution = processing_params.resolution
        val templateJson = intent.getStringExtra("template")

        // Without a template no processing starts; only a toast is shown.
        if (templateJson != null) {
            // Parse template
            val template = gson.fromJson(
                templateJson,
                TemplateModel::class.java
            )
            val processingViewModel = viewModel
            // Processing is started only once per view model
            if (!processingViewModel.processingStarted) {
                processingViewModel.processingStarted = true
                val app = processingViewModel.app
                val tempFilePath = getTempFilePath(app.applicationContext)
                val tempFile = File(getTempFilePath(app.applicationContext))
                // A temp file left from an earlier run is removed first; the content URI below is
                // built for the same path.
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                val context = app.applicationContext
                val existFilePath = tempFile.absolutePath
                // The authority must match the FileProvider declared for this app and the one used
                // by the share button; getUriForFile throws IllegalArgumentException for a path
                // outside the provider's configured paths.
                val tempFileUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.intro_lab",
                    File(existFilePath)
                ).toString()
                val prefinalPath = "${app.applicationContext.cacheDir.absolutePath}/prefinal.mp4"
                // Must stay equal to finalVideoPath set in initProcessingState, since the play and
                // share buttons read that field.
                val finalPath = "${app.applicationContext.cacheDir.absolutePath}/final.mp4"
                val videoProcessor = VideoProcessor(
                    tempFilePath,
                    tempFileUri,
                    prefinalPath,
                    finalPath,
                    app.applicationContext,
                    app.contentResolver,
                    app.resources,
                    processingViewModel,
                    processing_params.resolution
                )
                // This scope is not tied to the activity lifecycle, so processing keeps running on
                // the IO dispatcher after the activity is destroyed; progress reaches the UI
                // through the view model passed to VideoProcessor.
                CoroutineScope(Dispatchers.IO).launch {
                    videoProcessor.process(template, processing_params)
                }
            }
            Log.d("xyz", "Processing Template: $template")
        }
        else {
            showToast(0, this, "Something went wrong. Please thy again.")
        }
    }

    /**
     * The template is shown only after an ad has been loaded and isAdAllowed() is still false; in
     * every other case it stays gone.
     */
    private fun updateNativeAdView() {
        binding.nativeTemplate.apply {
            if (showNativeAd) {
                if (!userControlRepo.isAdAllowed()) {
                    visibility = View.VISIBLE
                }
                else {
                    gone()
                }
            }
            else {
                gone()
            }
        }
    }

    private fun hideAdViews() {
        binding.svAdContainer.let {
            it.gone()
        }
        binding.txtAdComing.let {
            it.gone()
        }
        binding.tvAdAlert.let {
            it.gone()
        }
    }
    private fun initProcessingState() {
        binding.groupProcessViews.visible()
        binding.groupShareViews.invisible()
        binding.icProgStatus.setImageResource(R.drawable.ic_waiting)
        // Same cacheDir/final.mp4 path that the processor is given as its final output.
        finalVideoPath = "${cacheDir.absolutePath}/final.mp4"
    }

    /**
     * After processing ends and no ad was requested, leaving needs confirmation; YES runs the
     * default back handling.
     */
    override fun onBackPressed() {
        if (isSaveNeeded) {
            if (!viewModel.adRequested) {
                val dialog = MaterialAlertDialogBuilder(
                    this@ProcessingActivity,
                    R.style.AlertDialogCustom
                )
                dialog.setTitle("Video not saved.")
                dialog.setMessage(R.string.exit_without_saving)
                dialog.setPositiveButton("YES") { dialogInterface, _ ->
                    super.onBackPressed()
                }
                dialog.setNegativeButton("NO") { dialogInterface, _ ->
                    dialogInterface.cancel()
                }

                val alertDialog = dialog.create()
                alertDialog.show()
            }
            else {
                super.onBackPressed()
            }
        }
    }
}
