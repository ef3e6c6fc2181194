/*
 * Stand-in for ML Kit barcode scanning, written for this build: ML Kit's detector is a native
 * Android library that can't load on a desktop JVM, so the stand-in decodes with the served
 * ZXing core instead. A Barcode wraps one ZXing result.
 */
package com.google.mlkit.vision.barcode.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.Result;

/** One decoded barcode. */
public class Barcode {

    private final String rawValue;
    private final String format;

    /** For the scanner: wraps a ZXing result. */
    public Barcode(@NonNull Result result) {
        this.rawValue = result.getText();
        this.format = result.getBarcodeFormat().name();
    }

    /** The encoded text, as it is in the code. */
    @Nullable
    public String getRawValue() {
        return rawValue;
    }

    @NonNull
    @Override
    public String toString() {
        return "Barcode{" + format + ", " + rawValue + "}";
    }
}
