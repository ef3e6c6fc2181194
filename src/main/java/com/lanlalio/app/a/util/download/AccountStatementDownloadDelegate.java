/*
 * Downloads an account statement PDF for the account screen. downloadAccountStatement packs the
 * account and date range into a Bundle and hands it to the base permission flow, which calls
 * downloadDocument, possibly later after a permission result. downloadDocument checks the fields,
 * shows a loader, enqueues the statement request and, on success, saves the body through the
 * download repository and then asks the base class to open the saved file. Both network callbacks
 * restore the loader and the actions button before handling the outcome.
 */
package com.lanlalio.app.a.util.download;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.AccountActivity;
import com.lanlalio.app.a.databinding.ActivityAccountBinding;
import com.lanlalio.app.a.util.AppUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountStatementDownloadDelegate
        extends AbstractDocumentDownloadDelegate<AccountActivity, ActivityAccountBinding> {
    private static final String TAG = AccountStatementDownloadDelegate.class.getSimpleName();
    /**
     * Bundle keys shared only between downloadAccountStatement, which writes them, and
     * downloadDocument, which reads them back.
     */
    private static final String BUNDLE_DOWNLOAD_STATEMENT_ACCOUNT_ID_KEY = "statement_account_id";
    private static final String BUNDLE_DOWNLOAD_STATEMENT_ACCOUNT_NO_KEY = "statement_account_no";
    private static final String BUNDLE_DOWNLOAD_STATEMENT_DATE_FROM_KEY = "statement_date_from";
    private static final String BUNDLE_DOWNLOAD_STATEMENT_DATE_TO_KEY = "statement_date_to";
    private static final String BUNDLE_DOWNLOAD_STATEMENT_PERIOD_LOG_NAME_KEY = "statement_period_log_name";


    public AccountStatementDownloadDelegate(@NonNull AccountActivity activity,
                                            @NonNull ActivityAccountBinding mainBinding) {
        super(activity, mainBinding);
    }

    /**
     * Try to download for statement
     */
    public void downloadAccountStatement(Long accountId, String accountNo, LocalDate dateFrom, LocalDate dateTo, String periodLogName) {
        Log.i(TAG, String.format("Date from: %s, date to: %s, logName: %s", dateFrom, dateTo, periodLogName));
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_DOWNLOAD_STATEMENT_ACCOUNT_ID_KEY, accountId);
        bundle.putString(BUNDLE_DOWNLOAD_STATEMENT_ACCOUNT_NO_KEY, accountNo);
        // Joda LocalDate.toString gives the ISO yyyy-MM-dd form, which is both sent to the service
        // and used in the file name.
        bundle.putString(BUNDLE_DOWNLOAD_STATEMENT_DATE_FROM_KEY, dateFrom.toString());
        bundle.putString(BUNDLE_DOWNLOAD_STATEMENT_DATE_TO_KEY, dateTo.toString());
        bundle.putString(BUNDLE_DOWNLOAD_STATEMENT_PERIOD_LOG_NAME_KEY, periodLogName);

        // Storing in a Bundle rather than calling downloadDocument directly lets the request
        // survive a permission prompt.
        tryToDownloadDocument(bundle);
    }


    @Nullable
    private Uri savePrintFormWithDownloadRepository(ResponseBody responseBody, String accountNo, String dateFrom, String dateTo) throws IOException {
        String statFileName;
        // Compares the string forms, so a single-day range gets a single date in the name.
        if (dateFrom.equals(dateTo)) {
            statFileName = String.format("%s-account-statement-%s.pdf", accountNo, dateFrom);
        } else {
            statFileName = String.format("%s-account-statement-%s-%s.pdf", accountNo, dateFrom, dateTo);
        }

        // A null result is treated by the caller as a save error.
        return getDownloadRepository().saveFileFromResponse(responseBody, statFileName, "application/pdf");
    }

    @Override
    void downloadDocument(@Nullable Bundle parameters) {
        if (parameters == null) return;

        // getLong returns 0 for a missing key, which is why 0 is rejected below as an absent
        // account id.
        long accountId = parameters.getLong(BUNDLE_DOWNLOAD_STATEMENT_ACCOUNT_ID_KEY);
        String accountNo = parameters.getString(BUNDLE_DOWNLOAD_STATEMENT_ACCOUNT_NO_KEY);
        String dateFrom = parameters.getString(BUNDLE_DOWNLOAD_STATEMENT_DATE_FROM_KEY);
        String dateTo = parameters.getString(BUNDLE_DOWNLOAD_STATEMENT_DATE_TO_KEY);
        String periodLogName = parameters.getString(BUNDLE_DOWNLOAD_STATEMENT_PERIOD_LOG_NAME_KEY);

        // All five values are required; if any is missing the request is only logged and the user
        // sees nothing.
        if (accountId != 0 && !TextUtils.isEmpty(accountNo)
                && !TextUtils.isEmpty(dateFrom)
                && !TextUtils.isEmpty(dateTo)
                && !TextUtils.isEmpty(periodLogName)) {

            // The loader is shown and the actions button hidden for the duration of the request;
            // both callbacks undo this first.
            getBinding().loader.showLoad(R.string.activity_account_downloading_statement);
            getBinding().fabAccountActions.hide();
            getActivity().getServiceFactory().getService()
                    .getAccountStatement(accountId, dateFrom, dateTo, periodLogName)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (getBinding() == null) return;

                            getBinding().loader.showComplete();
                            getBinding().fabAccountActions.show();
                            // A successful status with a null body goes to the error branch, just
                            // like a failed status.
                            if (response.isSuccessful() && response.body() != null) {
                                try {
                                    Uri fileUri = savePrintFormWithDownloadRepository(
                                            response.body(), accountNo, dateFrom, dateTo);
                                    if (fileUri == null) {
                                        AppUtils.showToast(getActivity(), R.string.activity_account_saving_statement_error);
                                        return;
                                    }

                                    AppUtils.showToast(getActivity(), R.string.activity_account_statement_saved_in_downloads);
                                    // Opening goes through the base flow, which may ask for
                                    // storage permission below Q and stores the URI and type for
                                    // replay.
                                    tryToOpenDocument(fileUri, "application/pdf");
                                } catch (IOException e) {
                                    // Write failures are recorded in Crashlytics and shown with
                                    // the same toast as a null URI.
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    AppUtils.showToast(getActivity(), R.string.activity_account_saving_statement_error);
                                }
                            } else {
                                // The toast text comes from AppUtils.getMessageFromStatus, which
                                // is given the response and the generic download error string.
                                String message = AppUtils.getMessageFromStatus(response,
                                        getActivity().getString(R.string.activity_account_downloading_statement_error)
                                );
                                AppUtils.showToast(getActivity(), message);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (getBinding() == null) return;

                            getBinding().loader.showComplete();
                            getBinding().fabAccountActions.show();
                            // Network or conversion failures always show the generic download
                            // error, with nothing recorded.
                            AppUtils.showToast(getActivity(), R.string.activity_account_downloading_statement_error);
                        }
                    });
        } else {
            Log.e(TAG, "[downloadDocument(Bundle)] Some of required params is empty or null");
        }
    }
}
