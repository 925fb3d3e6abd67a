/*
 * Shows the template categories screen: a recycler whose ConcatAdapter puts a video booster header
 * before one row per category, a shimmer placeholder while loading, and an error view with retry
 * when offline. Category rows reach verticalItems in two ways: they are appended one at a time
 * through the CategoryRepository.Callback, and replaced wholesale from the view model's LiveData.
 * Favourite toggles update the adapter and are saved to shared preferences as one string, which
 * onViewCreated reads back before the adapter is attached. Both loading paths touch binding, so
 * they must only run after onViewCreated has bound it.
 */
package com.jalrizo.presentation.screen.activities_and_frags.main.templates

import adapter.CategoryVerticalAdapter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.bumptech.glide.Glide
import com.jalrizo.presentation.model.TemplateModel
import com.jalrizo.presentation.model.selecterdatamodel.VerticalModel
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.databinding.FragMainAllCatBinding
import home.BaseFragment
import home.HeaderVideoBoosterAdapter
import javax.inject.Inject
import loader.StackLoader
import loading.LoadingHelper
import repository.CategoryRepository
import repository.UserControlRepository
import utils.listToString
import utils.stringToList

class AllCatFragment : BaseFragment(R.layout.frag_main_all_cat), CategoryRepository.Callback {
    private val viewModel : AllCatFragmentViewModel by viewModels()
    private lateinit var binding: FragMainAllCatBinding
    @Inject
    lateinit var userControlRepo: UserControlRepository
    private lateinit var headerVideoBoosterAdapter: HeaderVideoBoosterAdapter
    @Inject
    lateinit var categoryVerticalAdapter: CategoryVerticalAdapter
    @Inject
    lateinit var sharedPref: SharedPreferences
    @Inject
    lateinit var loadingHelper: LoadingHelper
    /**
     * Backing list shared by both loading paths and handed to categoryVerticalAdapter; indexes
     * here are the adapter's own positions.
     */
    private   val verticalItems = ArrayList<VerticalModel>()

    private lateinit var navController: NavController

    /**
     * Empty categories are dropped, and the first non-empty one hides the shimmer. The new row
     * goes at the last index: with three rows already present it becomes the fourth and is
     * reported inserted at position 3.
     */
    override fun onCategoryLoaded(categoryName:String, list: ArrayList<TemplateModel>) {
        if (list.isEmpty()) return
        if (binding.shimmer.root.isVisible) binding.shimmer.root.gone()
        verticalItems.add(VerticalModel(categoryName, list))
        categoryVerticalAdapter.notifyItemRangeInserted(verticalItems.size - 1, 1)
    }

    companion object{
        val BOOSTER_PRODUCT_IDS = listOf(
            "com.video_intro_maker.booster10",
            "com.video_intro_maker.booster05",
            "com.video_intro_maker.booster01"
        )
    }

