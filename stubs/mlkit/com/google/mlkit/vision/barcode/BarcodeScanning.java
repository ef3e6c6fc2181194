/*
 * Stand-in for ML Kit barcode scanning, written for this build: ML Kit's detector is a native
 * Android library that can't load on a desktop JVM, so the stand-in decodes with the served
 * ZXing core instead.
 */
package com.google.mlkit.vision.barcode;

import androidx.annotation.NonNull;

/** Entry point: gives scanners. */
public final class BarcodeScanning {

    private BarcodeScanning() {
    }

    /** A scanner for every format ZXing knows. */
    @NonNull
    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
