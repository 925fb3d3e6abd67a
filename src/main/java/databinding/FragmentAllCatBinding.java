/*
 * Wraps an inflated fragment_all_cat view tree in typed, final references to the category list,
 * the no-internet view and the shimmer. Either inflate overload creates the tree and passes it to
 * bind. bind finds each required child in a fixed order, wraps the two included layouts in their
 * own bindings and builds the object. If a child is absent, bind throws a NullPointerException
 * that names its resource.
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
 * View binding for layout fragment_all_cat: the category list of AllCatFragment with its
 * no-internet view and shimmer.
 */
public final class FragmentAllCatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding over the view found at internet_error; InternetErrorBinding.bind casts that
     * view to LinearLayout.
     */
    @NonNull
    public final InternetErrorBinding internetError;

    @NonNull
    public final RecyclerView rvAllCat;

    @NonNull
    public final ShimmerBinding shimmer;

    public FragmentAllCatBinding(@NonNull ConstraintLayout rootView,
            @NonNull InternetErrorBinding internetError, @NonNull RecyclerView rvAllCat,
            @NonNull ShimmerBinding shimmer) {
        this.rootView = rootView;
        this.internetError = internetError;
        this.rvAllCat = rvAllCat;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllCatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllCatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params
        // while still returning the layout's own root rather than the parent. When attachToParent
        // is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.fragment_all_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllCatBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the absent view.
        // If rv_all_cat is missing, id holds R.id.rv_all_cat and the message ends in its
        // package:id/rv_all_cat name.
        missingId: {
            id = R.id.internet_error;
            View internetError = ViewBindings.findChildViewById(rootView, id);
            if (internetError == null) {
                break missingId;
            }
            InternetErrorBinding binding_internetError = InternetErrorBinding.bind(internetError);

            id = R.id.rv_all_cat;
            RecyclerView rvAllCat = ViewBindings.findChildViewById(rootView, id);
            if (rvAllCat == null) {
                break missingId;
            }

            id = R.id.shimmer;
            View shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            ShimmerBinding binding_shimmer = ShimmerBinding.bind(shimmer);

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FragmentAllCatBinding((ConstraintLayout) rootView, binding_internetError,
                    rvAllCat, binding_shimmer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
