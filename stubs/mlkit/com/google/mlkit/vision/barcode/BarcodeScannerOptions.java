/*
 * Stand-in for ML Kit barcode scanning, written for this build: ML Kit's detector is a native
 * Android library that can't load on a desktop JVM, so the stand-in decodes with the served
 * ZXing core instead.
 */
package com.google.mlkit.vision.barcode;

import androidx.annotation.NonNull;

/** Scanner options. */
public class BarcodeScannerOptions {

    private final boolean allPotentialBarcodes;

    private BarcodeScannerOptions(boolean allPotentialBarcodes) {
        this.allPotentialBarcodes = allPotentialBarcodes;
    }

    /** Whether codes that are found but can't be fully decoded should be reported too. */
    public boolean isAllPotentialBarcodesEnabled() {
        return allPotentialBarcodes;
    }

    public static class Builder {
        private boolean allPotentialBarcodes;

        /**
         * Accepted for compatibility. ZXing reports only codes it decodes, so this changes
         * nothing in the stand-in.
         */
        @NonNull
        public Builder enableAllPotentialBarcodes() {
            allPotentialBarcodes = true;
            return this;
        }

        @NonNull
        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(allPotentialBarcodes);
        }
    }
}
