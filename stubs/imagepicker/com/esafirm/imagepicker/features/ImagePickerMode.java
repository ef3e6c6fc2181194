/*
 * Stand-in for the esafirm image picker (com.esafirm.imagepicker), written for this build: the
 * library is not served here. The picking itself is handed to the system's picker.
 */
package com.esafirm.imagepicker.features;

/** How many images the picker returns. */
public enum ImagePickerMode {
    /** At most one image. */
    SINGLE
}
