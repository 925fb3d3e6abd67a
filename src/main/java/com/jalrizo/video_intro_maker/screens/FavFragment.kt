/*
 * Shows favourite templates, plus a banner ad for users without premium. onViewCreated binds
 * views, hooks up the adapter and premium button, sets up the ad and observes the view model's
 * templates. onResume asks the view model to reload favourites each time the screen comes back.
 * Each list change goes to FavListObserver, and item callbacks either open a template or remove a
 * favourite.
 */
package com.jalrizo.video_intro_maker.screens

import app.adapters.FavouriteTemplatesAdapter as FavAdapter
import app.editor.listeners.FavFragmentBase
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.R
import databinding.FragMainFavouriteBinding
import com.jalrizo.video_intro_maker.viewmodels.FavFragmentViewModel
import app.editor.listeners.FavListObserver
import javax.inject.Inject
import app.repository.UserRepo as UserControlRepository
import app.favourites.FavouriteTemplates
import app.render.FavouriteManager
import app.sheet.PurchaseSheet
import utils.VideoUtils

class FavFragment : FavFragmentBase(R.layout.frag_main_favourite) {
    private val viewModel: FavFragmentViewModel by viewModels()
    lateinit var binding: FragMainFavouriteBinding

    @Inject
    lateinit var userControlRepo: UserControlRepository

    @Inject
    lateinit var favouriteTemplatesAdapter: FavAdapter
    lateinit var favouriteManager: FavouriteManager
    val adapter: FavAdapter get() = favouriteTemplatesAdapter

    companion object {
        private const val DEFAULT_INDEX = 0
    }


    override fun onResume() {
        super.onResume()

        viewModel.refreshFavourites()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding = FragMainFavouriteBinding.bind(view)


        // The same premium check below hides the ad.
        if (userControlRepo.hasPremium()) binding.lPremium.textView.text = "VIP User"
        binding.btnPremium.setOnClickListener(PremiumClickListener())
        adapter.listener = FavItemListener()
        binding.rvFavList.adapter = adapter

        val adView = binding.adView
        if( userControlRepo.hasPremium() ) adView.visibility = View.GONE else {
            adView.visibility = View.VISIBLE
            // Size and unit id are each set in their own try, so an exception from either is
            // printed and setup still goes on to loadAd.
            try {
                adView.setAdSize(AdSize.BANNER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                adView.setAdUnitId(adView.context.getString(R.string.admob_banner_id))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adView.loadAd(AdRequest.Builder().build())
        }

        viewModel.templates.observe(viewLifecycleOwner, FavListUpdater())



    }




    private inner class FavListUpdater:Observer<ArrayList<TemplateModel>>
    {
        override fun onChanged( favList: ArrayList<TemplateModel> ) {

            // A non-empty list passes 0 and an empty one passes 1, and the same list is handed on
            // in both cases.
            if( favList.isNotEmpty() ){

                FavListObserver(this@FavFragment, 0).onChanged(favList)
            }

            else FavListObserver(this@FavFragment, 1).onChanged(favList)

        }
    }


    private inner class PremiumClickListener:View.OnClickListener
    {
        override fun onClick( v: View? ) = PurchaseSheet().show(parentFragmentManager, null)
    }



    private inner class FavItemListener : FavAdapter.FavouriteTemplateListener
    {


        override fun onTemplateClick(template: TemplateModel) {

            // With no network connection, only a toast appears and no template opens.
            if( !FavouriteTemplates.isNetworkConnected(requireContext()) )
                VideoUtils.showToast(requireContext().getString(R.string.no_internet), requireContext())
            else {


                Log.d("xyz", "template: $template")

                // The activity is cast to BrowseActivity, so any other host makes this throw
                // ClassCastException.
                if (template != null) {
                    (requireActivity() as BrowseActivity).openTemplate(template)
                }
            }

        }


        override fun onFavouriteToggle(template: TemplateModel) {
            // With no current list there is nothing to update, so the method returns early.
            val favList = viewModel.templates.value ?: return
            // The adapter took it off its list, which is this list; the stored ids follow.
            favouriteManager.removeFavourite(template)
            favList.remove(template)
            // Setting the same list object again still makes LiveData notify observers.
            // FavListUpdater then reruns and switches to the empty case once the last item is
            // gone.
            viewModel.templates.value = favList
        }


    }






}