    /**
     * Resets the screen to the loading state, and the shimmer stays until category data arrives;
     * when offline it is swapped for the error view and no load starts.
     */
    private fun refreshContent() {
        binding.svItemContainer.gone()
        binding.internetError.root.gone()
        binding.shimmer.root.beVisible()

        if (requireContext().isInternetConnected()) {
            viewModel.loadCategories()
        } else {
            binding.shimmer.root.gone()
            binding.svItemContainer.gone()
            binding.internetError.root.beVisible()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding= FragMainAllCatBinding.bind(view)

        Glide.with(binding.btnBoosterPremium).load(R.drawable.ic_gift_box).into(binding.btnBoosterPremium)
        binding.btnBoosterPremium.setOnClickListener{
            // Navigation to the product screen happens only when beActiveIf returns true for the
            // not-premium condition.
            if (it.beActiveIf(!userControlRepo.isUserPremium)) {
                it.findNavController().navigate(
                    R.id.action_main_frag_home_to_mainFragProduct,
                    bundleOf("selectedProductId" to 300)
                )
            }
        }
        binding.btnBoosterHome.setOnClickListener{
            if (it.beActiveIf(!userControlRepo.isUserPremium)) {
                it.findNavController().navigate(
                    R.id.action_main_frag_home_to_mainFragProduct,
                    bundleOf( "selectedProductId" to 200)
                )
            }
        }




        lifecycleScope.launchWhenCreated {
            VideoBoosterPlaylistLoader(this@AllCatFragment)
            VideoBoosterController(requireContext(),
                userControlRepo
            )

        }
        binding.btnBoosterPremium.setOnClickListener {
            if (it.beActiveIf(!userControlRepo.isUserPremium)) {
                navController.navigateSafely(R.id.action_main_frag_home_to_mainFragProduct)
            }
        }
        userControlRepo.refresh()
        binding.lCustomOrder.root.setOnClickListener {
            if (it.beActiveIf(!userControlRepo.isUserPremium)) {
                it.findNavController().navigate(
                    R.id.action_main_frag_home_to_mainFragProduct
                )
            }
        }

        // Disabling the button for 1500 ms stops repeated taps from launching several loads in a
        // row.
        binding.internetError.btnRetry.setOnClickListener {
            it.isEnabled = false
            refreshContent()
            it.postDelayed({ it.isEnabled = true }, 1500)
        }

        // Looked up after the click listeners are set; they read navController only when tapped,
        // and by then it is assigned.
        navController = binding.root.findNavController()

        val listener: HeaderVideoBoosterAdapter.OnPlayerActionsListener = object : HeaderVideoBoosterAdapter.OnPlayerActionsListener {
            override fun onFullscreenClicked() {
                VideoBoosterController.setToFullScreen()
            }

            override fun onBoostButtonClicked(videoBoosterModel: VideoBoosterModel?, isPlaying : Boolean) {
                videoBoosterModel?.apply {
                    VideoBoosterController.switchOnVideoChange(videoBoosterModel,isPlaying)
                }
            }
        }

        headerVideoBoosterAdapter = HeaderVideoBoosterAdapter(listener)

        // Keeps FavTemplatesMain and the adapter's favList in step, and saves the whole serialized
        // favList under one key on every toggle. It then resubmits the rows so they rebind, and
        // returns true to the adapter.
        categoryVerticalAdapter.like = { favourite, templateModel ->
            if (favourite) {
                FavTemplatesMain.addTemplate(templateModel)
                categoryVerticalAdapter.addToFavList(templateModel)
            } else {
                FavTemplatesMain.removeTemplate(templateModel)
                categoryVerticalAdapter.removeFromFavList(templateModel)
            }
            sharedPref.edit() {
                putString(
                    "FAVOURITE_TEMPLATES_STRING",
                    listToString(
                        categoryVerticalAdapter.favList
                    )
                )
            }
            categoryVerticalAdapter.submitList(verticalItems)
            true
        }

        // Favourites are restored before the adapter is attached, so the first bind already sees
        // them.
        val favData = sharedPref.getString("FAVOURITE_TEMPLATES_STRING", "")!!
        categoryVerticalAdapter.favList = favData.stringToList()
        categoryVerticalAdapter.notifyDataSetChanged()

        // The header comes first, so category rows sit after the header's items in the recycler.
        binding.rvAllCat.adapter = ConcatAdapter(
            headerVideoBoosterAdapter,
            categoryVerticalAdapter
        )

        context?.let {
            StackLoader.load(it, null)
        }

        // Rows are replaced only when the emitted list holds something not already present. If the
        // callback has added A and B and the LiveData emits [A], nothing changes; emitting [C]
        // replaces all rows with C. The initial empty value changes nothing, so the shimmer stays
        // until rows exist. isDataFullyBind is set on every emission, empty or not.
        viewModel.categories.observe(viewLifecycleOwner) {
            if (!verticalItems.containsAll(it)) {
                verticalItems.clear()
                verticalItems.addAll(it)
                categoryVerticalAdapter.submitList(verticalItems)
                categoryVerticalAdapter.notifyDataSetChanged()
            }
            if (verticalItems.isNotEmpty()) { binding.shimmer.root.gone(); binding.svItemContainer.beVisible() }
            loadingHelper.isDataFullyBind = true
        }

        // Starts the first load only after the observer is registered.
        refreshContent()
    }

}
