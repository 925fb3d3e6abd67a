/*
 * Fills the foreground editing screen from lifecycle Observer updates, with one instance per mode.
 * Mode 0 receives a template and rebuilds the text rows, line-color swatches, image rows and
 * whole-element controls. Any other mode copies the user's seek data, current element and font
 * paths onto the fragment. The two modes share state only through the fragment's fields. The
 * template pass reads currentElement, which the other mode stores, to place the seek bars, so
 * currentElement has to be set before a new template arrives or getSize fails on null. Row
 * listeners receive each item's position in its list, so later edits find the model by that index.
 */
package app.editor.listeners;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import app.adapters.ActionClickListener;
import app.adapters.ItemClickListener;
import app.pritanex.CardTransitions;
import databinding.TextItemBinding;
import app.sheet.ToggleVisibilityListener;
import com.jalrizo.video_intro_maker.R;
import com.jalrizo.video_intro_maker.model.TemplateModel;
import com.jalrizo.video_intro_maker.model.UserInput;
import com.jalrizo.video_intro_maker.model.elementmodel.BitmapModel;
import com.jalrizo.video_intro_maker.model.elementmodel.LineModel;
import com.jalrizo.video_intro_maker.model.elementmodel.TextModel;
import com.jalrizo.video_intro_maker.screens.ForegroundFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Observes the template and the user input for the foreground fragment.
 */
public final class ForegroundObserver implements Observer {

    /**
     * Picks the branch in onChanged: 0 casts the value to TemplateModel, and any other value casts
     * it to UserInput, so a value of the wrong type fails with ClassCastException.
     */
    public final int mode;
    /**
     * The fragment whose binding and fields both branches read and write.
     */
    public final ForegroundFragment foreground;

    /**
     * Initialize with the fragment and the kind of value observed.
     */
    public ForegroundObserver(ForegroundFragment foreground, int mode) {
        this.mode = mode;
        this.foreground = foreground;
    }

