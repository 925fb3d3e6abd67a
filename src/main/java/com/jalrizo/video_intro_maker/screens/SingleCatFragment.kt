/*
 * Shows the templates of one category, chosen by a navigation argument, in a grid, and lets the
 * user open a template or add it to favourites. onCreate starts a Firestore read for the category
 * and hands its success and failure to TemplateQueryListener objects built on the view model's
 * repository. Once the view exists, the fragment binds the layout, sets the action bar title and
 * calls setupList. setupList either wires the injected adapter and observes the view model's
 * templates, or shows an offline panel whose retry button runs it again. The host BrowseActivity's
 * bottom navigation is hidden while this fragment is resumed.
 */
package com.jalrizo.video_intro_maker.screens

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.SingleCategoryAdapter
import app.editor.listeners.SingleCatFragmentArgs
import app.editor.listeners.SingleCatFragmentBase
import app.favourites.FavouriteTemplates
import app.favourites.FeaturedSpanLookup
import app.render.FavouriteManager
import repository.TemplateQueryListener
import app.repository.UserRepo
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.viewmodels.SingleCatFragmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.SingleCatBinding
import observers.TemplateObserver
import utils.TitleFormatter
import javax.inject.Inject

@AndroidEntryPoint
class SingleCatFragment : SingleCatFragmentBase(R.layout.fragment_single_cat),
    SingleCategoryAdapter.SingleCategoryListener {

    private lateinit var binding: SingleCatBinding
    /**
     * Replaced by the navigation argument in onCreate, which runs before onViewCreated, so the
     * title built there uses the argument.
     */
    var catName = "general"

    private val viewModel: SingleCatFragmentViewModel by viewModels()

    private val args: SingleCatFragmentArgs by navArgs()

    @Inject
    lateinit var sharedPref: SharedPreferences

    @Inject
    lateinit var adapter: SingleCategoryAdapter

    @Inject
    lateinit var userControlRepo: UserRepo

    @Inject
    lateinit var favouriteTemplateHandler: FavouriteManager

    companion object { const val DEFAULT_VALUE = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the read below, because the category name is the Firestore document id.
        catName = args.catName
        // Loads the templates of this category into the view model
        val templateRepo = viewModel.repo
        // Results arrive asynchronously through the listeners, so nothing is returned or awaited
        // here.
        templateRepo.firestore.collection("categorywise_list").document(catName).get(templateRepo.source)
            .addOnSuccessListener(TemplateQueryListener(templateRepo, 0))
            .addOnFailureListener(TemplateQueryListener(templateRepo, 1))
    }

    override fun onResume() {
        // The cast requires the host to be BrowseActivity; any other host makes it throw.
        super.onResume()
        (activity as BrowseActivity).binding.bottomNavBrowse.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        (activity as BrowseActivity).binding.bottomNavBrowse.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SingleCatBinding.bind(view)
        // A nullable cast here, so a missing activity only skips the title setup.
        val browseActivity = activity as BrowseActivity?
        browseActivity?.supportActionBar?.apply {
            title = TitleFormatter.formatTitle(catName)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.rvSingleCat.isVisible = true
        setupList()
    }

    override fun onTemplateClick(model: TemplateModel) {
        (activity as BrowseActivity).openTemplate(model)
    }

    override fun onFavouriteClick(model: TemplateModel) {
        favouriteTemplateHandler.addFavourite(model)
    }

    fun hideShimmer() {
        binding.shimmer.root.stopShimmer()
        binding.shimmer.root.isVisible = false
    }

    fun setupList() {
        binding.internetError.root.isVisible = false
        binding.shimmer.root.isVisible = true
        binding.shimmer.root.startShimmer()
        // Takes the lifecycle owner from the view tree; with no view it returns early and leaves
        // the shimmer running.
        val lifecycle = view?.let { ViewTreeLifecycleOwner.get(it) } ?: run { return }
        requireContext().let {
            if (FavouriteTemplates.isNetworkConnected(it)) {
                // The featured span lookup is applied only for non-premium users, and the cast
                // requires the grid's layout manager to be a GridLayoutManager.
                if (!userControlRepo.hasPremium()) {
                    (binding.rvSingleCat.layoutManager as GridLayoutManager).spanSizeLookup =
                        FeaturedSpanLookup()
                }
                adapter.listener = this
                // Favourite ids are reloaded from shared preferences on every call, so a retry
                // picks up changes.
                adapter.favouriteIds = FavouriteTemplates.loadFavourites(sharedPref)
                binding.rvSingleCat.adapter = adapter
                viewModel.templates.observe(lifecycle, TemplateObserver(this))
            } else {
                hideShimmer()
                binding.internetError.root.isVisible = true
                binding.rvSingleCat.isVisible = false
                hideShimmer()
                binding.internetError.root.isVisible = true
                // Retry reruns the whole setup, including the network check.
                binding.internetError.root.findViewById<Button>(R.id.retry).setOnClickListener {
                    setupList()
                }
            }
        }
    }

}
