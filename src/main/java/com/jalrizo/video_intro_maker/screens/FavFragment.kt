package com.jalrizo.presentation.screen.activities_and_frags.main.favourites

import adapters.FavAdapter
import ads.AppAdsManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.jalrizo.presentation.model.TemplateModel
import com.jalrizo.video_intro_maker.R
import databinding.FragMainFavouriteBinding
import favourite.BaseFragment
import helpers.FavHelper
import javax.inject.Inject
import repository.UserControlRepository

class FavFragment : BaseFragment(R.layout.frag_main_favourite) {
    private val viewModel: FavFragmentViewModel by viewModels()
    private lateinit var binding: FragMainFavouriteBinding

    @Inject
    lateinit var userControlRepo: UserControlRepository

    @Inject
    lateinit var adapter: FavAdapter
    lateinit var helper: FavHelper

    companion object {
        private const val DEFAULT_INDEX = 0
    }


    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so favourites changed on another screen show up when the user
        // returns here.
        viewModel.refreshFavourites()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding = FragMainFavouriteBinding.bind(view)


        if (userControlRepo.isVip()) binding.lPremium.textView.text = "VIP User"
        binding.btnPremium.setOnClickListener(PremiumClickListener())
        adapter.listener = FavItemListener()
        binding.rvFavList.adapter = adapter

        val b = binding.adView
        // VIP users get the banner hidden and no ad request is made.
        if( viewModel.userControlRepo.isVip() ) AppAdsManager.hideAd(b) else {
            b.visibility = View.VISIBLE
            // Size and unit id each sit in their own try, so a failure in one still lets the other
            // run and the load below proceed.
            try {
                b.setAdSize(AdSize.n)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                b.adUnitId = b.context.getString(R.string.admob_banner_id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            b.loadAd(AdRequest.Builder().build())
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and binding is
        // not touched afterwards.
        viewModel.favourites.observe(viewLifecycleOwner, FavListUpdater())



    }




    private inner class FavListUpdater:Observer<ArrayList<TemplateModel>>
    {
        override fun onChanged( favList: ArrayList<TemplateModel> ) {

            // An empty list only shows the empty-state view and leaves the list setup as it was.
            if( favList.isNotEmpty() ){

                binding.llFragNoFavourites.gone()

                // A new helper is built on each non-empty update, and its touch helper is attached
                // to the list.
                helper = FavHelper(requireContext())
                helper.initRecyclerView(favList, adapter)

                helper.itemTouchHelper.attachToRecyclerView(binding.rvFavList)
            }

            else binding.llFragNoFavourites.visible()

        }
    }


    private inner class PremiumClickListener:View.OnClickListener
    {
        override fun onClick( v: View? ) = requireActivity().openPurchaseScreen()
    }



    private inner class FavItemListener : FavAdapter.Listener
    {


        override fun onFavouriteTemplateClicked(v: View?, position: Int) {

            if( !requireActivity().isNetworkAvailable() )
                requireActivity().toastOneTime(requireContext().getString(R.string.no_internet))
            else {


                // The position indexes the LiveData list; the result is null only when that
                // LiveData holds no list.
                val template = viewModel.favourites.value?.get(position)

                Log.d("xyz", "template: $template")

                if (template != null) {
                    requireActivity().openPreviewScreen(template.id, true)
                }
            }

        }


        override fun onDeleteItemClicked(v: View?, position: Int) {
            val favList = viewModel.favourites.value ?: return
            // Out-of-range positions are ignored.
            if (position !in favList.indices) return
            favList.removeAt(position)
            // Reassigning the same list notifies observers, which runs FavListUpdater again.
            viewModel.favourites.value = favList
        }


    }






}
