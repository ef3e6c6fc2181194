/*
 * Downloads a bank receipt PDF for an operation and lets the user open it from the receipt
 * container. showOrDownloadReceipt looks up an earlier saved receipt file. It then binds the
 * container's click either to opening that file or to tryToDownloadDocument with the operation ID
 * in a Bundle. downloadDocument checks the ID and starts the Retrofit request. On success the
 * callback saves the body, opens it and rebinds the container to open the new file.
 */
package com.lanlalio.app.a.util.download;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.OperationDetailsActivity;
import com.lanlalio.app.a.databinding.ActivityOperationDetailsBinding;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OperationReceiptDownloadDelegate
        extends AbstractDocumentDownloadDelegate<OperationDetailsActivity, ActivityOperationDetailsBinding> {
    /**
     * showOrDownloadReceipt stores the operation ID under this key, and downloadDocument reads it
     * back.
     */
    public static final String BUNDLE_DOWNLOAD_RECEIPT_WITH_OPERATION_ID = "receipt_for_operation_id";
    private static final String TAG = OperationReceiptDownloadDelegate.class.getSimpleName();

    // Base constructor of delegate
    public OperationReceiptDownloadDelegate(OperationDetailsActivity delegator, ActivityOperationDetailsBinding binding) {
        super(delegator, binding);
    }

    private String getReceiptFileName(Long operationId) {
        // Operation 42 gives "bank-receipt-42.pdf". Saving and lookup both use this method, and
        // getFilePath matches this exact name and the PDF MIME type, so changing the format hides
        // receipts saved under the old name.
        return String.format(F.LOCALE_RUSSIAN, "bank-receipt-%d.pdf", operationId);
    }

    private Uri saveReceiptDocumentWithDownloadRepository(ResponseBody responseBody, Long operationId) throws IOException {
        String filename = getReceiptFileName(operationId);
        return getDownloadRepository().saveFileFromResponse(responseBody, filename, PDF_MIME_TYPE);
    }

    @Override
    void downloadDocument(Bundle b) {
        // If bundle is null or doesn't contain operation ID, then return (not to parse data incorrectly)
        if (b == null) {
            Log.e(TAG, "[downloadDocument(Bundle)] Some of required params is empty or null");
            return;
        } else {
            // getLong returns 0 for a missing key, so both an absent ID and an ID of 0 are
            // rejected here.
            if (b.getLong(BUNDLE_DOWNLOAD_RECEIPT_WITH_OPERATION_ID) == 0) {
                Log.e(TAG, "[downloadDocument(Bundle)] Some of required params is empty or null");
                return;
            }
        }
        downloadReceiptDocumentWithRetrofit(b.getLong(BUNDLE_DOWNLOAD_RECEIPT_WITH_OPERATION_ID));
    }

    private void downloadReceiptDocumentWithRetrofit(Long operationId) {
        // Only the loader is shown here; unlike the print-form flow, no button is hidden and the
        // container stays clickable during the request.
        getBinding().loader.showLoad(R.string.operation_downloading_receipt);
        getActivity().getServiceFactory().getService().getOperationReceipt(operationId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Nothing is touched once the binding is gone. Otherwise the loader is completed
                // before the outcome is handled.
                if (getBinding() == null) return;
                getBinding().loader.showComplete();
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Uri uri = saveReceiptDocumentWithDownloadRepository(response.body(), operationId);
                        if (uri == null) {
                            AppUtils.showToast(getActivity(), R.string.operation_saving_receipt_error);
                            return;
                        }
                        AppUtils.showToast(getActivity(), R.string.operation_receipt_title_saved_in_downloads);
                        tryToOpenDocument(uri, PDF_MIME_TYPE);

                        // After a successful save, the next tap opens the saved file instead of
                        // downloading again. This is the same state showOrDownloadReceipt sets
                        // when it finds the file.
                        getBinding().receipt.setText(R.string.operation_receipt_title_open);
                        getBinding().receiptContainer.setOnClickListener(v -> tryToOpenDocument(uri, PDF_MIME_TYPE));
                    } catch (IOException e) {
                        // An IOException from saving goes to Crashlytics with the saving-error
                        // toast, and the container's click action is left unchanged.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showToast(getActivity(), R.string.operation_saving_receipt_error);
                    }
                } else {
                    AppUtils.showToast(
                            getActivity(),
                            AppUtils.getMessageFromStatus(response, getActivity().getString(R.string.operation_downloading_receipt_error))
                    );
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getBinding() == null) return;
                getBinding().loader.showComplete();
                // A network failure completes the loader and shows the generic download-error
                // toast without changing the click action.
                AppUtils.showToast(getActivity(), R.string.operation_downloading_receipt_error);
            }
        });
    }

    // Shows the saved receipt if it exists, otherwise offers to download it
    public void showOrDownloadReceipt(Long itemIdOperation) {
        // Returns null when no matching file exists in Downloads, which selects the download
        // branch.
        Uri uriDocument = getDownloadRepository().getFilePath(getReceiptFileName(itemIdOperation), PDF_MIME_TYPE);
        if (uriDocument == null) {
            // If receipt file wasn't been downloaded and stored in filesystem, then prepare an action listener for downloading it
            getBinding().receipt.setText(R.string.operation_receipt_title_download);
            Bundle b = new Bundle();
            b.putLong(BUNDLE_DOWNLOAD_RECEIPT_WITH_OPERATION_ID, itemIdOperation);
            // This bundle is built once and reused on every tap of the container.
            getBinding().receiptContainer.setOnClickListener(v -> tryToDownloadDocument(b));
        } else {
            // If receipt file was downloaded and stored successfully, then prepare an action for opening it with some app
            getBinding().receipt.setText(R.string.operation_receipt_title_open);
            getBinding().receiptContainer.setOnClickListener(v -> tryToOpenDocument(uriDocument, PDF_MIME_TYPE));
        }
    }
}
