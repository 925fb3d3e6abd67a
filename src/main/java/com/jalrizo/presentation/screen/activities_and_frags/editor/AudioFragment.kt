/*
 * Lets the user pick a background audio track and choose where it starts. onViewCreated binds the
 * layout, hides the seek controls until audio is chosen, attaches the pick, remove and seek
 * listeners, and observes template updates from the editor view model. When a result with request
 * code 41 arrives, onActivityResult wraps the returned URI in a new AudioModel. It then reads the
 * track's duration to size the start-time seek bar through showAudioInfo and hands the model to
 * the view model. showAudioInfo uses binding, so it must only run after onViewCreated.
 */
package com.jalrizo.presentation.screen.activities_and_frags.editor

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.jalrizo.presentation.model.component.AudioModel
import com.jalrizo.video_intro_maker.R
import editor.BaseEditorFragment
import listeners.PickLibraryListener
import listeners.RemoveBgListener
import pickers.PickGalleryListener
import utils.FileNameUtils
import utils.TimeUtils
import databinding.FragEditorAudioBinding
import extensions.hide
import editor.AudioSeekListener
import editor.TemplateObserver
import observers.ObserverWrapper

class AudioFragment : BaseEditorFragment(R.layout.frag_editor_audio) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: FragEditorAudioBinding
    var viewModel: EditorActivityViewModel? = null
    lateinit var audioModel: AudioModel
    /**
     * Scoped to the hosting activity's ViewModelStore, so this fragment shares one
     * EditorActivityViewModel instance with the activity.
     */
    val viewModelLazy = createViewModelLazy(
        EditorActivityViewModel::class,
        { requireActivity().viewModelStore },
        {
            requireActivity().defaultViewModelCreationExtras
        },
        { requireActivity().defaultViewModelProviderFactory }
    )

    // duration in microseconds, shortened by one second; 0 when it can't be read
    fun getAudioDurationMs(uri: String): Long {
        // Stays at 1000 if opening or reading the file fails, which makes the returned value 1000
        // * 1000 - 1000000 = 0.
        var duration = 1000L
        val retriever = MediaMetadataRetriever()
        try {
            val pfd =
                requireContext().contentResolver.openFileDescriptor(
                    Uri.parse(uri),
                    "r"
                )
            pfd.use { retriever.setDataSource(it?.fileDescriptor) }
            val mTime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            duration = mTime!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finally { retriever.release() }
        // Converts milliseconds to microseconds and subtracts one second; for example, a reported
        // 5000 ms gives 5000 * 1000 - 1000000 = 4000000.
        return duration.toInt() * 1000L - 1000000L
    }

    fun showAudioInfo(audioModel: AudioModel, maxAudioDuration: Long, extraAudioDuration: Long) {
        this.audioModel = audioModel
        // URIs of seven characters or fewer hide the seek layout instead of showing track details.
        if (audioModel.uri.length > 7) {
            try {
                binding.layoutAudioSeek.visibility = View.VISIBLE
                binding.tvBgAudioName.text = FileNameUtils.getFileName(this.audioModel.uri)

                binding.tvAudioStartTime.text =
                    TimeUtils.formatSeconds(extraAudioDuration.toInt()) + "s"
                // setup audio seek controls
                binding.sbAudioStartTime.max = maxAudioDuration.toInt()
                // Both the max and the progress are the given Long values truncated to Int.
                binding.sbAudioStartTime.progress = extraAudioDuration.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            try {
                binding.layoutAudioSeek.hide()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 41) {// if bg audio selected
                Log.d("xyz", "Selected Audio: ${intent?.data}")
                // Replaces the previous model entirely, so any earlier start offset is dropped and
                // the start is shown as 0.
                audioModel = AudioModel(uri = intent?.data.toString())

                //reposition audio
                showAudioInfo(
                    audioModel,
                    getAudioDurationMs(audioModel.uri),
                    DEFAULT_VALUE.toLong()
                )
                // viewModel stays null until onViewCreated runs, and the safe call skips the
                // update in that case.
                viewModel?.updateAudio(audioModel)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragEditorAudioBinding.bind(view)
        //disable audio seek controls - until background audio selected
        binding.layoutAudioSeek.hide()

        binding.ibtPickAudioGallery.setOnClickListener(PickGalleryListener(this, 3))
        binding.ibtPickAudioLib.setOnClickListener(PickLibraryListener(this, 6))
        binding.ibtRemoveBgAudio.setOnClickListener(RemoveBgListener(this, 4))

        binding.sbAudioStartTime.setOnSeekBarChangeListener(AudioSeekListener(this))

        // Gives the lateinit property a value here so that it is set before anything reads it.
        audioModel = AudioModel()
        viewModel = viewModelLazy.value
        // Observing with viewLifecycleOwner ties template delivery to the fragment's view, so
        // updates stop once the view is destroyed.
        viewModelLazy.value.templateLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(TemplateObserver(this))
        )
    }
}
