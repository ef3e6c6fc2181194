package com.lanlalio.app.a.util.download;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * API Q (android 10) starts to use MediaStore API instead of old way, which works with java.io.
 * So methods getFilePathQ(); saveFileFromResponseQ() needed to work with new API using the provided URIs.
 * `Old fashioned` methods can be deleted if next min targeted API for app will be 29+ (as well as {@link DownloadRepository#isFileStoragePermissionRequiredPreQ()})
 */
public class DownloadRepository {
    /**
     * Storage permissions that apply to writing the public Downloads folder through java.io before
     * API 29.
     */
    public static final String[] STORAGE_REQUIRED_PERMISSIONS = new String[] {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Used for the ContentResolver and for the FileProvider authority.
     */
    private final Context context;

    public DownloadRepository(Context context) {
        this.context = context;
    }

    /**
     * Gets a file path for passing through the android API for opening with available applications
     *
     * @param filename    filename of saved file
     * @param contentType content type of saved file
     * @return uri of file from the device or null if file was not found
     */
    public Uri getFilePath(String filename, String contentType) {
        // API 29 and above use MediaStore URIs. Older versions use a file in the public Downloads
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getFilePathQ(filename, contentType);
        } else {
            return getFilePathLegacy(filename);
        }
    }

    private Uri getFilePathQ(String filename, String contentType) {
        String[] projection = new String[]{
                MediaStore.Downloads._ID,
                MediaStore.Downloads.DISPLAY_NAME,
                MediaStore.Downloads.MIME_TYPE
        };
        // A row matches only when both display name and MIME type are equal. If several rows
        // match, only the first is used.
        String selection = MediaStore.Downloads.DISPLAY_NAME + " = ? AND " +
                MediaStore.Downloads.MIME_TYPE + " = ?";
        String[] selectionArgs = new String[]{filename, contentType};

        ContentResolver resolver = context.getContentResolver();
        Uri contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // The query may return null. try-with-resources closes the cursor on every path.
        try (Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID));
                Uri downloadUri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                return downloadUri;
            } else {
                return null;
            }
        }
    }

    private Uri getFilePathLegacy(String filename) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + File.separator + filename);

        if (file.isFile() && file.exists()) {
            // The authority is the package name plus ".provider". It must equal the FileProvider
            // authority the app declares, or getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", file);
        }
        return null;
    }

    public List<String> listTitles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return listTitlesQ();
        } else {
            return listTitlesLegacy();
        }
    }

    private List<String> listTitlesQ() {
        String[] projection = new String[]{
                MediaStore.Downloads.TITLE
        };
        String sortOrder = MediaStore.Downloads.TITLE;

        List<String> files = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Uri contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = resolver.query(contentUri, projection, null, null, sortOrder)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    files.add(cursor.getString(0));
                }
            }
        }
        return files;
    }

    private List<String> listTitlesLegacy() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File[] files = dir.listFiles();
        List<String> content = new ArrayList<>();
        // listFiles returns null when the directory can't be read. The result is then an empty
        // list.
        if (files != null) {
            for (File file : files) {
                content.add(file.getName());
            }
            Collections.sort(content);
        }
        return content;
    }

    /**
     * Tries to save a server response as a file and returns an URI
     * @param responseBody body of the server response
     * @param filename the filename for saving with
     * @param contentType content type of saved file (e.g. for pdf it will be `application/pdf`)
     * @return Uri of saved file
     * @throws IOException if processing a server response was failed
     */
    public Uri saveFileFromResponse(ResponseBody responseBody, String filename, String contentType) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveFileFromResponseQ(responseBody, filename, contentType);
        } else {
            return saveFileFromResponsePreQ(responseBody, filename, contentType);
        }
    }

    /**
     * Order matters: insert with IS_PENDING=1, write, then set IS_PENDING=0. Other apps don't see
     * the entry until the write has finished.
     */
    private Uri saveFileFromResponseQ(ResponseBody responseBody, String filename, String contentType) throws IOException {
        long timestamp = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, contentType);
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        contentValues.put(MediaStore.Downloads.IS_DOWNLOAD, 1);
        contentValues.put(MediaStore.Downloads.DOWNLOAD_URI, "https://online.bank.example/");
        // MediaStore dates are in seconds. For example, 1700000000123 ms becomes 1700000000.
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);

        // This is a checked IOException, so callers that catch IOException handle it.
        if (uri == null) {
            throw new IOException("MediaStore failed for some reason");
        }

        try(OutputStream os = resolver.openOutputStream(uri)) {
            BufferedSink sink = Okio.buffer(Okio.sink(os));
            // A null body still produces an empty file, and it is published below.
            if (responseBody != null) {
                sink.writeAll(responseBody.source());
            }
            // Closing the sink flushes its buffer into os. The outer try only closes os, so
            // buffered bytes would otherwise be lost.
            sink.close();
        }

        // The values are cleared so that the update changes only IS_PENDING.
        contentValues.clear();
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, contentValues, null, null);
        return uri;
    }

    private Uri saveFileFromResponsePreQ(ResponseBody responseBody, String filename, String contentType) throws IOException {
        // An existing file with the same name is truncated and overwritten.
        File reportFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
        try(BufferedSink sink = Okio.buffer(Okio.sink(reportFile))) {
            if (responseBody != null) {
                sink.writeAll(responseBody.source());
            }
        }
        // The scan registers the file in the media index in the background. No completion callback
        // is used.
        MediaScannerConnection.scanFile(context, new String[]{reportFile.getAbsolutePath()}, new String[]{contentType}, null);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", reportFile);
    }

    @SuppressWarnings("unused")
    public boolean isFileStoragePermissionRequiredPreQ() {
        File testFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "test");
        try (BufferedSink sink = Okio.buffer(Okio.sink(testFile))) {
            testFile.delete();
            return false;
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            if (TextUtils.isEmpty(msg)) {
                return true;
            }
            return msg.toLowerCase().contains("(permission denied)");
        } catch (IOException e) {
            return true;
        }
    }
}
