/*
 * Stand-in for ML Kit barcode scanning, written for this build: ML Kit's detector is a native
 * Android library that can't load on a desktop JVM, so the stand-in decodes with the served
 * ZXing core instead (bitmap pixels -> RGBLuminanceSource -> HybridBinarizer -> readers).
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds and decodes barcodes in an image. The work is done in {@link #process(InputImage)} itself
 * (the returned task is already complete); listeners added to it run on the main thread as usual.
 */
public class BarcodeScanner implements Closeable {

    private volatile boolean closed;

    BarcodeScanner() {
    }

    /**
     * The barcodes in the image, in the order found; an empty list when there is none. The task
     * fails if the image can't be read or the scanner was closed.
     */
    @NonNull
    public Task<List<Barcode>> process(@NonNull InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        try {
            return Tasks.forResult(decode(image.getUprightBitmap()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private static List<Barcode> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        // Several codes first; if none, one code (also trying the inverted image, for light codes
        // on a dark background).
        Set<String> seen = new LinkedHashSet<>();
        List<Barcode> found = new ArrayList<>();
        try {
            Result[] results = new GenericMultipleBarcodeReader(reader)
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
            for (Result r : results) {
                if (seen.add(r.getBarcodeFormat() + "\n" + r.getText())) {
                    found.add(new Barcode(r));
                }
            }
        } catch (NotFoundException e) {
            // fall through to the single-code attempts
        }
        if (!found.isEmpty()) {
            return found;
        }
        for (LuminanceSource s : new LuminanceSource[]{source, source.invert()}) {
            try {
                Result r = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(s)));
                return Collections.singletonList(new Barcode(r));
            } catch (ReaderException e) {
                // not found, or a code that fails its checksum/format: try the next source
            } finally {
                reader.reset();
            }
        }
        return Collections.emptyList();
    }
}
