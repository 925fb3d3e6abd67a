/*
 * Ties BrowseActivity's screen layout to typed fields. inflate turns the layout into views and
 * passes the inflated root to bind, which looks up each required child by id. bind then either
 * builds the binding or throws, naming the id it could not find. Callers reach the navigation bar,
 * update banner and button through the fields, and give getRoot to the activity as its content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrizo.video_intro_maker.R;

/**
 * View binding for layout activity_browse, BrowseActivity's screen: the bottom navigation and the
 * soft-update banner with its button.
 */
public final class ActivityBrowseBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it is given to ConstraintLayout, so a
     * layout with another root type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavBrowse;

    @NonNull
    public final Button updateButton;

    @NonNull
    public final ConstraintLayout updateLayout;

    private ActivityBrowseBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNavBrowse, @NonNull Button updateButton,
            @NonNull ConstraintLayout updateLayout) {
        this.rootView = rootView;
        this.bottomNavBrowse = bottomNavBrowse;
        this.updateButton = updateButton;
        this.updateLayout = updateLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off even when attaching, because inflating with attach on would
        // return the parent rather than the layout's own root, and bind must receive the layout
        // root; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_browse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowseBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so when a lookup returns null the
        // break leaves it naming that view for the message below.
        int id;
        missingId: {
            id = R.id.bottom_nav_browse;
            BottomNavigationView bottomNavBrowse = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavBrowse == null) {
                break missingId;
            }

            id = R.id.update_button;
            Button updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.update_layout;
            ConstraintLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
            if (updateLayout == null) {
                break missingId;
            }

            return new ActivityBrowseBinding((ConstraintLayout) rootView, bottomNavBrowse,
                    updateButton, updateLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
