/*
 * Builds the home screen by inflating its layout, checking that each expected view is present, and
 * keeping the ones later code uses in a binding object. onStart shows or hides the logout controls
 * from the Google sign-in state. onViewCreated wires click listeners, starts UI-state and event
 * collection, and attaches the benefits adapter. The binding exists only between onCreateView and
 * onDestroyView, and both later callbacks dereference it with !!, so they rely on onCreateView
 * having run first.
 */
package com.velnonor.youtube_booster.presentation.home

import ad.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cd.BaseFragment
import cd.BenefitsAdapter
import cd.HomeClickListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.velnonor.youtube_booster.presentation.launch.LaunchViewModel
import com.jalrizo.video_intro_maker.R
import h6.ViewBindingUtils
import h8.LambdaClickListener
import i5.Helper
import kotlinx.coroutines.launch
import qc.FragmentHomeBoosterBinding

class HomeFragment: BaseFragment() {

    /**
     * Scoped to the host activity, so this fragment shares one LaunchViewModel instance with the
     * activity and its other fragments.
     */
    val viewModel: LaunchViewModel by activityViewModels()
    /**
     * Non-null only from onCreateView until onDestroyView; any !! access outside that window
     * throws.
     */
    var binding: FragmentHomeBoosterBinding? = null
    /**
     * Must be assigned before onViewCreated reads it for the RecyclerView, or that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var benefitsAdapter: BenefitsAdapter
    var helper : Helper? = null

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_home_booster, container, false)

        // Looks up a view the layout must contain; a missing one fails with its resource name.
        fun requiredView(id: Int): View {
            val found: View? = ViewBindingUtils.findChildViewById(view, id)
            return found
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each cast also checks the view's type, so a mismatched layout fails here with
        // ClassCastException; views whose result is dropped are only checked for presence and
        // type.
        val benefitsView = requiredView(R.id.benefits_view) as RecyclerView
        val btnBoost = requiredView(R.id.btn_boost) as RelativeLayout
        requiredView(R.id.card_benefits) as MaterialCardView
        requiredView(R.id.card_boost) as ConstraintLayout
        val cardYT = requiredView(R.id.card_YT) as MaterialCardView
        requiredView(R.id.error) as ImageView
        requiredView(R.id.gif_rocket) as ImageView
        val logoutButton = requiredView(R.id.logout_button) as MaterialButton
        val logoutText = requiredView(R.id.logout_text) as TextView
        requiredView(R.id.progress_indicator) as CircularProgressIndicator
        requiredView(R.id.scroll_view) as NestedScrollView
        requiredView(R.id.text_boost) as MaterialTextView
        requiredView(R.id.text_boost_desc) as TextView
        requiredView(R.id.text_boost_headline) as MaterialTextView
        val textInputEditText = requiredView(R.id.text_input_edit_text) as TextInputEditText
        requiredView(R.id.text_input_field) as TextInputLayout
        requiredView(R.id.textView) as TextView
        requiredView(com.yalantis.ucrop.R.id.title) as TextView

        // The inflated root itself must be a ConstraintLayout for this cast to succeed.
        val root = view as ConstraintLayout
        binding = FragmentHomeBoosterBinding(
            root,
            benefitsView,
            btnBoost,
            cardYT,
            logoutButton,
            logoutText,
            textInputEditText,
        )

        return root
    }

    override fun onStart() {
        super.onStart()

        // The logout controls are shown only while a Google account is signed in.
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        // onStart runs each time the fragment becomes visible again, so a sign-in or sign-out
        // elsewhere is reflected on return; INVISIBLE keeps the controls' layout space.
        if(account != null) {
            binding!!.logoutButton.visibility = View.VISIBLE
            binding!!.logoutText.visibility = View.VISIBLE
        } else {
            binding!!.logoutButton.visibility = View.INVISIBLE
            binding!!.logoutText.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Inside apply the receiver is the binding, which is how benefitsView below is resolved.
        binding!!.apply {

            binding!!.btnBoost.setOnClickListener(HomeClickListener(this@HomeFragment, 0))

            binding!!.logoutButton.setOnClickListener(LambdaClickListener(this@HomeFragment, 2))

            binding!!.cardYT.setOnClickListener(ActionClickListener(this@HomeFragment, 1))

            // Two separate coroutines let each collector run independently, and both are cancelled
            // when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch() {
                observeUiState()
            }

            // Also tied to the view lifecycle, so a recreated view does not add a second collector.
            viewLifecycleOwner.lifecycleScope.launch() {
                observeEvents()
            }

            benefitsView.adapter = benefitsAdapter
            // Tells the RecyclerView that adapter content changes do not change its own size, so
            // it can skip a full layout pass.
            benefitsView.setHasFixedSize(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a fragment kept on the back stack does not hold the
        // destroyed view hierarchy.
        binding = null
    }
}
