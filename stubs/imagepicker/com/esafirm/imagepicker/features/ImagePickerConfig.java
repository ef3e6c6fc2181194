/*
 * Stand-in for the esafirm image picker (com.esafirm.imagepicker), written for this build: the
 * library is not served here. The picking itself is handed to the system's picker.
 */
package com.esafirm.imagepicker.features;

import java.io.Serializable;

/** Options for one pick; travels to the picker activity as an intent extra. */
public class ImagePickerConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private ImagePickerMode mode = ImagePickerMode.SINGLE;

    public ImagePickerMode getMode() {
        return mode;
    }

    public void setMode(ImagePickerMode mode) {
        this.mode = mode == null ? ImagePickerMode.SINGLE : mode;
    }
}
