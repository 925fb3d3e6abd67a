/*
 * One listener class for three picker lists. The constructor records which adapter it serves (0
 * fonts, 1 gradients, 2 pro packages) and the item position. onClick looks up the item at that
 * position in the adapter's list and passes it to the adapter's listener. The position is fixed
 * when the row is bound, so if the list changes afterwards the lookup may return a different item
 * or throw IndexOutOfBoundsException.
 */
package app.adapters;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

public final class ListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Index into the adapter's list, captured at construction.
     */
    public final int position;

    public ListItemClickListener(FontPickerAdapter adapter, int position) {
        this.kind = 0;
        this.owner = adapter;
        this.position = position;
    }

    public ListItemClickListener(GradientAdapter adapter, int position) {
        this.kind = 1;
        this.owner = adapter;
        this.position = position;
    }

    public ListItemClickListener(ProPackageAdapter adapter, int position) {
        this.kind = 2;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Typed Object so one variable serves all kinds. It is cast to String for fonts and
        // gradients and to SkuDetails for packages.
        Object selected;
        switch (kind) {
            case 0: {
                FontPickerAdapter adapter = (FontPickerAdapter) this.owner;
                int index = this.position;
                FontPickerAdapter.FontSelectListener listener = adapter.listener;
                // The list is read at click time, so the item is whatever sits at that index now.
                selected = adapter.fonts.get(index);
                listener.onFontSelected((String) selected);
                break;
            }
            case 1: {
                GradientAdapter adapter = (GradientAdapter) this.owner;
                int index = this.position;
                GradientAdapter.GradientSelectListener listener = adapter.listener;
                selected = adapter.colorPairs.get(index);
                listener.onGradientSelected((String) selected);
                break;
            }
            default: {
                ProPackageAdapter adapter = (ProPackageAdapter) this.owner;
                int index = this.position;
                ProPackageAdapter.ProPackageSelectListener listener = adapter.listener;
                selected = adapter.skuDetails.get(index);
                listener.onSkuSelected((SkuDetails) selected);
                break;
            }
        }
    }
}
