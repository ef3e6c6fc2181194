/*
 * Lets an activity or fragment pick one gallery image and read a QR code from it. pickQrCode
 * starts the image picker in single-image mode through a launcher registered at construction.
 * onQrCodePicked takes the first selected image, Glide decodes it to a Bitmap, and
 * DrawableUtils.scanQRImage scans it. The listener then gets either the first barcode's raw value
 * or a failure text, asynchronously, once the scan task finishes.
 */
package com.lanlalio.app.a.util.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.ImagePickerLauncherKt;
import com.esafirm.imagepicker.features.ImagePickerMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.lanlalio.app.a.util.DrawableUtils;

import java.util.List;

public class QrCodeGalleryPickerDelegate {

    private final Context mContext;
    private final ActivityResultLauncher<Intent> mStartImagePickerForResult;
    private final OnQrCodePickListener mDelegate;
    private Task<List<Barcode>> barcodeTask;

    /**
     * Registration happens here, so the delegate must be built before its caller reaches STARTED,
     * because the activity result API throws otherwise.
     */
    public QrCodeGalleryPickerDelegate(Context context, ActivityResultCaller activityResultCaller, OnQrCodePickListener delegate) {
        this.mContext = context;
        this.mDelegate = delegate;
        this.mStartImagePickerForResult = activityResultCaller.registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),this::onQrCodePicked);
    }

    public <T extends AppCompatActivity & OnQrCodePickListener>QrCodeGalleryPickerDelegate(T activity) {
        this(activity, activity, activity);
    }

    /**
     * requireContext throws if the fragment is not attached yet, so this constructor needs an
     * attached fragment.
     */
    public <T extends Fragment & OnQrCodePickListener>QrCodeGalleryPickerDelegate(T fragment) {
        this(fragment.requireContext(), fragment, fragment);
    }

    public void pickQrCode() {
        var config = new ImagePickerConfig();
        config.setMode(ImagePickerMode.SINGLE);

        var intent = ImagePickerLauncherKt.createImagePickerIntent(mContext, config);
        mStartImagePickerForResult.launch(intent);
    }

    /**
     * A cancelled result or one without data ends silently, without calling the listener; an empty
     * image list does the same further down.
     */
    private void onQrCodePicked(ActivityResult activityResult) {
        if (activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null)
            return;

        // The picker returns its choice under the "selectedImages" extra; only the first item is
        // used, even if more are present.
        List<Image> images = activityResult.getData().getParcelableArrayListExtra("selectedImages");

        if (images != null && !images.isEmpty()) {
            Image image = images.get(0);

            Glide
                    .with(mContext)
                    .asBitmap()
                    .load(image.getUri())
                    .into(new CustomTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Zero barcodes is reported as a failure with one text; with several, the
                    // first in the result list wins; a failed scan task gives the listener a
                    // different failure text.
                    barcodeTask = DrawableUtils.scanQRImage(mContext, resource)
                            .addOnSuccessListener((barcodes) -> {
                                if (barcodes.isEmpty()) {
                                    mDelegate.onQrCodePickFailure("Изображение не содержит QR-кода");
                                    return;
                                }
                                mDelegate.onQrCodePickResult(barcodes.get(0).getRawValue());
                            })
                            .addOnFailureListener((e) -> mDelegate.onQrCodePickFailure("Не удалось распознать QR код"));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

    }

    /**
     * Receives either the decoded text of the code or a short reason meant for the user.
     */
    public interface OnQrCodePickListener {
        void onQrCodePickResult(String rawValue);
        void onQrCodePickFailure(String reason);
    }
}
