/*
 * Renders a video from a template and user input passed as JSON intent extras, then lets the user
 * watch, save and share the result. onCreate wires the buttons and the view model's LiveData to
 * shared listener and observer classes, each given this activity and an index, and starts a
 * background render only once per view model. The render writes its output to final.mp4 in the
 * cache directory, the same path that share and save read. The videoReady and state.isComplete
 * flags decide whether back navigation is ignored, confirmed by a dialog, or allowed.
 */
package com.jalrizo.video_intro_maker.screens

import app.editor.listeners.ProcessingActivityBase

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.UserInput
import com.jalrizo.video_intro_maker.R
import databinding.ActivityProcessingBinding
import app.editor.listeners.ProcessingClickListener
import app.editor.listeners.ProcessingObserver
import app.viewmodel.coroutines.ProcessTemplateCoroutine
import com.jalrizo.video_intro_maker.viewmodels.ProcessingActivityViewModel
import utils.VideoUtils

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

import app.render.ProcessingMain as VideoProcessor

import app.repository.UserRepo as UserControlRepository

import util.getTempFilePath

@AndroidEntryPoint
class ProcessingActivity : ProcessingActivityBase() {
    /**
     * Obtained through viewModels(), so it outlives activity recreation such as rotation; its
     * processingStarted flag is what stops a second render from starting when onCreate runs again.
     */
    private val viewModel: ProcessingActivityViewModel by viewModels()
    lateinit var binding: ActivityProcessingBinding
    private val seekData = SeekData()
    private var showNativeAd = false
    var progressPercent = 0
    var isSaveNeeded = false
    /**
     * Assigned in initProcessingState during onCreate, before any click can read it for sharing or
     * saving.
     */
    lateinit var finalVideoPath: String
    /** Set once the finished video is in the player. */
    @JvmField var videoReady = false
    /** Dots shown after the percent, 0 to 3. */
    @JvmField var dotCount = 0
    /** isComplete once the video has been saved to the gallery. */
    val state = State()

    @Inject
    lateinit var userControlRepo: UserControlRepository

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var toast: Toast
    companion object {
        const val initialState = 0
        /** Request code of the storage permission that saving asks for. */
        const val REQUEST_CODE = 114
    }

