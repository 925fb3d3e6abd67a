/*
 * One listener class serves six unrelated click actions. Each constructor fixes kind and stores
 * its three arguments in the untyped fields first, second and third, and onClick casts them back
 * according to kind. Kinds 0 and 1 mark a template as favourite in one of two template lists, and
 * kind 2 resets three sliders. Kinds 3 and 5 open a color picker for a text element, and kind 4
 * starts video processing from the editor. The casts only hold because each kind value is set by
 * exactly one constructor, and kind 5 is reached through the default branch.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel;
import com.jalrizo.video_intro_maker.screens.EditorActivity;
import com.jalrizo.video_intro_maker.screens.ForegroundFragment;
import com.jalrizo.video_intro_maker.screens.ProcessingActivity;

import app.pritanex.CardTransitions;
import databinding.TextItemBinding;
import app.editor.ForegroundListener;
import app.editor.MainComponentViewHolder;
import app.editor.TextColorListener;
import app.render.ColorPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Click handler shared by several screens; {@code kind} selects the action. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors (0 to 5). Values 0 to 4 have their own case in onClick, and
     * anything else, in practice 5, takes the default branch.
     */
    public final int kind;
    /**
     * first, second and third keep the constructor arguments in order. Their real types depend on
     * kind, so a mismatch would surface as a ClassCastException in onClick.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 2: three sliders reset together by one button.
     */
    public ActionClickListener(SeekBar firstSeekBar, SeekBar secondSeekBar, SeekBar thirdSeekBar) {
        this.kind = 2;
        this.first = firstSeekBar;
        this.second = secondSeekBar;
        this.third = thirdSeekBar;
    }

    /**
     * Kind 0: favourite button of the horizontal all-category template list.
     */
    public ActionClickListener(AllCategoryHorizontalAdapter.TemplateViewHolder holder, AllCategoryHorizontalAdapter adapter, TemplateModel template) {
        this.kind = 0;
        this.first = holder;
        this.second = adapter;
        this.third = template;
    }

    /**
     * Kind 1: favourite icon of the single-category list, whose listener may be null.
     */
    public ActionClickListener(SingleCategoryAdapter.SingleCategoryViewHolder holder, SingleCategoryAdapter adapter, TemplateModel template) {
        this.kind = 1;
        this.first = holder;
        this.second = adapter;
        this.third = template;
    }

    /**
     * Kind 4: res is a Kotlin IntRef whose element is read only at click time, so a resolution
     * stored into it after this listener is built is the one used.
     */
    public ActionClickListener(EditorActivity activity, Ref.IntRef res, AlertDialog dialog) {
        this.kind = 4;
        this.first = activity;
        this.second = res;
        this.third = dialog;
    }

    /**
     * Kind 5, handled by the default branch of onClick.
     */
    public ActionClickListener(ForegroundFragment fragment, TextModel textModel, TextItemBinding textBinding) {
        this.kind = 5;
        this.first = fragment;
        this.second = textModel;
        this.third = textBinding;
    }

    /**
     * Kind 3: color picker for a text row in the component list.
     */
    public ActionClickListener(MainComponentViewHolder.ComponentListHolder holder, TextModel text, ForegroundListener listener) {
        this.kind = 3;
        this.first = holder;
        this.second = text;
        this.third = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AllCategoryHorizontalAdapter.TemplateViewHolder holder = (AllCategoryHorizontalAdapter.TemplateViewHolder) this.first;
                AllCategoryHorizontalAdapter adapter = (AllCategoryHorizontalAdapter) this.second;
                TemplateModel template = (TemplateModel) this.third;
                // Shows the filled star, records the template id in the adapter's favouriteIds,
                // then notifies the listener. Nothing here removes an id or switches the star back
                // off.
                holder.favouriteButton.setImageResource(R.drawable.star_on);
                adapter.favouriteIds.add(template.getId());
                adapter.listener.onFavouriteClick(template);
                break;
            }
            case 1: {
                SingleCategoryAdapter.SingleCategoryViewHolder holder = (SingleCategoryAdapter.SingleCategoryViewHolder) this.first;
                SingleCategoryAdapter adapter = (SingleCategoryAdapter) this.second;
                TemplateModel template = (TemplateModel) this.third;
                holder.favouriteIcon.setImageResource(R.drawable.star_on);
                // The listener is null-checked, so without one the click still updates the icon
                // and the id set. The id is added after the callback, so a listener that reads
                // favouriteIds does not yet see the new id.
                SingleCategoryAdapter.SingleCategoryListener listener = adapter.listener;
                if (listener != null) {
                    listener.onFavouriteClick(template);
                }

                adapter.favouriteIds.add(template.getId());
                break;
            }
            case 2: {
                SeekBar firstSeekBar = (SeekBar) this.first;
                SeekBar secondSeekBar = (SeekBar) this.second;
                SeekBar thirdSeekBar = (SeekBar) this.third;
                // Resets all three sliders to their full value.
                firstSeekBar.setProgress(100);
                secondSeekBar.setProgress(100);
                thirdSeekBar.setProgress(100);
                break;
            }
            case 3: {
                MainComponentViewHolder.ComponentListHolder holder = (MainComponentViewHolder.ComponentListHolder) this.first;
                TextModel text = (TextModel) this.second;
                ForegroundListener listener = (ForegroundListener) this.third;
                // The dialog context comes from the row's root view, so it belongs to the screen
                // showing the list.
                Context context = holder.binding.root.getContext();
                int color = text.getColor();
                // The chosen color reaches TextColorListener through
                // ColorPicker.ColorListenerAdapter. The true argument lets the AmbilWarna dialog
                // offer an alpha slider.
                TextColorListener colorListener = new TextColorListener(text, listener, holder);
                AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(context, color, true, new ColorPicker.ColorListenerAdapter(colorListener));
                Window window = colorDialog.getDialog().getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(R.drawable.card_bright_with_corner);
                }

                // Buttons are colored after show() because an AlertDialog creates its buttons only
                // when shown, and getButton would return null before. -1 and -2 are the positive
                // and negative button ids.
                colorDialog.getDialog().show();
                colorDialog.getDialog().getButton(-1).setTextColor(ContextCompat.getColor(context, R.color.brand_bright));
                colorDialog.getDialog().getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.text_dim));
                break;
            }
            case 4: {
                EditorActivity activity = (EditorActivity) this.first;
                Ref.IntRef res = (Ref.IntRef) this.second;
                AlertDialog dialog = (AlertDialog) this.third;
                // Read now, not at construction, so it reflects the latest choice stored in the
                // IntRef.
                int resolution = res.element;
                Intent intent = new Intent(activity, ProcessingActivity.class);
                Object value = activity.getEditorViewModel().template.getValue();
                // Throws if the view model's template has no value yet, so processing never starts
                // without a template.
                Intrinsics.checkNotNull(value);
                // Serializing and deserializing with Gson builds a separate copy, so applying the
                // seek data below leaves the template held by the view model unchanged.
                TemplateModel model = activity.gson.fromJson(activity.gson.toJson(value), TemplateModel.class);
                // The user's text and bitmap seek settings are merged into the copy's foreground
                // before it is sent to ProcessingActivity.
                model.setForeground(CardTransitions.applySeekData(model.getForeground(), activity.userInput.getTextSDList(), activity.userInput.getBitmapSDList()));
                intent.putExtra("template", activity.gson.toJson(model));
                // userInput is updated before it is serialized two lines later, so the extra
                // carries this resolution and a watermark flag that is true only without premium.
                activity.userInput.setResolution(resolution);
                activity.userInput.setWatermark(!activity.userControlRepo.hasPremium());
                intent.putExtra("user-input", activity.gson.toJson(activity.userInput));
                activity.startActivity(intent);
                // The slide animation must follow startActivity to apply to this transition.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                dialog.dismiss();
                break;
            }
            default: {
                ForegroundFragment fragment = (ForegroundFragment) this.first;
                TextModel textModel = (TextModel) this.second;
                TextItemBinding textBinding = (TextItemBinding) this.third;
                // Kind 5 reuses the fragment's color picker, seeded with the text's current color.
                // Its callback is app.editor.listeners.TextColorListener, a different class from
                // the one kind 3 uses.
                ColorPicker colorPicker = fragment.colorPicker;
                colorPicker.pick(textModel.getColor(), new app.editor.listeners.TextColorListener(textModel, textBinding, fragment));
                break;
            }
        }
    }
}
