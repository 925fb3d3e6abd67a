/*
 * Binds the premium_label layout, a LinearLayout root with one required TextView at id textView,
 * into a final binding. inflate creates the tree and passes it to bind, which looks the text view
 * up and builds the object through the private constructor. Without that child, bind throws a
 * NullPointerException carrying the resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrizo.video_intro_maker.R;

/**
 * View binding for layout premium_label: the premium line of FavFragment.
 */
public final class PremiumLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private PremiumLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.premium_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumLabelBinding bind(@NonNull View rootView) {
        // With a single required child there is no labeled block; the lookup and the failure sit
        // inline. The message reads Missing required view with ID: followed by the
        // package:id/textView name.
        int id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PremiumLabelBinding((LinearLayout) rootView, textView);
    }
}
