/*
 * Binds frag_main_favourite's ConstraintLayout root, four views and one included layout. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up ad_view,
 * btn_premium, empty_layout, l_premium and rv_fav_list in that order and throws, naming the first
 * missing id. The l_premium view itself is not stored: PremiumLabelBinding.bind wraps it, and
 * lPremium keeps that nested binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.jalrizo.video_intro_maker.R;

/**
 * View binding for layout frag_main_favourite: FavFragment's premium line, favourites list,
 * banner and empty view.
 */
public final class FragMainFavouriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final Button btnPremium;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * A nested binding built by PremiumLabelBinding.bind from the view with id l_premium.
     */
    @NonNull
    public final PremiumLabelBinding lPremium;

    @NonNull
    public final RecyclerView rvFavList;

    private FragMainFavouriteBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
            @NonNull Button btnPremium, @NonNull LinearLayout emptyLayout,
            @NonNull PremiumLabelBinding lPremium, @NonNull RecyclerView rvFavList) {
        this.rootView = rootView;
        this.adView = adView;
        this.btnPremium = btnPremium;
        this.emptyLayout = emptyLayout;
        this.lPremium = lPremium;
        this.rvFavList = rvFavList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragMainFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragMainFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is this layout itself; a non-null parent lends layout
        // params, and addView below needs parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_main_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragMainFavouriteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_view;
            AdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btn_premium;
            Button btnPremium = ViewBindings.findChildViewById(rootView, id);
            if (btnPremium == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.l_premium;
            // Found as a plain View and handed to PremiumLabelBinding.bind, which runs before
            // rv_fav_list is searched.
            View lPremium = ViewBindings.findChildViewById(rootView, id);
            if (lPremium == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates from here, before the last lookup.
            PremiumLabelBinding binding_lPremium = PremiumLabelBinding.bind(lPremium);

            id = R.id.rv_fav_list;
            RecyclerView rvFavList = ViewBindings.findChildViewById(rootView, id);
            if (rvFavList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragMainFavouriteBinding((ConstraintLayout) rootView, adView, btnPremium,
                    emptyLayout, binding_lPremium, rvFavList);
        }
        // Example: with empty_layout missing, the search ends after btn_premium, and the message
        // names empty_layout's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
