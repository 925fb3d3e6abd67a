/*
 * Shows the booster purchase screen. It inflates the layout and builds the binding by hand,
 * checking each required child view. It then attaches the feature and package adapters and
 * observes the activity-scoped LaunchViewModel: loading toggles the progress bar and purchaseId
 * toggles the boost layout. A package tap checks for a signed-in Google account and either records
 * the package's purchase id or raises the error flag. The binding is valid only between
 * onCreateView and onDestroyView, and both adapters must be assigned before onViewCreated runs.
 */
package com.velnonor.youtube_booster.presentation.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import booster.BasePurchaseFragment
import booster.FeatureAdapter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.velnonor.youtube_booster.presentation.launch.LaunchViewModel
import com.jalrizo.video_intro_maker.R
import databinding.FragmentPurchaseBoosterBinding
import kotlinx.coroutines.launch
import model.PackageItem

class PurchaseFragment : BasePurchaseFragment() {

    private var _binding: FragmentPurchaseBoosterBinding? = null
    /**
     * The getter throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Both adapters are lateinit and must be set before onViewCreated, otherwise
     * UninitializedPropertyAccessException is thrown there.
     */
    lateinit var featureAdapter: FeatureAdapter
    lateinit var packageAdapter: PackageAdapter

    /**
     * activityViewModels returns the instance scoped to the host activity, so purchaseId and
     * loading outlive this fragment's view and are shared with other fragments of that activity.
     */
    private val viewModel: LaunchViewModel by activityViewModels()

    /**
     * Some checked views (description, notes, progress_indicator, title, title_offer) are only
     * required to exist and are not stored in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_purchase_booster, container, false)
        // Every required child view is checked in turn; the first missing one is reported
        var missingId = R.id.card_feature
        val cardFeature = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card_feature)
        if (cardFeature != null) {
            missingId = R.id.description
            if (ViewBindings.findChildViewById<TextView>(view, R.id.description) != null) {
                // missingId is moved forward before each lookup. Example: if layout_boost is
                // absent, the branch exits with missingId equal to R.id.layout_boost, and that
                // name goes into the exception.
                missingId = R.id.layout_boost
                val layoutBoost = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_boost)
                if (layoutBoost != null) {
                    missingId = R.id.notes
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.notes) != null) {
                        missingId = R.id.progress
                        val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                        if (progress != null) {
                            missingId = R.id.progress_indicator
                            if (ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator) != null) {
                                missingId = R.id.recycler_view_features
                                val recyclerViewFeatures =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_features)
                                if (recyclerViewFeatures != null) {
                                    missingId = R.id.recycler_view_packages
                                    val recyclerViewPackages =
                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_packages)
                                    if (recyclerViewPackages != null) {
                                        // The title view is looked up with the id from
                                        // com.yalantis.ucrop.R, not from the app's own R.
                                        missingId = com.yalantis.ucrop.R.id.title
                                        if (ViewBindings.findChildViewById<MaterialTextView>(view, com.yalantis.ucrop.R.id.title) != null) {
                                            missingId = R.id.title_offer
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.title_offer) != null) {
                                                missingId = R.id.view
                                                val boostView = ViewBindings.findChildViewById<View>(view, R.id.view)
                                                if (boostView != null) {
                                                    // The cast requires the inflated root to be a
                                                    // ConstraintLayout; any other root type throws
                                                    // ClassCastException.
                                                    val root = view as ConstraintLayout
                                                    _binding = FragmentPurchaseBoosterBinding(
                                                        root,
                                                        cardFeature,
                                                        layoutBoost,
                                                        progress,
                                                        recyclerViewFeatures,
                                                        recyclerViewPackages,
                                                        boostView
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, so the message names the
        // missing view, not a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup Feature RecyclerView
        binding.recyclerViewFeatures.adapter = featureAdapter

        // Setup Package RecyclerView
        packageAdapter.listener = PackageClickListener() // Attach the click listener to the adapter
        binding.recyclerViewPackages.adapter = packageAdapter

        // Show the progress bar while loading
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed and does not touch the binding after that.
            viewModel.loading.collect { loading ->
                binding.progress.visibility = if (loading == true) View.VISIBLE else View.GONE
            }
        }

        // Show the boost layout once a package is chosen
        viewLifecycleOwner.lifecycleScope.launch {
            // StateFlow hands the current value to a new collector, so a recreated view restores
            // the boost layout if a package was already chosen.
            viewModel.purchaseId.collect { purchaseId ->
                binding.layoutBoost.visibility = if (purchaseId != null) View.VISIBLE else View.GONE
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references that would otherwise outlive the
        // destroyed view.
        _binding = null
    }

    /**
     * Declared inner so it can reach viewModel and requireContext of the enclosing fragment.
     */
    inner class PackageClickListener : PackageAdapter.OnPackageClickListener {
        override fun onPackageSelected(packageItem: PackageItem) {
            // Handle package selection
            val account = GoogleSignIn.getLastSignedInAccount(requireContext())
            // getLastSignedInAccount returns null when no Google account is signed in on this
            // context, which sends the tap to the error path.
            if (account != null) {
                viewModel.setPurchaseId(packageItem.purchaseId)
            } else {
                viewModel.setErrorMessage(true)
            }
        }
    }
}
