package app.adapters;

import android.view.View;

/**
 * The listener field is read at click time, not at construction, so a later assignment to
 * listener takes effect.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final VerticalCategoryAdapter owner;
    public final String category;

    public CategoryClickListener(VerticalCategoryAdapter owner, String category, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        // Every kind forwards the category name the same way. When listener is null, the
        // click does nothing.
        switch (this.kind) {
            case 0: {
                VerticalCategoryAdapter adapter = this.owner;
                String categoryName = this.category;
                VerticalCategoryAdapter.VerticalCategoryActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onCategoryClick(categoryName);
                }
                break;
            }
            default: {
                VerticalCategoryAdapter adapter = this.owner;
                String categoryName = this.category;
                VerticalCategoryAdapter.VerticalCategoryActionListener listener = adapter.listener;
                if (listener != null) {
                    listener.onCategoryClick(categoryName);
                }
                break;
            }
        }
    }
}
