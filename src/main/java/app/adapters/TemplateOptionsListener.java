/*
 * Click handler for one item of the favourite templates list. The kind chosen by the caller
 * selects the action: 0 opens the template through the adapter's listener, and any other value
 * starts removal. Removal takes two steps. This class shows a confirmation dialog whose remove
 * button runs RemoveTemplateListener, while cancel uses the shared no-op DialogDismissListener, so
 * it only closes the dialog.
 */
package app.adapters;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.jalrizo.video_intro_maker.model.TemplateModel;

public final class TemplateOptionsListener implements View.OnClickListener {
    public final int kind;
    public final FavouriteTemplatesAdapter owner;
    public final TemplateModel template;

    public TemplateOptionsListener(FavouriteTemplatesAdapter owner, TemplateModel template, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.template = template;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FavouriteTemplatesAdapter adapter = this.owner;
                TemplateModel selected = this.template;
                FavouriteTemplatesAdapter.FavouriteTemplateListener listener = adapter.listener;
                // Without a listener, opening does nothing.
                if (listener != null) {
                    listener.onTemplateClick(selected);
                }
                break;
            }
            default: {
                FavouriteTemplatesAdapter adapter = this.owner;
                TemplateModel selected = this.template;
                // Asks for confirmation before removing the template.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(adapter.getContext());
                builder.setMessage("Are you sure want to remove?");
                // The template bound to this item is captured now, so confirming removes exactly
                // that template.
                RemoveTemplateListener removeListener = new RemoveTemplateListener(adapter, selected);
                builder.setPositiveButton("remove", removeListener);
                DialogDismissListener cancelListener = DialogDismissListener.noOpDismiss;
                builder.setNegativeButton("cancel", cancelListener);
                builder.show();
                break;
            }
        }
    }
}
