/*
 * Shows the templates of the category named in the navigation arguments and opens the preview
 * screen when one is tapped. `loadCategory` checks connectivity first: when offline it shows an
 * error view with a retry button, and when online it asks the view model to fetch the category.
 * The view model clears `templateList` and then appends templates one at a time. Each update
 * reaches the observer, which submits the list to `templateAdapter` and swaps the shimmer for the
 * grid once the list is non-empty. The bottom navigation of `MainActivity` is hidden while this
 * screen is resumed.
 */
package com.jalrizo.presentation.screen.activities_and_frags.main.single_category

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalrizo.presentation.screen.activities_and_frags.main.MainActivity
import com.jalrizo.presentation.screen.activities_and_frags.main.iap.IapFragmentArgs
import com.jalrizo.presentation.screen.activities_and_frags.main.preview.PreviewFragmentArgs
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.databinding.FragMainSingleCatBinding
import adapter.TemplateAdapter
import constants.Categories
import extensions.hide
import extensions.show
import helper.CategoryHelper
import loading.hideShimmer
import loading.showShimmer
import network.isConnected
import repository.PremiumControlRepository
import repository.UserControlRepository
import text.formatTitle
import utils.Utils
import javax.inject.Inject

class SingleCatFragment : BaseFragment(R.layout.frag_main_single_cat) {


    @Inject
    lateinit var sharedPref: SharedPreferences

    @Inject
    lateinit var categoryHelper: CategoryHelper

    @Inject
    lateinit var userControlRepo: UserControlRepository

    @Inject
    lateinit var premiumControlRepo: PremiumControlRepository

    private lateinit var templateAdapter: TemplateAdapter

    private val viewModel by viewModels<SingleCatFragmentViewModel>()
    /**
     * Holds 0 until `onViewCreated` replaces it with the index of the category name.
     */
    private var categoryIndex = INITIAL_VALUE

    private lateinit var binding: FragMainSingleCatBinding
    private val navArgs by navArgs<SingleCatFragmentArgs>()

    private val categoryNames = Categories.LIST

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragMainSingleCatBinding.bind(view)


        with(binding) {

            btnBack.setOnClickListener { findNavController().navigateUp()}
            btnBack1.setOnClickListener { findNavController().navigateUp() }

            val catName = navArgs.catName
            // `indexOf` gives -1 when the argument is not in `Categories.LIST`.
            categoryIndex = categoryNames.indexOf(catName)

            rvCategoryName.adapter = CategoryAdapter(this@SingleCatFragment, categoryNames.size)

            // When nothing has been saved under this key, `parseTemplates` receives the empty
            // default string.
            val jsonString = sharedPref.getString("FAVOURITE_TEMPLATES_STRING", "")
            val favList = Utils.parseTemplates(jsonString!!)
            // The adapter gets 1000 as its last argument for premium users and 10 otherwise.
            templateAdapter = TemplateAdapter(requireContext(),favList,userControlRepo,premiumControlRepo, if (userControlRepo.isPremium) 1000 else 10){ position, template ->
                (requireActivity() as MainActivity).run {
                    // The helper receives the whole loaded list and the tapped position before
                    // navigation. The `!!` relies on the view model starting `templateList` with
                    // an empty list rather than null.
                    categoryHelper.setTemplateList(viewModel.templateList.value!!, position)
                }
                findNavController().navigate(R.id.previewFragment, PreviewFragmentArgs(template,position).toBundle())
            }
            rvSingleCat.adapter = templateAdapter

            if (userControlRepo.isPremium){
                binding.btnPremium.hide()
            }
            binding.btnPremium.setOnClickListener { findNavController().navigate(R.id.iapFragment, IapFragmentArgs(true).toBundle()) }

            rvSingleCat.visibility = View.VISIBLE

            // This fires once per appended template. An empty list, such as the reset at the start
            // of each fetch, keeps the shimmer showing.
            viewModel.templateList.observe(viewLifecycleOwner) {
                it?.let {
                    templateAdapter.submitList(it)
                    if (it.isNotEmpty()) { shimmer.root.hideShimmer(); rvSingleCat.show() }
                }
            }

            // Runs after the observer is registered, so every template the fetch appends is
            // observed.
            loadCategory(navArgs.catName)


        }
    }

    private fun loadCategory(catName: String) {


        with(binding){
            textTitle.text = catName.formatTitle()

            rvSingleCat.hide()
            internetError.root.hide()

            //Shimmer
            shimmer.root.showShimmer()


            // Each offline pass installs a fresh retry listener that repeats the whole load,
            // shimmer reset included, for the original category.
            if (!requireContext().isConnected()){

                internetError.root.visibility = View.VISIBLE
                rvSingleCat.hide()
                shimmer.root.hideShimmer()
                internetError.root.visibility = View.VISIBLE

                internetError.retryBtn.setOnClickListener {
                    loadCategory(navArgs.catName)
                }

            }else{

                // The view model empties the list before fetching, so a retry never duplicates
                // entries.
                viewModel.checkCategory(catName)

            }
        }




    }



    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.btmNav.hide()
    }


    override fun onPause() {
        // Restores the bottom navigation hidden in `onResume`.
        super.onPause()
        (activity as MainActivity).binding.btmNav.show()
    }




}
