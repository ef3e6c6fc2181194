/*
 * Builds bitmaps and drawables for display. Given a bitmap or a drawable resource, it paints the
 * image into a fixed-size square and, optionally, puts the round launcher icon as a badge in the
 * bottom-right corner. It also decodes Base64 and content-URI images and applies SRC_IN colour
 * filters. Drawables are looked up by resource name, with currency flags named "flag_" plus a
 * code, and bitmaps are handed to ML Kit barcode scanning. The resource-id overload of createIcon
 * turns the drawable into a bitmap with getBitmap before compositing. Several helpers catch
 * failures and return null or the input bitmap instead of throwing.
 */
package com.lanlalio.app.a.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.lanlalio.app.a.R;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class DrawableUtils {
    DrawableUtils(){
        //  Static helper class
        throw new RuntimeException("Stub!");
    }

    public static Bitmap createIcon(@Nullable Bitmap icon, Context context){
        return createIcon(icon, context, true);
    }

    /**
     * A null icon returns null, because newBitmapIcon starts as icon and the drawing block is
     * skipped. If any Throwable occurs while drawing, the untouched source bitmap is returned
     * rather than a half-drawn one.
     */
    public static Bitmap createIcon(@Nullable Bitmap icon, Context context, boolean shouldIncludeAppIcon) {
        Bitmap newBitmapIcon = icon;

        Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


        RectF shadowRect = new RectF();
        Resources res = context.getResources();

        //  Draw the image onto a white circle of a fixed size
        if (icon != null) {
            try {
                int size = DimensionUtils.dp(58, res);

                newBitmapIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

                newBitmapIcon.eraseColor(Color.TRANSPARENT);
                Canvas canvas = new Canvas(newBitmapIcon);

                BitmapShader shader = new BitmapShader(icon, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                // The scale uses only the width. If size is 174 and the icon is 116 px wide, scale
                // is 1.5, so a square icon fills the whole result. A taller icon is scaled by the
                // same factor and runs past the bottom edge, where nothing is drawn.
                float scale = (float) size / icon.getWidth();

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);

                // The white disc is drawn first, so it sits behind the icon and shows through
                // wherever the icon's pixels are transparent.
                canvas.drawCircle((float) size / 2, (float) size / 2, size / 2f, paint);
                // save and restore limit the scale to the icon, so the badge below is placed in
                // unscaled pixels.
                canvas.save();
                canvas.scale(scale, scale);
                iconPaint.setShader(shader);
                shadowRect.set(0, 0, icon.getWidth(), icon.getHeight());
                canvas.drawRect(shadowRect, iconPaint);
                canvas.restore();

                if(shouldIncludeAppIcon) {
                    Drawable appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher_round);
                    int appIconSize = DimensionUtils.dp(20, res);
                    // This puts the badge flush in the bottom-right corner. With size 174 and
                    // appIconSize 60, the bounds run from 114 to 174 on both axes.
                    int right = (size - appIconSize);
                    int down = right + appIconSize;
                    appIcon.setBounds(right, right, down, down);
                    appIcon.draw(canvas);
                }
                try{canvas.setBitmap(null);} catch (Exception ignore) {}

            } catch (Throwable ignore) {
                return icon;
            }
        }
        return newBitmapIcon;
    }

    /**
     * This overload draws the drawable with rounded corners and always adds the badge, with no
     * white disc behind it. It returns null if no bitmap comes out. On a Throwable it returns the
     * raw bitmap, or null if getBitmap itself failed.
     */
    public static Bitmap createIcon(int drawableRes, Context context) {
        Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        RectF shadowRect = new RectF();
        Resources res = context.getResources();

        Bitmap icon = null;
        Bitmap newBitmapIcon;
        //  Draw the drawable as a rounded image with the app icon in the corner
        try {
            icon = getBitmap(context, drawableRes);
            if (icon == null) return null;

            int size = DimensionUtils.dp(58, context.getResources());
            newBitmapIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

            newBitmapIcon.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(newBitmapIcon);

            BitmapShader shader = new BitmapShader(icon, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = (float) size / icon.getWidth();

            canvas.save();
            canvas.scale(scale, scale);
            iconPaint.setShader(shader);
            shadowRect.set(0, 0, icon.getWidth(), icon.getHeight());
            canvas.drawRoundRect(shadowRect, icon.getWidth(), icon.getHeight(), iconPaint);
            canvas.restore();

            Drawable appIcon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher_round);
            int appIconSize = DimensionUtils.dp(20, res);
            int right = (size - appIconSize);
            int down = right + appIconSize;
            appIcon.setBounds(right, right, down, down);
            appIcon.draw(canvas);
            try { canvas.setBitmap(null); } catch (Exception ignore) { }
        } catch (Throwable exception) {
            return icon;
        }
        return newBitmapIcon;
    }

    /**
     * Null or empty input returns null before any decoding. Base64.decode throws
     * IllegalArgumentException on malformed text, which is not caught here. decodeByteArray
     * returns null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String avatarBase64){
        if (TextUtils.isEmpty(avatarBase64)) {
            return null;
        } else {
            byte[] decodedString = Base64.decode(avatarBase64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
    }


    public static Drawable getDrawable(Context context, @DrawableRes int drawableId) {
        return AppCompatResources.getDrawable(context, drawableId);
    }

    public static Drawable setDrawableColorFilter(Context context, int drawableId, int colorId){
        Drawable drawable = getDrawable(context, drawableId);
        return setDrawableColorFilter(drawable, AppUtils.getColor(context, colorId));
    }

    public static Drawable setDrawableColorFilter(Drawable drawable, int color){
        // SRC_IN keeps the drawable's alpha shape and gives every visible pixel the given colour.
        // The filter is set on the drawable that was passed in, and that same object is returned.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static Drawable getDrawable(Context context, @DrawableRes int drawableId, int tintId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        drawable.setColorFilter(ContextCompat.getColor(context, tintId), PorterDuff.Mode.SRC_IN);

        return drawable;
    }

    public static Bitmap getBitmap(Context context, @DrawableRes int drawableId) {
        return getBitmap(getDrawable(context, drawableId));
    }

    /**
     * The bitmap is rendered at the drawable's intrinsic size. A drawable with no intrinsic size
     * reports -1, and Bitmap.createBitmap throws IllegalArgumentException for a non-positive width
     * or height.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static int getDrawableResByName(Context context, String iconName) {
        // getIdentifier returns 0 when this package has no drawable of that name. Passing 0 on to
        // a drawable lookup throws Resources.NotFoundException, which getDrawableByName and
        // getCurrencyDrawable catch and turn into null.
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    public static int getCurrencyImage(Context context, String success) {
        // The name is built by plain concatenation, so code 840 looks up "flag_840". In the
        // Integer overload, null becomes "flag_null".
        return getDrawableResByName(context, "flag_" + success);
    }

    public static int getCurrencyImage(Context context, Integer success) {
        return getDrawableResByName(context, "flag_" + success);
    }

    public static Drawable getDrawableByName(Context context, String image) {
        Drawable drawable = null;
        try {
            drawable = getDrawable(context, getDrawableResByName(context, image));
        } catch (Exception e) {
        }
        return drawable;
    }

    public static Drawable getCurrencyDrawable(Context context, Integer icon) {
        Drawable drawable = null;
        try {
            drawable = getDrawable(context, getCurrencyImage(context, icon));
        } catch (Exception e) {}
        return drawable;
    }

    public static Drawable getSelectorAccessory(Context context, int drawableId){
        return DrawableUtils.setDrawableColorFilter(DrawableUtils.getDrawable(context, drawableId), AppUtils.getColor(context, R.color.menu_tint));
    }

    @Nullable
    public static Bitmap loadContactPhotoThumbnail(Context context, String photoData) {
        AssetFileDescriptor afd = null;

        try {
            Uri thumbUri = Uri.parse(photoData);

            afd = context.getContentResolver()
                         .openAssetFileDescriptor(thumbUri, "r");

            FileDescriptor fileDescriptor = null;
            if (afd != null) {
                fileDescriptor = afd.getFileDescriptor();
            }

            if (fileDescriptor != null) {
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null);
            }
        } catch (FileNotFoundException e) {
        } finally {
            // The return value is computed before this finally block runs, so decoding finishes
            // while the descriptor is still open. Closing here frees the descriptor on every path.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    public static Task<List<Barcode>> scanQRImage(Context context, Bitmap bMap){
        BarcodeScannerOptions options =
                new BarcodeScannerOptions.Builder()
                    .enableAllPotentialBarcodes()
                    .build();

        InputImage image = InputImage.fromBitmap(bMap, 0);

        com.google.mlkit.vision.barcode.BarcodeScanner scanner = BarcodeScanning.getClient();
        // The scanner is closed when the task completes, on success or failure. Callers read the
        // barcodes by adding their own listeners to the returned task.
        Task<List<Barcode>> result = scanner.process(image)
                .addOnCompleteListener(task -> scanner.close());
        return result;
    }
}
