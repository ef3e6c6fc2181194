/*
 * Stand-in for the esafirm image picker (com.esafirm.imagepicker), written for this build: the
 * library is not served here. This activity shows no UI of its own: it hands the pick to the
 * system's picker (ACTION_GET_CONTENT, else ACTION_OPEN_DOCUMENT, type image/*) and wraps the
 * returned Uri as an Image.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;

/**
 * Needs a manifest entry (exported false, a translucent theme since it draws nothing).
 */
public class ImagePickerActivity extends Activity {

    /** Result extra: ArrayList&lt;Image&gt; of the picked images. */
    public static final String EXTRA_SELECTED_IMAGES = "selectedImages";
    /** Request extra: the {@link ImagePickerConfig}. */
    static final String EXTRA_CONFIG = "com.esafirm.imagepicker.CONFIG";

    private static final int REQUEST_PICK = 1;
    private static final String STATE_WAITING = "waiting";

    private boolean waiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waiting = savedInstanceState != null && savedInstanceState.getBoolean(STATE_WAITING);
        if (!waiting) {
            startSystemPicker();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_WAITING, waiting);
    }

    private void startSystemPicker() {
        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        Intent openDocument = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        for (Intent intent : new Intent[]{getContent, openDocument}) {
            try {
                startActivityForResult(intent, REQUEST_PICK);
                waiting = true;
                return;
            } catch (ActivityNotFoundException ignored) {
                // try the next action
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        waiting = false;

        ArrayList<Image> images = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        images.add(new Image(uri));
                    }
                }
            }
            if (images.isEmpty() && data.getData() != null) {
                images.add(new Image(data.getData()));
            }
        }

        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        ImagePickerConfig config = (ImagePickerConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null || config.getMode() == ImagePickerMode.SINGLE) {
            while (images.size() > 1) {
                images.remove(images.size() - 1);
            }
        }

        // The read grant given to this activity is passed on to the caller through the ClipData
        // of the result.
        Intent result = new Intent();
        ClipData resultClip = ClipData.newRawUri(null, images.get(0).getUri());
        for (int i = 1; i < images.size(); i++) {
            resultClip.addItem(new ClipData.Item(images.get(i).getUri()));
        }
        result.setClipData(resultClip);
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        result.putParcelableArrayListExtra(EXTRA_SELECTED_IMAGES, images);
        setResult(RESULT_OK, result);
        finish();
    }
}
