/*
 * Stand-in for the esafirm image picker (com.esafirm.imagepicker), written for this build: the
 * library is not served here. The picking itself is handed to the system's picker.
 */
package com.esafirm.imagepicker.features;

import android.content.Context;
import android.content.Intent;

/** Builds the intent that opens the picker. */
public final class ImagePickerLauncherKt {

    private ImagePickerLauncherKt() {
    }

    /**
     * An intent for {@link ImagePickerActivity}, to be started for a result. On success the result
     * is RESULT_OK with the parcelable ArrayList extra {@link ImagePickerActivity#EXTRA_SELECTED_IMAGES}
     * of {@link com.esafirm.imagepicker.model.Image}.
     */
    public static Intent createImagePickerIntent(Context context, ImagePickerConfig config) {
        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_CONFIG, config == null ? new ImagePickerConfig() : config);
        return intent;
    }
}
