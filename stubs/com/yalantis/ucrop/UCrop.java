// Stand-in for the uCrop image-cropping library (not served here): UCrop.of(source, destination)
// .withAspectRatio(x, y).start(activity) starts UCropActivity (this folder) for REQUEST_CROP; that
// activity centre-crops the image to the ratio into the destination and returns RESULT_OK with
// the output Uri (read back with getOutput), or RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.stub.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.stub.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.stub.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.stub.AspectRatioY";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.stub.Error";

    private final Uri source;
    private final Uri destination;
    private float aspectRatioX;
    private float aspectRatioY;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    @NonNull
    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    /** Crops to x:y. Without it (or with a ratio that is not positive) the whole image is kept. */
    @NonNull
    public UCrop withAspectRatio(float x, float y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class)
                .putExtra(EXTRA_INPUT_URI, source)
                .putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_ASPECT_RATIO_X, aspectRatioX)
                .putExtra(EXTRA_ASPECT_RATIO_Y, aspectRatioY);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
