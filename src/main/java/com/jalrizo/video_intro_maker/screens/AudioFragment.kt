/*
 * Builds the background-audio editing panel: it binds its views by hand, shows a poster ad unless
 * the user has premium, and passes audio changes to the editor's shared view model. onCreateView
 * must finish before onViewCreated runs. onViewCreated creates an empty AudioModel, takes the view
 * model from the hosting EditorActivity as the listener, and hands button clicks and seek changes
 * to helper listener objects. When an audio result for request code 41 arrives, the file's
 * duration is read, the seek card is refreshed through updateAudioView, and the new model goes to
 * the listener. The binding and audioModel are the state these steps share.
 */
package com.jalrizo.video_intro_maker.screens

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import app.callback.CallbackAdapter
import app.pritanex.CardTransitions
import app.editor.listeners.AudioClickListener
import app.editor.listeners.AudioSeekListener
import app.editor.listeners.HiltAudioFragment
import app.repository.UserRepo

import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.component.AudioModel
import com.jalrizo.video_intro_maker.viewmodels.EditorActivityViewModel

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentAudioBinding

import javax.inject.Inject

import utils.EditorHelper

import androidx.viewbinding.ViewBindings

@AndroidEntryPoint
class AudioFragment : HiltAudioFragment(R.layout.fragment_audio) {

