/*
 * Lifecycle Observer for FavFragment whose kind picks the reaction to a new list. Kind 0 feeds a
 * non-empty list into the fragment's adapter and hides the empty-state layout. Any other kind only
 * shows or hides that layout according to emptiness.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.jalrizo.video_intro_maker.screens.FavFragment;

import app.adapters.FavouriteTemplatesAdapter;

import java.util.ArrayList;

public final class FavListObserver implements Observer {
    public final int kind;
    public final FavFragment fragment;

    public FavListObserver(FavFragment favFragment, int i) {
        this.kind = i;
        this.fragment = favFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // Expects a non-null ArrayList; any other value throws on the cast or on isEmpty.
                ArrayList list = (ArrayList) obj;
                // An empty list leaves the adapter's previous data and the layout's visibility
                // unchanged.
                if (!list.isEmpty()) {
                    ((LinearLayout) this.fragment.binding.emptyLayout).setVisibility(View.GONE);
                    FavouriteTemplatesAdapter adapter = this.fragment.getAdapter();
                    adapter.templateCategories = list;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                ArrayList list = (ArrayList) obj;
                if (list.isEmpty()) {
                    ((LinearLayout) this.fragment.binding.emptyLayout).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) this.fragment.binding.emptyLayout).setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
