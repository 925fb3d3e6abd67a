/*
 * Shows template categories as a vertical list, with a shimmer placeholder while loading and an
 * error panel with a retry button when nothing loads. onViewCreated binds the child views by ID,
 * sets up the action bar and calls loadCategories. When the device is online, loadCategories
 * attaches the adapter and observes the view model's categories. Each non-empty category passed to
 * onTemplatesLoaded is appended to categoryList and announced to the adapter as one inserted row.
 * Clicks go to the host activity, the favourite manager or the navigation controller.
 */
package com.jalrizo.video_intro_maker.screens

import app.adapters.VerticalCategoryAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.editor.listeners.InjectableFragment
import app.callback.CallbackAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.selecterdatamodel.VerticalModel
import com.jalrizo.video_intro_maker.viewmodels.AllCatFragmentViewModel
import databinding.InternetErrorBinding
import databinding.ShimmerBinding
import databinding.FragmentAllCatBinding
import app.sheet.ActionClickListener
import app.render.FavouriteManager
import app.repository.TemplateRepository
import app.repository.UserRepo
import app.favourites.FavouriteTemplates
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewTreeLifecycleOwner

class AllCatFragment :
    InjectableFragment(R.layout.fragment_all_cat),
    TemplateRepository.TemplatesLoadedListener,
    VerticalCategoryAdapter.VerticalCategoryActionListener {

    /***
     *  dependencies
     */
    private val viewModel: AllCatFragmentViewModel by viewModels()
    private lateinit var binding: FragmentAllCatBinding
    private var categoryList = ArrayList<VerticalModel>()
    /**
     * These lateinit fields are not assigned here and must be set before onViewCreated runs,
     * because loading and menu creation read them; reading one that is unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userControlRepo: UserRepo
    lateinit var favouriteTemplateHandler: FavouriteManager
    lateinit var sharedPref: SharedPreferences
    lateinit var adapterAllCategory: VerticalCategoryAdapter
    var navController: NavController? = null

    /**
     * Assumes the host is a BrowseActivity; any other host makes the cast throw.
     */
    override fun onTemplateClick(model: TemplateModel) {
        (activity as BrowseActivity).openTemplate(model)
    }

    override fun onFavouriteClick(model: TemplateModel) {
        favouriteTemplateHandler.addFavourite(model)
    }

    override fun onCategoryClick(categoryName: String) {
        // The map always holds catName, so the let below always puts the category name into the
        // bundle under that key.
        val args = mapOf<String, String>("catName" to categoryName)
        navController?.navigate(
            R.id.action_allCatFragment_to_singleCatFragment,
            Bundle().apply {
                args["catName"]?.let { putString("catName", it) }
            },
            null,
        )
    }

    /***
     *  view creation and setup
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts at internet_error, so if that view is absent, the exception below names it
        // without any further checks.
        var missingId = R.id.internet_error
        val internetErrorView = ViewBindings.findChildViewById<View>(view, R.id.internet_error)
        if (internetErrorView != null) {
            val internetError = InternetErrorBinding.bind(internetErrorView)
            val rvAllCat = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_all_cat)
            if (rvAllCat != null) {
                val shimmerView = ViewBindings.findChildViewById<View>(view, R.id.shimmer)
                if (shimmerView != null) {
                    val shimmer = ShimmerBinding.bind(shimmerView)
                    // The binding is built by hand from the three found views, so every later
                    // binding access relies on this branch having run.
                    binding = FragmentAllCatBinding(
                        view as ConstraintLayout, internetError, rvAllCat, shimmer,
                    )
                    (activity as BrowseActivity?)?.supportActionBar?.apply {
                        title = "IntroLab"
                        setDisplayHomeAsUpEnabled(false)
                        // Inside apply the receiver is the action bar, but this call resolves to
                        // the fragment. It runs only when both the activity and its action bar are
                        // non-null.
                        setHasOptionsMenu(true)
                    }
                    navController = Navigation.findNavController(view)
                    loadCategories()
                    return
                }
                missingId = R.id.shimmer
            } else {
                missingId = R.id.rv_all_cat
            }
        }
        // Reached only when a required view is missing; for example, without rv_all_cat the
        // message ends with that view's full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Premium users get no extra menu items.
        if (!userControlRepo.hasPremium()) {
            inflater.inflate(R.menu.all_cat_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Retry of the no-internet view: when no category came, they are all asked for again, then
     * the list is shown as on start.
     */
    fun retry() {
        // Categories are requested again only when none arrived, so a retry after a partial load
        // keeps the data it has.
        if (viewModel.categories.value.isNullOrEmpty()) {
            viewModel.loadCategories()
        }
        loadCategories()
    }

    /***
     *  view controlling
     */
    private fun loadCategories() {
        // If the adapter still holds no vertical models 7500 ms after this call, the error panel
        // replaces the list even when the network check passed. The check is posted again on every
        // call, including retries.
        val timeoutDuration: Long = 7500
        Handler(Looper.getMainLooper()).postDelayed(
            { if (adapterAllCategory.verticalModels.isEmpty()) showNoInternet() },
            timeoutDuration,
        )

        showShimmer()
        // Without an attached view or a view lifecycle owner, nothing below runs, and the shimmer
        // keeps playing until the timeout shows the error panel.
        view?.let {
            ViewTreeLifecycleOwner.get(it)?.let { lifecycleOwner ->
                if (FavouriteTemplates.isNetworkConnected(requireContext())) {
                    showShimmer()
                    adapterAllCategory.apply {
                        this.listener = this@AllCatFragment
                        this.favouriteIds =
                            FavouriteTemplates.loadFavourites(sharedPref)
                    }
                    binding.rvAllCat.adapter = adapterAllCategory
                    // Tied to the view's lifecycle owner; each call registers a new
                    // CallbackAdapter wrapping this fragment.
                    viewModel.categories.observe(lifecycleOwner, CallbackAdapter(this))
                } else {
                    hideShimmer()
                    showNoInternet()
                }
            }
        }
    }

    private fun showShimmer() {
        binding.rvAllCat.isVisible = true
        binding.internetError.root.isVisible = false
        binding.shimmer.root.apply {
            isVisible = true
            startShimmer()
        }
    }

    fun hideShimmer() {
        binding.shimmer.root.apply {
            stopShimmer()
            isVisible = false
        }
    }

    private fun showNoInternet() {
        hideShimmer()
        binding.rvAllCat.isVisible = false
        binding.internetError.root.apply {
            isVisible = true
            // The retry listener is set anew each time the panel is shown.
            findViewById<Button>(R.id.retry).setOnClickListener(
                ActionClickListener(this@AllCatFragment),
            )
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /***
     *  callback for loaded data
     */
    override fun onTemplatesLoaded(categoryName: String, list: ArrayList<TemplateModel>) {
        // Empty categories are dropped, so they add no row and do not stop the shimmer.
        if (list.isNotEmpty()) {
            hideShimmer()
            val modal: VerticalModel = VerticalModel(categoryName, list)
            categoryList.add(modal)
            // The new row's index is the last position: adding a third category makes the size 3
            // and notifies one item inserted at index 2.
            adapterAllCategory.notifyItemRangeInserted(categoryList.size - 1, 1)
        }
    }
}
