/*
 * Shows a full-height bottom sheet listing subscription packages and starts a Play Billing
 * purchase when one is picked. The injected handler supplies the adapter with the SKU list it
 * already holds and with later updates through LiveData. The adapter reports the chosen SKU back
 * through onSkuSelected, which hands it to the handler's billing client.
 */
package app.sheet

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.databinding.BottomSheetPurchaseBinding

import app.adapters.ProPackageAdapter
import app.callback.CallbackAdapter
import app.adapters.ProPackageAdapter.ProPackageSelectListener
import app.render.SubscriptionHandler

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PurchaseSheet : HiltSheetDialog(), ProPackageSelectListener {

    lateinit var binding: BottomSheetPurchaseBinding

    @Inject
    lateinit var subscriptionHandler: SubscriptionHandler

    /**
     * Called by the adapter with the chosen SKU; a null SKU throws IllegalArgumentException before
     * any billing call, and requireActivity throws if the sheet is no longer attached.
     */
    override fun onSkuSelected(skuDetails: SkuDetails?) {
        val handler = subscriptionHandler
        val activity = requireActivity()
        val buyParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails ?: throw IllegalArgumentException("SKU cannot be null."))
            .build()
        // launchBillingFlow only opens the Play purchase screen over the activity; the purchase
        // result is not returned to this method.
        handler.billingClient.launchBillingFlow(activity, buyParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { return inflater.inflate(R.layout.bottom_sheet_purchase, container, false) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BottomSheetPurchaseBinding.bind(view)

        val packageAdapter = ProPackageAdapter(this)
        // The adapter is seeded with the list already held so rows show at once, then observed
        // through viewLifecycleOwner so the observer is removed when the view is destroyed.
        packageAdapter.skuDetails = subscriptionHandler.skuDetailsList
        binding.rvPackages.adapter = packageAdapter
        subscriptionHandler.skuDetailsLive.observe(viewLifecycleOwner, CallbackAdapter(packageAdapter))

        binding.ibdClose.setOnClickListener { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog : BottomSheetDialog = BottomSheetDialog(requireContext(), theme)

        // Peek height is the full display height, so even the collapsed state shows the whole
        // sheet.
        mDialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
        }
        return mDialog
    }

    companion object {
        const val ZERO = 0
    }
	
}
