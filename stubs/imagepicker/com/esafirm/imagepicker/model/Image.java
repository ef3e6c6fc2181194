/*
 * Stand-in for the esafirm image picker (com.esafirm.imagepicker), written for this build: the
 * library is not served here.
 */
package com.esafirm.imagepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One picked image, identified by its content Uri. */
public class Image implements Parcelable {

    private final Uri uri;

    public Image(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri == null");
        }
        this.uri = uri;
    }

    protected Image(Parcel in) {
        this(Uri.CREATOR.createFromParcel(in));
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Uri.writeToParcel(dest, uri);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof Image && uri.equals(((Image) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return "Image{" + uri + "}";
    }
}
