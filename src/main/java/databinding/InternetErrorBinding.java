/*
 * Wraps the root of the internet_error layout, a LinearLayout, and exposes it through getRoot; the
 * layout's children get no fields. The constructor is private, so instances come from bind, either
 * directly or through inflate. FragmentAllCatBinding and SingleCatBinding call bind on the
 * included view they find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrizo.video_intro_maker.R;

/**
 * View binding for layout internet_error: the no-internet view with its retry button.
 */
public final class InternetErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private InternetErrorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InternetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InternetErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.internet_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InternetErrorBinding bind(@NonNull View rootView) {
        // The annotation alone does not stop a null at run time, so the null is checked here. The
        // cast below throws ClassCastException for a root that is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new InternetErrorBinding((LinearLayout) rootView);
    }
}
