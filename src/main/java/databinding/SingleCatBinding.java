/*
 * Builds a typed view of fragment_single_cat with the same three parts and lookup order as
 * FragmentAllCatBinding: an included no-internet view, a recycler view at rv_single_cat and an
 * included shimmer. inflate creates the tree and calls bind. bind finds each child, wraps the two
 * included roots with InternetErrorBinding.bind and ShimmerBinding.bind, and passes everything to
 * the private constructor. Within this class, bind is the only path to an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrizo.video_intro_maker.R;

/**
 * View binding for layout fragment_single_cat: the template grid of SingleCatFragment with its
 * no-internet view and shimmer.
 */
public final class SingleCatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final InternetErrorBinding internetError;

    @NonNull
    public final RecyclerView rvSingleCat;

    @NonNull
    public final ShimmerBinding shimmer;

    private SingleCatBinding(@NonNull ConstraintLayout rootView,
            @NonNull InternetErrorBinding internetError, @NonNull RecyclerView rvSingleCat,
            @NonNull ShimmerBinding shimmer) {
        this.rootView = rootView;
        this.internetError = internetError;
        this.rvSingleCat = rvSingleCat;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleCatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleCatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the returned view is the ConstraintLayout root, not the
        // parent. Attaching then happens through addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_single_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleCatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.internet_error;
            View internetError = ViewBindings.findChildViewById(rootView, id);
            if (internetError == null) {
                break missingId;
            }
            // The nested bind casts the found view to LinearLayout, so a view of another class at
            // internet_error throws ClassCastException here, not the missing-view exception.
            InternetErrorBinding binding_internetError = InternetErrorBinding.bind(internetError);

            id = R.id.rv_single_cat;
            RecyclerView rvSingleCat = ViewBindings.findChildViewById(rootView, id);
            if (rvSingleCat == null) {
                break missingId;
            }

            id = R.id.shimmer;
            View shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            ShimmerBinding binding_shimmer = ShimmerBinding.bind(shimmer);

            return new SingleCatBinding((ConstraintLayout) rootView, binding_internetError,
                    rvSingleCat, binding_shimmer);
        }
        // id still holds the lookup that failed, such as R.id.shimmer when the first two succeed.
        // getResourceName turns it into package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