    /**
     * Holds the saved flag in its own object so it can be shared by reference; only saveVideo sets
     * it to true.
     */
    class State {
        @JvmField var isComplete = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProcessingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keep the screen on while on progress
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.btExitProcessingActivity.visibility = View.INVISIBLE
        // Must run before the share listener can fire, because that listener reads the lateinit
        // finalVideoPath.
        initProcessingState()
        binding.playButton.setOnClickListener(ProcessingClickListener(this, 0))
        binding.downloadButton.setOnClickListener(ProcessingClickListener(this, 1))
        binding.btExitProcessingActivity.setOnClickListener {
            onBackPressed()
        }
        // Shares the final video as a content URI under the "<package>.provider" authority rather
        // than as a raw file path; getUriForFile throws if the file is outside the provider's
        // configured paths.
        binding.shareButton.setOnClickListener {
            startActivity(Intent().apply {
                action = Intent.ACTION_SEND
                type = "video/*"
                putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        this@ProcessingActivity,
                        "$packageName.provider",
                        java.io.File(finalVideoPath)
                    )
                )
            })
        }
        binding.facebookButton.setOnClickListener(ProcessingClickListener(this, 4))
        binding.whatsappButton.setOnClickListener(ProcessingClickListener(this, 5))
        viewModel.loading.observe(this, ProcessingObserver(this, 0))
        viewModel.adLoaded.observe(this, ProcessingObserver(this, 1))
        viewModel.progressTitle.observe(this, ProcessingObserver(this, 2))
        viewModel.progress.observe(this, ProcessingObserver(this, 3))
        viewModel.statusText.observe(this, ProcessingObserver(this, 4))
        viewModel.adVisible.observe(this, ProcessingObserver(this, 5))
        // Process video
        // Get all argument intent
        val processingParams = gson.fromJson(
            intent.getStringExtra("user-input"),
            UserInput::class.java
        )

        val templateJson = intent.getStringExtra("template")

        // Without a template extra, only a toast is shown, so the screen stays in its waiting
        // state.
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
                val app = processingViewModel.application
                // The temp path is computed twice, once as a string and once for the File, and
                // both calls use the application context.
                val tempFilePath = getTempFilePath(app.applicationContext)
                val tempFile = File(getTempFilePath(app.applicationContext))
                // Removes any file left at the temp path by an earlier run, so the new render does
                // not start with stale data there.
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                val context = app.applicationContext
                val existFilePath = tempFile.absolutePath
                // The processor receives the temp file both as a plain path and as a content URI
                // string built from the same file.
                val tempFileUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    File(existFilePath)
                ).toString()
                // Intermediate and final outputs go in the cache directory; the final.mp4 name
                // matches finalVideoPath set in initProcessingState.
                val prefinalPath = "${app.applicationContext.cacheDir.absolutePath}/prefinal.mp4"
                val finalPath = "${app.applicationContext.cacheDir.absolutePath}/final.mp4"
                // Besides the paths, the processor is handed the application context, content
                // resolver, resources and the view model itself.
                val videoProcessor = VideoProcessor(
                    tempFilePath,
                    tempFileUri,
                    prefinalPath,
                    finalPath,
                    app.applicationContext,
                    app.contentResolver,
                    app.resources,
                    processingViewModel,
                    processingParams.resolution
                )
                // The standalone scope on the IO dispatcher is not tied to the activity's
                // lifecycle, and nothing here cancels it, so the render keeps running after the
                // activity is destroyed.
                CoroutineScope(Dispatchers.IO).launch {
                    // ProcessTemplateCoroutine is constructed and then called straight away
                    // through its invoke operator.
                    ProcessTemplateCoroutine(videoProcessor, template, processingParams)()
                }
            }
            Log.d("xyz", "Processing Template: $template")
        }
        else {
            showToast(Toast.LENGTH_SHORT, this, "Something went wrong. Please thy again.")
        }
    }

    /**
     * Switches the preview area to the in-progress layout: the progress bar and the percent,
     * status and dot texts are shown, and the done layout is hidden but keeps its space.
     */
    fun showProgress() {
        binding.previewContainer.visible()
        binding.progressBar.visible()
        binding.percentText.visible()
        binding.statusText.visible()
        binding.dotsText.visible()
        binding.doneLayout.invisible()
    }

    /**
     * Copies the finished video to the gallery (Movies/<app name>) and marks it saved; a failed
     * copy is shown and leaves it unsaved.
     */
    fun saveVideo() {
        try {
            VideoUtils.saveToGallery(this, finalVideoPath, getString(R.string.app_name))
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(Toast.LENGTH_LONG, this, getString(R.string.video_not_saved))
            return
        }
        // This point is reached only after a successful copy; the flag lets onBackPressed leave
        // without asking.
        state.isComplete = true
        showToast(Toast.LENGTH_SHORT, this, getString(R.string.video_saved))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; an empty array, as when the request is
        // cancelled, gives null from firstOrNull, so nothing is saved.
        if (requestCode == REQUEST_CODE && grantResults.firstOrNull() == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            saveVideo()
        }
    }

    /**
     * Sets the starting look: the preview is visible, the done layout is hidden, and the status
     * icon shows the waiting image.
     */
    private fun initProcessingState() {
        binding.previewContainer.visible()
        binding.doneLayout.invisible()
        binding.icProgStatus.setImageResource(R.drawable.ic_waiting)
        finalVideoPath = "${cacheDir.absolutePath}/final.mp4"
    }

    /**
     * After processing ends and while the video is not saved, leaving needs confirmation; YES runs
     * the default back handling.
     */
    override fun onBackPressed() {
        // While videoReady is false, back presses, including the exit button's, do nothing at all,
        // so the screen cannot be left this way during processing.
        if (videoReady) {
            if (!state.isComplete) {
                val dialog = MaterialAlertDialogBuilder(
                    this@ProcessingActivity,
                    R.style.AlertDialogCustom
                )
                dialog.setTitle("Video not saved.")
                dialog.setMessage(R.string.exit_without_saving)
                // Calls the superclass directly, which skips this override's checks, so no second
                // dialog appears.
                dialog.setPositiveButton("YES") { dialogInterface, _ ->
                    super.onBackPressed()
                }
                // Cancelling only dismisses the dialog, and the user stays on this screen.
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
