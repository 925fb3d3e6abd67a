/*
 * Shows a premium screen with a looping promo video, a product list and purchase and restore
 * buttons. Products are loaded on the view model's scope and collected into the adapter for the
 * view's lifetime. Button taps are forwarded to PremiumViewModel. The activity-scoped
 * BrowseViewModel supplies the video path.
 */
package com.jalrizo.presentation.screen.activities_and_frags.main.premium

import adapters.PremiumAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.velnonor.billingclient.BillingService
import com.jalrizo.presentation.screen.activities_and_frags.main.BrowseViewModel
import com.jalrizo.presentation.screen.dialogs.premium_dialog.PremiumViewModel
import com.jalrizo.video_intro_maker.R
import databinding.DialogPremiumBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumFragment : BaseFragment(R.layout.dialog_premium) {

    private lateinit var binding: DialogPremiumBinding
    private val  premiumViewModel: PremiumViewModel by viewModels()
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity.
     */
    private val browseViewModel: BrowseViewModel by activityViewModels()
    private var billingService : BillingService? = null
    private var adapter: PremiumAdapter? = null

    companion object { private const val  DEFAULT_VALUE = 0 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogPremiumBinding.bind(view)

        // Playback starts only once the path set below has been prepared.
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            binding.videoView.start()
        }
        // Returning true marks the error as handled, so VideoView shows no default error dialog.
        binding.videoView.setOnErrorListener { _, _, _ -> true }

        adapter = PremiumAdapter()
        binding.recyclerView.adapter = adapter

        // Loading runs on the view model's scope, so it outlives view recreation.
        premiumViewModel.viewModelScope.launch(Dispatchers.IO) {
            premiumViewModel.loadProducts()
        }

        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            premiumViewModel.products.collect { adapter?.submitList(it) }
        }

        binding.ibtnClose.visibility = View.GONE

        binding.btnPurchase.setOnClickListener { premiumViewModel.purchaseSelected(requireActivity()) }

        binding.btnRestore.setOnClickListener { premiumViewModel.restorePurchases() }

        browseViewModel.loadPremiumVideo { path -> binding.videoView.setVideoPath(path) }

    }

}