    /**
     * Builds the edit views for a new foreground, or stores the user input.
     */
    @Override
    public final void onChanged(Object any) {
        switch (this.mode) {
            case 0:
            TemplateModel template = (TemplateModel) any;
            ForegroundFragment fragment = this.foreground;

            // Create views when the foreground of the template changes
            if(template!=null && !Intrinsics.areEqual(fragment.foreground, template.getForeground())) {
                fragment.foreground = template.getForeground();
                // Rows of an earlier foreground make way for this one's.
                fragment.binding.textContainer.removeAllViews();
                fragment.binding.lineContainer.removeAllViews();
                fragment.binding.bitmapContainer.removeAllViews();
                // Set views for Text
                if(fragment.foreground.getTextList().isEmpty()) fragment.binding.textSection.setVisibility(View.GONE);
                else {
                    fragment.binding.textSection.setVisibility(View.VISIBLE);
                    // Add all the text objects to the layout
                    int index = 0;
                    // index follows each model's position in the text list, so the third text gets
                    // 2. The position, rotation and font listeners use that number to reach the
                    // same entry.
                    for(TextModel textModel: fragment.foreground.getTextList()) {
                        // With a null parent the inflater returns the row's own root, and no
                        // layout params are attached, which is why the card's params are set by
                        // hand before it is added.
                        View view = fragment.getLayoutInflater().inflate(R.layout.edit_layout_text, null, false);
                        // Find the item views, failing on the first missing one
                        ConstraintLayout expandLayout = ViewBindings.findChildViewById(view, R.id.cl_expand_text);
                        EditText textInput = ViewBindings.findChildViewById(view, R.id.et_text);
                        ImageButton fontButton = ViewBindings.findChildViewById(view, R.id.ibt_change_font);
                        ImageButton colorButton = ViewBindings.findChildViewById(view, R.id.ibt_color_text);
                        ImageButton expandButton = ViewBindings.findChildViewById(view, R.id.ibt_expand_text);
                        ImageButton positionButton = ViewBindings.findChildViewById(view, R.id.ibt_position_text);
                        ImageButton rotationButton = ViewBindings.findChildViewById(view, R.id.ibt_rotation_text);
                        // Zero means every view was found. Otherwise the chain keeps only the
                        // first null, in the order the views were looked up.
                        int missingId = 0;
                        if (expandLayout == null) missingId = R.id.cl_expand_text;
                        else if (textInput == null) missingId = R.id.et_text;
                        else if (fontButton == null) missingId = R.id.ibt_change_font;
                        else if (colorButton == null) missingId = R.id.ibt_color_text;
                        else if (expandButton == null) missingId = R.id.ibt_expand_text;
                        else if (positionButton == null) missingId = R.id.ibt_position_text;
                        else if (rotationButton == null) missingId = R.id.ibt_rotation_text;
                        if (missingId != 0) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(missingId)));
                        }
                        // The layout's root must be a CardView, or this cast throws.
                        CardView card = (CardView) view;
                        TextItemBinding textItem = new TextItemBinding(card, expandLayout, card, textInput, fontButton,
                                colorButton, expandButton, positionButton, rotationButton);
                        // Set listener to item
                        expandButton.setOnClickListener(new ItemClickListener(textItem, fragment));
                        colorButton.setOnClickListener(new ActionClickListener(fragment, textModel, textItem));
                        // Text and color are filled in before the watcher is attached on the next
                        // line, so setting the initial text does not pass back into the model
                        // through the watcher.
                        textInput.setText(textModel.getText());
                        textInput.setTextColor(textModel.getColor());
                        textInput.addTextChangedListener(new TextModelWatcher(textModel, fragment));
                        // ForegroundItemClickListener kinds 2 and 3 are position and rotation for text.
                        // Bitmap rows use 0 and 1.
                        positionButton.setOnClickListener(new ForegroundItemClickListener(fragment, index, 2));
                        rotationButton.setOnClickListener(new ForegroundItemClickListener(fragment, index, 3));
                        fontButton.setOnClickListener(new TextEditClickListener(textModel, fragment, index));
                        // Add view
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Leaves an 8 dp gap below each card, converted to pixels for this
                        // fragment's context.
                        params.setMargins(0, 0, 0, (int) CardTransitions.dpToPx(8, fragment.requireContext()));
                        card.setLayoutParams(params);
                        fragment.binding.textContainer.addView(card);
                        // Advancing only after the add keeps index equal to the list position of
                        // the next model.
                        index++;
                    }
                }
                // Add views for all the lines
                if(fragment.foreground.getLineList().isEmpty()) fragment.binding.lineSection.setVisibility(View.GONE);
                else {
                    fragment.binding.lineSection.setVisibility(View.VISIBLE);
                    // Collect the distinct colors of the lines.
                    ArrayList<Integer> colorList = new ArrayList<>();
                    // Colors are compared by value, so lines red, blue, red give [red, blue], and
                    // only two swatches are added.
                    for (LineModel line : fragment.foreground.getLineList()) {
                        if(!colorList.contains(line.getColor()))
                            colorList.add(line.getColor());
                    }
                    // Add a button for every color
                    int index = 0;
                    for(int color: colorList) {
                        // Display Button
                        View view = new View(fragment.requireContext());
                        // index advances in step with the loop, so colorList.get(index) is the
                        // same value as color.
                        view.setBackgroundColor(colorList.get(index));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                (int) CardTransitions.dpToPx(100, fragment.requireContext()),
                                (int) CardTransitions.dpToPx(40, fragment.requireContext()));
                        // Each swatch is 100 by 40 dp with 8 dp on every side.
                        params.setMargins((int) CardTransitions.dpToPx(8, fragment.requireContext())
                                , (int) CardTransitions.dpToPx(8, fragment.requireContext())
                                , (int) CardTransitions.dpToPx(8, fragment.requireContext())
                                , (int) CardTransitions.dpToPx(8, fragment.requireContext()));
                        view.setLayoutParams(params);
                        // listener
                        view.setOnClickListener(new ColorPickClickListener(fragment, colorList, index, view));
                        // Each swatch listener receives the whole distinct-color list, its own
                        // index and the swatch view.
                        fragment.binding.lineContainer.addView(view);
                        index++;
                    }
                }
                // Set views for the image list.
                if(fragment.foreground.getBitmapList().isEmpty()) fragment.binding.bitmapSection.setVisibility(View.GONE);
                else {
                    fragment.binding.bitmapSection.setVisibility(View.VISIBLE);
                    // Add view for each image.
                    int index = 0;
                    // The same position index is used here, counted separately from the text rows,
                    // so the first image and the first text are both 0.
                    for (BitmapModel imageItem : fragment.foreground.getBitmapList()) {
                        View view = fragment.getLayoutInflater().inflate(R.layout.edit_layout_bitmap, null, false);

                        // Find the item views, failing on the first missing one
                        CardView innerCard = ViewBindings.findChildViewById(view, R.id.cardView2);
                        ImageButton changeButton = ViewBindings.findChildViewById(view, R.id.ibt_bitmap_change_edit);
                        ImageButton positionButton = ViewBindings.findChildViewById(view, R.id.ibt_bitmap_position_edit);
                        ImageView bitmapImage = ViewBindings.findChildViewById(view, R.id.iv_bitmap_edit);
                        // Follows the same first-missing rule as the text rows.
                        int missingId = 0;
                        if (innerCard == null) missingId = R.id.cardView2;
                        else if (changeButton == null) missingId = R.id.ibt_bitmap_change_edit;
                        else if (positionButton == null) missingId = R.id.ibt_bitmap_position_edit;
                        else if (bitmapImage == null) missingId = R.id.iv_bitmap_edit;
                        if (missingId != 0) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(missingId)));
                        }
                        CardView card = (CardView) view;
                        // listener
                        positionButton.setOnClickListener(new ForegroundItemClickListener(fragment, index, 0));
                        changeButton.setOnClickListener(new ForegroundItemClickListener(fragment, index, 1));

                        // set view with parameters
                        try {
                            if(fragment.foreground.getBitmapList().get(index).getUri().startsWith("content")) {
                                bitmapImage.setImageURI(Uri.parse(fragment.foreground.getBitmapList().get(index).getUri()));
                            }
                            else {
                                bitmapImage.setImageBitmap(BitmapFactory.decodeResource(fragment.requireContext().getResources(),
                                        R.raw.default_bitmap));
                            }
                        } catch (Exception e) {
                            // Any exception from the lookup or the load falls back to the same
                            // placeholder image.
                            bitmapImage.setImageBitmap(BitmapFactory.decodeResource(fragment.requireContext().getResources(),
                                    R.raw.default_bitmap));
                        }

                        // Params are supplied at the add because the inflation had no parent to
                        // provide them.
                        fragment.binding.bitmapContainer.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        index++;
                    }
                }
                // Set View for the switch enable
                fragment.binding.enableSwitch.setOnCheckedChangeListener(new ToggleVisibilityListener(fragment));
                // The listener is attached first, so unchecking a switch left on by an earlier
                // template reaches ToggleVisibilityListener. If the switch is already off, no
                // callback fires.
                fragment.binding.enableSwitch.setChecked(false);

                // Set the action buttons and the seek bars.
                fragment.binding.btWholeReset.setOnClickListener(new ForegroundActionListener(fragment, 0));
                fragment.binding.ibtWholePlus.setOnClickListener(new ForegroundActionListener(fragment, 1));
                fragment.binding.ibtWholeMinus.setOnClickListener(new ForegroundActionListener(fragment, 2));
                fragment.binding.ibtWholeLeft.setOnClickListener(new ForegroundActionListener(fragment, 3));
                fragment.binding.ibtWholeRight.setOnClickListener(new ForegroundActionListener(fragment, 4));
                fragment.binding.ibtWholeUp.setOnClickListener(new ForegroundActionListener(fragment, 5));
                fragment.binding.ibtWholeDown.setOnClickListener(new ForegroundActionListener(fragment, 6));
                // The progress values are set before the seek listeners are attached, so these
                // initial values do not fire the listeners. SeekBar clamps any value outside its
                // range.
                fragment.binding.sizeSeekBar.setProgress(fragment.currentElement.getSize());
                fragment.binding.leftRightSeekBar.setProgress(fragment.currentElement.getLeftRight());
                fragment.binding.topBottomSeekBar.setProgress(fragment.currentElement.getTopBottom());
                fragment.binding.sizeSeekBar.setOnSeekBarChangeListener(new ForegroundSizeSeekListener(fragment));
                fragment.binding.leftRightSeekBar.setOnSeekBarChangeListener(new ForegroundLeftRightSeekListener(fragment));
                fragment.binding.topBottomSeekBar.setOnSeekBarChangeListener(new ForegroundTopBottomSeekListener(fragment));
            }
            break;
            default:
            // A null UserInput fails at the first getter.
            UserInput userInput = (UserInput) any;
            fragment = this.foreground;
            // The fields are replaced on every emission, but nothing here redraws views. The new
            // currentElement is read the next time a template rebuild runs.
            fragment.textSeekData = userInput.getTextSDList();
            fragment.bitmapSeekData = userInput.getBitmapSDList();
            fragment.currentElement = userInput.getAllSD();
            fragment.allFontPaths = userInput.getAllFontPaths();
        }
    }
}
