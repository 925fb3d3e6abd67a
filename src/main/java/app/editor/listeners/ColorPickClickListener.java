/*
 * Opens the fragment's shared color picker for one entry of a color list when a view is clicked,
 * and hands the chosen color to an ElementColorListener built from the same swatch view, fragment,
 * list and index.
 */
package app.editor.listeners;

import android.view.View;

import com.jalrizo.video_intro_maker.screens.ForegroundFragment;

import java.util.ArrayList;

import app.render.ColorPicker;

public final class ColorPickClickListener implements View.OnClickListener {

    public final ForegroundFragment fragment;

    public final ArrayList<Integer> colorList;
    public final int index;

    public final View colorView;

    public ColorPickClickListener(ForegroundFragment fragment, ArrayList<Integer> colorList, int index, View colorView) {
        this.fragment = fragment;
        this.colorList = colorList;
        this.index = index;
        this.colorView = colorView;
    }

    @Override
    public final void onClick(View view) {
        ColorPicker picker = this.fragment.colorPicker;
        // The starting color is read from the shared list at click time, so changes made to it
        // after construction are seen; an index outside the list throws IndexOutOfBoundsException.
        picker.pick(this.colorList.get(this.index), new ElementColorListener(this.colorView, this.fragment, this.colorList, this.index));
    }
}