    /**
     * Assigned in onCreateView only after every required child view is found; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAudioBinding
    /**
     * Exposed to Java callers as a plain field. It stays null until onViewCreated sets it, and
     * until then onActivityResult skips the notification.
     */
    @JvmField var listener: AudioCallback? = null
    /**
     * Holds the current audio selection; it is replaced on each successful pick and on every
     * updateAudioView call.
     */
    lateinit var audioModel: AudioModel
    lateinit var viewModel: EditorActivityViewModel
    /**
     * Supplied by Hilt and read in onCreateView to decide whether the ad card is filled or hidden.
     */
    @Inject
    lateinit var userControlRepo: UserRepo



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the root is later cast to ScrollView, so
        // the layout root has to be one.
        val view = inflater.inflate(R.layout.fragment_audio, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.cv_ad
        // A null lookup returns from this labelled block before the root is returned, so control
        // falls through to the exception below, with missingId naming the view that was not found.
        run bind@{
            val cvAd = ViewBindings.findChildViewById(view, R.id.cv_ad) as CardView? ?: return@bind
            missingId = R.id.cv_audio_seek
            val cvAudioSeek = ViewBindings.findChildViewById(view, R.id.cv_audio_seek) as CardView? ?: return@bind
            missingId = R.id.ibt_pick_audio_gallery
            val ibtPickAudioGallery =
                ViewBindings.findChildViewById(view, R.id.ibt_pick_audio_gallery) as ImageButton? ?: return@bind
            missingId = R.id.ibt_pick_audio_lib
            val ibtPickAudioLib =
                ViewBindings.findChildViewById(view, R.id.ibt_pick_audio_lib) as ImageButton? ?: return@bind
            missingId = R.id.ibt_remove_bg_audio
            val ibtRemoveBgAudio =
                ViewBindings.findChildViewById(view, R.id.ibt_remove_bg_audio) as ImageButton? ?: return@bind
            missingId = R.id.sb_audio_start_time
            val sbAudioStartTime =
                ViewBindings.findChildViewById(view, R.id.sb_audio_start_time) as SeekBar? ?: return@bind
            missingId = R.id.textView10
            val hint1 = ViewBindings.findChildViewById(view, R.id.textView10) as TextView? ?: return@bind
            missingId = R.id.textView14
            val hint3 = ViewBindings.findChildViewById(view, R.id.textView14) as TextView? ?: return@bind
            missingId = R.id.tv_audio_start_time
            val tvAudioStartTime =
                ViewBindings.findChildViewById(view, R.id.tv_audio_start_time) as TextView? ?: return@bind
            missingId = R.id.tv_bg_audio_name
            val tvBgAudioName =
                ViewBindings.findChildViewById(view, R.id.tv_bg_audio_name) as TextView? ?: return@bind
            binding = FragmentAudioBinding(
                view as ScrollView, cvAd, cvAudioSeek, ibtPickAudioGallery, ibtPickAudioLib,
                ibtRemoveBgAudio, sbAudioStartTime, hint1, hint3, tvAudioStartTime, tvBgAudioName
            )
            //ads
            if (!userControlRepo.hasPremium()){
                // The ad view is inserted at index 0 of the card, stretched to the card's width
                // and sized to its own height.
                val posterAdView = layoutInflater.inflate(R.layout.view_poster_ad_view,null,)
                binding.cvAd.addView(posterAdView,0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
            }else{
                // Premium users get no ad, and the empty card takes up no space.
                binding.cvAd.visibility = View.GONE
            }


            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        audioModel = AudioModel()
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // EditorActivity.
        viewModel = (activity as EditorActivity).getEditorViewModel()
        // This assignment compiles only because the view model implements AudioCallback, so picks
        // reach it through onAudioChanged.
        listener = viewModel

        // Observation is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with a new one.
        viewModel.template.observe(viewLifecycleOwner, CallbackAdapter(this))

        // Each button gets its own index (0, 1 or 2) in the shared click listener class.
        binding.ibtPickAudioGallery.setOnClickListener(AudioClickListener(this, 0))
        binding.ibtPickAudioLib.setOnClickListener(AudioClickListener(this, 1))
        binding.ibtRemoveBgAudio.setOnClickListener(AudioClickListener(this, 2))
        binding.sbAudioStartTime.setOnSeekBarChangeListener(AudioSeekListener(this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 41 that come back with RESULT_OK are handled; other codes
        // and cancelled picks change nothing.
        if (requestCode == 41) {
            if (resultCode == Activity.RESULT_OK) {
                // A null Intent or Uri becomes the string "null", which is four characters long,
                // so updateAudioView treats it as no audio.
                audioModel = AudioModel(data?.data.toString())
                val duration = getAudioDuration(audioModel.uri)
                // The slider starts at DEFAULT_OFFSET, which is zero.
                updateAudioView(audioModel, duration, DEFAULT_OFFSET.toLong())
                listener?.onAudioChanged(audioModel)
            }
        }
    }

    /**
     * Reads the track length in milliseconds from the content Uri and returns it times 1000, minus
     * one million. For example, a 5000 ms track yields 4,000,000. If any step throws, the 1000 ms
     * default is kept and the result is 0.
     */
    fun getAudioDuration(uri: String): Long {
        lateinit var retriever: MediaMetadataRetriever
        var timeInMillis: Long = 1000L
        try {
            retriever = MediaMetadataRetriever()
            val file = requireContext().contentResolver.openFileDescriptor(Uri.parse(uri), "r")
            // use closes the descriptor once setDataSource returns.
            file.use { retriever.setDataSource(it?.fileDescriptor) }
            // The !! turns missing duration metadata into an exception, which is caught below and
            // leaves the default in place.
            val time: String =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!

            timeInMillis = time.toLong()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        finally { retriever.release() }
        return (timeInMillis.toInt() * 1000L) - (1000000L)
    }

    /**
     * Shows the seek card and hides both pick buttons when the model holds audio, and does the
     * reverse when it does not. The seek bar's max comes from maxDuration and its position from
     * progress, both narrowed to Int.
     */
    fun updateAudioView(model: AudioModel, maxDuration: Long, progress: Long) {
        audioModel = model

        // A uri longer than seven characters counts as a selection; a shorter one, such as "null",
        // shows the pick buttons instead.
        if (model.uri.length > 7) {
            try {
                binding.cvAudioSeek.visibility = View.VISIBLE
                binding.ibtPickAudioGallery.visibility = View.INVISIBLE
                binding.ibtPickAudioLib.visibility = View.INVISIBLE

                binding.tvBgAudioName.text = EditorHelper.getFileName(audioModel.uri)
                // The label is the scaled progress value followed by "s".
                val startTime = CardTransitions.scaleFromSeek(progress.toInt()).toString() + "s"
                binding.tvAudioStartTime.text = startTime
                // The max is set before the progress because SeekBar clamps progress to the
                // current max, and an older, smaller max would cut the value.
                binding.sbAudioStartTime.max = maxDuration.toInt()
                binding.sbAudioStartTime.progress = progress.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                binding.cvAudioSeek.visibility = View.INVISIBLE
                binding.ibtPickAudioGallery.visibility = View.VISIBLE
                binding.ibtPickAudioLib.visibility = View.VISIBLE

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Implemented by the editor view model. onAudioChanged is sent from onActivityResult after
     * each successful pick.
     */
    interface AudioCallback {
        fun onAudioChanged(audioModel: AudioModel)
        fun onStartTimeChanged(startTime: Long)
    }

    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }
}
