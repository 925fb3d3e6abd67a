/*
 * Handles the positive button of the remove confirmation shown by TemplateOptionsListener. It
 * removes the template from the adapter's templateCategories, reports the change through
 * onFavouriteToggle, then redraws the whole list with notifyDataSetChanged.
 */
package app.adapters;

import android.content.DialogInterface;

import com.jalrizo.video_intro_maker.model.TemplateModel;

public final class RemoveTemplateListener implements DialogInterface.OnClickListener {
    public final FavouriteTemplatesAdapter owner;
    public final TemplateModel template;

    public RemoveTemplateListener(FavouriteTemplatesAdapter owner, TemplateModel template) {
        this.owner = owner;
        this.template = template;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FavouriteTemplatesAdapter adapter = this.owner;
        TemplateModel removed = this.template;

        // Any exception is printed and swallowed. The dialog still closes, and the remaining steps
        // after a failing one are skipped.
        try {
            adapter.templateCategories.remove(removed);
            FavouriteTemplatesAdapter.FavouriteTemplateListener listener = adapter.listener;
            if (listener != null) {
                listener.onFavouriteToggle(removed);
            }

            adapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
