/*
 * Binds bottom_sheet_purchase's root ConstraintLayout with its two required children. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds ibd_close and then
 * rv_packages, and calls the private constructor only when both exist, so the fields of a built
 * binding are never null.
 */
package com.jalrizo.video_intro_maker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrizo.video_intro_maker.R;

/**
 * View binding for layout bottom_sheet_purchase: PurchaseSheet's package list and close button.
 */
public final class BottomSheetPurchaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button ibdClose;

    @NonNull
    public final RecyclerView rvPackages;

    private BottomSheetPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull Button ibdClose,
            @NonNull RecyclerView rvPackages) {
        this.rootView = rootView;
        this.ibdClose = ibdClose;
        this.rvPackages = rvPackages;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the sheet layout itself; a non-null parent only lends
        // its layout params until addView below, and addView needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetPurchaseBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a missing ibd_close is reported without rv_packages
        // ever being searched.
        missingId: {
            id = R.id.ibd_close;
            Button ibdClose = ViewBindings.findChildViewById(rootView, id);
            if (ibdClose == null) {
                break missingId;
            }

            id = R.id.rv_packages;
            RecyclerView rvPackages = ViewBindings.findChildViewById(rootView, id);
            if (rvPackages == null) {
                break missingId;
            }

            return new BottomSheetPurchaseBinding((ConstraintLayout) rootView, ibdClose, rvPackages);
        }
        // Turns the failing id into its resource name for the NullPointerException's message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
