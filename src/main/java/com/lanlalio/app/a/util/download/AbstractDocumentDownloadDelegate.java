/*
 * Shared base for activity helpers that download a document and then open it, with both steps
 * gated behind storage permissions on devices below API 29. Each tryTo call first stores its
 * parameters in a Bundle field, so the permission launcher callback can replay the same request
 * from that field once the user answers. Both launchers are registered in the constructor, so a
 * delegate must be built while the activity can still register for results. Subclasses supply
 * downloadDocument, and opening is done here through a chooser for an ACTION_VIEW intent.
 */
package com.lanlalio.app.a.util.download;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.MapUtils;
import com.lanlalio.app.a.util.PermissionUtils;

public abstract class AbstractDocumentDownloadDelegate<A extends BaseActivity<V>, V extends ViewBinding>
        implements DocumentDownloadDelegate {
    /**
     * Required permissions for storage read/write operations below API 29
     */
    private static final String[] STORAGE_REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Keys under which tryToOpenDocument stores the URI string and the MIME type, read back by
     * openDocument(Bundle) after a permission result.
     */
    protected static final String BUNDLE_OPEN_URI_KEY = "uri";
    protected static final String BUNDLE_OPEN_TYPE_KEY = "type";

    @NonNull
    private final A activity;
    @NonNull
    private final V binding;
    @NonNull
    private final DownloadRepository downloadRepository;

    /**
     * Its callback replays downloadDocument with the stored download parameters once both storage
     * permissions are granted.
     */
    private final ActivityResultLauncher<String[]> requestFileStorageWritePermissionLauncher;
    /**
     * Its callback replays openDocument with the stored open parameters once both storage
     * permissions are granted.
     */
    private final ActivityResultLauncher<String[]> requestFileStorageReadPermissionLauncher;

    /**
     * Parameters of the latest tryToDownloadDocument call; each call overwrites them, so only the
     * most recent request can be resumed after a permission prompt.
     */
    @Nullable
    private Bundle downloadDocumentBundle;
    /**
     * Parameters of the latest tryToOpenDocument call, kept for the same replay purpose as the
     * download bundle.
     */
    @Nullable
    private Bundle openDocumentBundle;

    /**
     * Get activity instance
     *
     * @return {@linkplain BaseActivity}
     */
    @NonNull
    protected A getActivity() {
        return activity;
    }

    /**
     * Get binding instance
     *
     * @return {@linkplain ViewBinding}
     */
    @NonNull
    protected V getBinding() {
        return binding;
    }

    @NonNull
    protected DownloadRepository getDownloadRepository() {
        return downloadRepository;
    }

    @Override
    public @Nullable Bundle getDownloadDocumentParameters() {
        return downloadDocumentBundle;
    }

    @Override
    public void setDownloadDocumentParameters(@Nullable Bundle parameters) {
        downloadDocumentBundle = parameters;
    }

    public AbstractDocumentDownloadDelegate(@NonNull A activity,
                                            @NonNull V mainBinding) {
        this.activity = activity;
        this.binding = mainBinding;
        // registerForActivityResult must be called before the activity reaches the STARTED state,
        // so the delegate has to be created early, for example during onCreate.
        this.requestFileStorageWritePermissionLauncher = registerFileStorageWritePermissionLauncher(activity);
        this.requestFileStorageReadPermissionLauncher = registerFileStorageReadPermissionLauncher(activity);
        this.downloadRepository = new DownloadRepository(activity);
    }

    private ActivityResultLauncher<String[]> registerFileStorageWritePermissionLauncher(@NonNull A activity) {
        return activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                isGranted -> {
                    // Both permissions are read with false as the fallback, so a missing map entry
                    // counts as denied.
                    boolean isReadPermissionGranted = MapUtils.getOrDefault(isGranted, Manifest.permission.READ_EXTERNAL_STORAGE, false);
                    boolean isWritePermissionGranted = MapUtils.getOrDefault(isGranted, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);

                    if (isReadPermissionGranted && isWritePermissionGranted) {
                        // The lambda is created at registration time, before any request exists,
                        // so it reads the stored parameters instead of capturing them.
                        downloadDocument(getDownloadDocumentParameters());
                    } else {
                        // No dialog is built for an activity that is already finishing.
                        if (!activity.isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.title_attention)
                                    .setMessage(R.string.dialog_explain_file_storage)
                                    .setPositiveButton(R.string.action_understand, null)
                                    .show();
                        }
                    }
                });
    }

    /**
     * Package-private, so only subclasses in this package can implement it; it may run either
     * directly or later from the permission callback.
     */
    abstract void downloadDocument(@Nullable Bundle parameters);

    @Override
    public void tryToDownloadDocument(@Nullable Bundle parameters) {
        // Stored before any branch so the asynchronous permission paths can resume with these
        // exact parameters.
        setDownloadDocumentParameters(parameters);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // We do not require permission to save files in download directory for devices running API 29 and higher
            downloadDocument(parameters);
        } else {
            // Below Q the checks run in order: no permission needed, already granted, rationale
            // needed, plain request; only the last two finish asynchronously in the launcher
            // callback.
            if (!downloadRepository.isFileStoragePermissionRequiredPreQ()) {
                downloadDocument(parameters);
            } else if (PermissionUtils.checkIsPermissionsGranted(activity, STORAGE_REQUIRED_PERMISSIONS)) {
                downloadDocument(parameters);
            } else if (PermissionUtils.shouldShowRequestPermissionsRationale(activity, STORAGE_REQUIRED_PERMISSIONS)) {
                // The write launcher is passed in, so any request made after the explanation ends
                // in the callback that resumes the download.
                PermissionUtils.requestPermissionsRationale(
                        activity,
                        requestFileStorageWritePermissionLauncher,
                        STORAGE_REQUIRED_PERMISSIONS,
                        R.string.title_attention,
                        R.string.dialog_explain_file_storage);
            } else {
                // request storage permissions without a UI since no
                // explanation is needed
                requestFileStorageWritePermissionLauncher.launch(STORAGE_REQUIRED_PERMISSIONS);
            }
        }
    }

    @Override
    public @Nullable Bundle getOpenDocumentParameters() {
        return openDocumentBundle;
    }

    @Override
    public void setOpenDocumentParameters(@Nullable Bundle parameters) {
        openDocumentBundle = parameters;
    }

    /**
     * Mirrors the download launcher but resumes openDocument; it also asks for both read and write
     * permissions.
     */
    private ActivityResultLauncher<String[]> registerFileStorageReadPermissionLauncher(@NonNull A activity) {
        return activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                isGranted -> {
                    boolean isReadPermissionGranted = MapUtils.getOrDefault(isGranted, Manifest.permission.READ_EXTERNAL_STORAGE, false);
                    boolean isWritePermissionGranted = MapUtils.getOrDefault(isGranted, Manifest.permission.WRITE_EXTERNAL_STORAGE, false);

                    if (isReadPermissionGranted && isWritePermissionGranted) {
                        openDocument(getOpenDocumentParameters());
                    } else {
                        if (!activity.isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.title_attention)
                                    .setMessage(R.string.dialog_explain_file_storage)
                                    .setPositiveButton(R.string.action_understand, null)
                                    .show();
                        }
                    }
                });
    }

    @Override
    public void tryToOpenDocument(@NonNull Uri fileUri, String fileType) {
        // The bundle matches what openDocument(Bundle) parses: the URI as a string under "uri" and
        // the MIME type under "type".
        Bundle parameters = new Bundle();
        parameters.putString(BUNDLE_OPEN_URI_KEY, fileUri.toString());
        parameters.putString(BUNDLE_OPEN_TYPE_KEY, fileType);
        setOpenDocumentParameters(parameters);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The direct paths call the Uri overload; only the permission callback goes through
            // the Bundle overload.
            openDocument(fileUri, fileType);
        } else {
            if (!downloadRepository.isFileStoragePermissionRequiredPreQ()) {
                openDocument(fileUri, fileType);
            } else if (PermissionUtils.checkIsPermissionsGranted(activity, STORAGE_REQUIRED_PERMISSIONS)) {
                openDocument(fileUri, fileType);
            } else if (PermissionUtils.shouldShowRequestPermissionsRationale(activity, STORAGE_REQUIRED_PERMISSIONS)) {
                // Uses the read launcher so a grant after the explanation reopens the stored file.
                PermissionUtils.requestPermissionsRationale(
                        activity,
                        requestFileStorageReadPermissionLauncher,
                        STORAGE_REQUIRED_PERMISSIONS,
                        R.string.title_attention,
                        R.string.dialog_explain_file_storage);
            } else {
                // request storage permissions without a UI since no
                // explanation is needed
                requestFileStorageReadPermissionLauncher.launch(STORAGE_REQUIRED_PERMISSIONS);
            }
        }
    }

    /**
     * Try to open the downloaded file
     *
     * @param parameters Bundle parameters with path of the downloaded file and file type
     */
    protected void openDocument(@Nullable Bundle parameters) {
        // With no stored parameters nothing is opened and nothing is reported.
        if (parameters == null) return;

        try {
            // Uri.parse throws NullPointerException when the "uri" entry is missing; that
            // exception is caught below, so nothing opens.
            Uri uri = Uri.parse(parameters.getString(BUNDLE_OPEN_URI_KEY));
            String type = parameters.getString(BUNDLE_OPEN_TYPE_KEY);
            // An empty or missing type also skips opening.
            if (uri != null && !TextUtils.isEmpty(type)) openDocument(uri, type);
        } catch (NullPointerException ignore) {
        }
    }

    /**
     * Creates an intent to open the file with specific type
     *
     * @param fileUri  URI of file
     * @param fileType Type of file
     */
    protected void openDocument(@NonNull Uri fileUri, String fileType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Setting data and type together keeps both; setting one alone would clear the other.
        intent.setDataAndType(fileUri, fileType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Lets the chosen viewer read the content URI without holding a storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Wrapping in a chooser with no title makes the user pick a viewer each time.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
