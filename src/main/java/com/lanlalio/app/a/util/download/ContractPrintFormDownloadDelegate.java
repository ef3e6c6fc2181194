/*
 * Downloads a contract print form as a PDF and opens it. downloadPrintFormWithId packs the
 * contract ID and print-form ID into a Bundle and passes it to tryToDownloadDocument.
 * downloadDocument reads both IDs back, shows the loader, hides the print-forms button and
 * enqueues the Retrofit request. The callback restores both views, saves the body through the
 * download repository under a name built from both IDs, shows a toast and opens the saved file.
 */
package com.lanlalio.app.a.util.download;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.ContractDetailsActivity;
import com.lanlalio.app.a.databinding.ActivityContractDetailsBinding;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractPrintFormDownloadDelegate extends AbstractDocumentDownloadDelegate<ContractDetailsActivity, ActivityContractDetailsBinding> {

    private static final String TAG = ContractPrintFormDownloadDelegate.class.getSimpleName();
    /**
     * downloadPrintFormWithId writes these keys and downloadDocument reads them. If one side
     * changes without the other, the read returns 0 and the download stops.
     */
    private static final String BUNDLE_DOWNLOAD_PRINT_FORM_CONTRACT_ID_KEY = "selected_contract_id";
    private static final String BUNDLE_DOWNLOAD_PRINT_FORM_TEXT_ID_KEY = "selected_text_id";

    public ContractPrintFormDownloadDelegate(ContractDetailsActivity delegator, ActivityContractDetailsBinding viewBinding) {
        super(delegator, viewBinding);
    }

    /**
     * Function is called by the client for print form downloading directly for some print form
     *
     * @param contractId  ID of contract
     * @param printFormId ID of print form type
     */
    public void downloadPrintFormWithId(Long contractId, int printFormId) {
        Bundle b = new Bundle();
        // contractId is unboxed here, so it must not be null.
        b.putLong(BUNDLE_DOWNLOAD_PRINT_FORM_CONTRACT_ID_KEY, contractId);
        b.putInt(BUNDLE_DOWNLOAD_PRINT_FORM_TEXT_ID_KEY, printFormId);
        tryToDownloadDocument(b);
    }

    private Uri savePrintFormWithDownloadRepository(ResponseBody responseBody, Long contractId, Integer textId) throws IOException {
        // Contract 15 with print form 3 gives "contract15-form3.pdf". The same pair always gives
        // the same name.
        String filename = String.format(F.LOCALE_RUSSIAN, "contract%d-form%d.pdf", contractId, textId);
        return getDownloadRepository().saveFileFromResponse(responseBody, filename, PDF_MIME_TYPE);
    }

    @Override
    void downloadDocument(Bundle b) {
        if (b == null) return;

        final long contractId = b.getLong(BUNDLE_DOWNLOAD_PRINT_FORM_CONTRACT_ID_KEY);
        final int textId = b.getInt(BUNDLE_DOWNLOAD_PRINT_FORM_TEXT_ID_KEY);

        // Bundle.getLong and getInt return 0 for a missing key, so this check rejects both absent
        // and zero IDs before any view changes.
        if (textId == 0 || contractId == 0) {
            Log.e(TAG, "[downloadDocument(Bundle)] Some of required params is empty or null");
            return;
        }

        getBinding().loader.showLoad(R.string.contract_details_downloading_print_form);
        getBinding().btnPrintForms.hide();

        getActivity().getServiceFactory().getService().getContractPrintForm(contractId, textId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both callbacks do nothing once the binding is gone. Otherwise they restore the
                // loader and the button first, so the UI recovers whatever the outcome.
                if (getBinding() == null) return;
                getBinding().loader.showComplete();
                getBinding().btnPrintForms.show();

                if (response.isSuccessful() && response.body() != null) {
                    try {
                        Uri uri = savePrintFormWithDownloadRepository(response.body(), contractId, textId);
                        // A null Uri counts as a failed save: the error toast is shown and nothing
                        // is opened.
                        if (uri == null) {
                            AppUtils.showToast(getActivity(), R.string.contract_details_saving_print_form_error);
                            return;
                        }
                        AppUtils.showToast(getActivity(), R.string.contract_details_print_form_saved_in_downloads);

                        tryToOpenDocument(uri, PDF_MIME_TYPE);
                    } catch (IOException e) {
                        // An IOException from saving goes to Crashlytics and shows the same
                        // saving-error toast as a null Uri.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AppUtils.showToast(getActivity(), R.string.contract_details_saving_print_form_error);
                    }
                } else {
                    // An unsuccessful or empty response shows a message that
                    // AppUtils.getMessageFromStatus builds from the response, given the generic
                    // download-error text.
                    AppUtils.showToast(
                            getActivity(),
                            AppUtils.getMessageFromStatus(response, getActivity().getString(R.string.contract_details_downloading_print_form_error))
                    );
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (getBinding() == null) return;
                getBinding().loader.showComplete();
                getBinding().btnPrintForms.show();
                // A network failure shows only the generic download-error toast, and the Throwable
                // is not logged.
                AppUtils.showToast(getActivity(), R.string.contract_details_downloading_print_form_error);
            }
        });
    }
}
