/*
 * Shows the saved video paths from SavedWorkViewModel and sends taps to the host activity.
 * onViewCreated binds the layout and wires the premium button and adapter. It then collects the
 * view model's state while the view is STARTED and asks the view model to load. Each Success state
 * replaces items, shows or hides the empty-box icon and refreshes the adapter.
 */
package com.jalrizo.presentation.screen.activities_and_frags.main.my_videos

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalrizo.presentation.model.UiState
import com.jalrizo.video_intro_maker.R
import databinding.FragMainMyVideosBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.UserControlRepository
import videos.BaseVideosFragment
import videos.VideosAdapter

class MyVideosFragment : BaseVideosFragment(R.layout.frag_main_my_videos) {

    private val viewModel: SavedWorkViewModel by viewModels()
    lateinit var binding: FragMainMyVideosBinding
    var items: List<String> = emptyList()

    @Inject lateinit var userControlRepo: UserControlRepository

    lateinit var adapter: VideosAdapter

    companion object {
        private const val DEFAULT_INDEX = 0
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("xyz", "onViewCreated: MyVideosFragment")

        binding = FragMainMyVideosBinding.bind(view)

        // Only VIP users get the label change; otherwise the layout's own text stays.
        if (userControlRepo.isVip()) binding.lPremium.textView.text = "VIP User"
        binding.btnPremium.setOnClickListener(VideosClickListener())
        adapter = VideosAdapter(ItemClickListener(), ItemLongClickListener())
        binding.rvSavedVideos.adapter = adapter


        val state = viewModel.stateFlow

        // Shows the saved videos once they are loaded
        val collector: suspend (UiState<*>) -> Unit = { uiState ->
            if (uiState is UiState.Success) {
                // Success data is untyped, so it is filtered loosely: data that is not a list
                // gives an empty list, and non-String entries are dropped, e.g. ["a.mp4", 3]
                // becomes ["a.mp4"].
                items = (uiState.data as? List<*>)?.filterIsInstance<String>() ?: emptyList()
                binding.icEmptyBox.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                adapter.updateDataset(items)
            }
        }

        // Collect the UI state while the fragment is started
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and starts
            // again on return, and the StateFlow replays its latest state at that point.
            repeatOnLifecycle(Lifecycle.State.STARTED) { state.collect { collector(it) } }
        }

        // This can run after the launch above without losing data, because a StateFlow keeps its
        // latest value for a collector that starts later.
        viewModel.loadSavedVideos()

    }


    private inner class VideosClickListener : View.OnClickListener
    {
        override fun onClick( v: View? ) = requireActivity().openPurchaseScreen()
    }


    /**
     * A tap opens the player for the path, and a long press shares it.
     */
    private inner class ItemClickListener : (String) -> Unit
    {
        override fun invoke(path: String) = requireActivity().openVideoPlayer(path)
    }


    private inner class ItemLongClickListener : (String) -> Unit
    {
        override fun invoke(path: String) = requireActivity().shareVideo(path)
    }




}
