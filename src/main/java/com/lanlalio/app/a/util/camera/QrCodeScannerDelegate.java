/*
 * Opens QrCodeScannerActivity for a result once camera permission is held, and hands the scanned
 * text to an OnQrCodeListener. The constructor registers two launchers with the host. The first
 * reads the "qrcode" extra from an OK result. The second requests CAMERA, starts the scanner when
 * permission is granted, and explains the refusal when it is denied. showQrScanner is the entry
 * point: it checks the permission and then takes one of three paths. The context is resolved from
 * the fragment when one is present.
 */
package com.lanlalio.app.a.util.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.QrCodeScannerActivity;
import com.lanlalio.app.a.util.PermissionUtils;

public class QrCodeScannerDelegate {

	private final Context context;
	/**
	 * Null for the activity and explicit-context constructors.
	 */
	private final Fragment fragment;
	private final ActivityResultLauncher<Intent> mStartQRScannerForResult;
	private final ActivityResultLauncher<String> mRequestCameraPermissionLauncher;

	/**
	 * The intersection type makes the activity serve as context, result caller and listener at
	 * once.
	 */
	public <T extends AppCompatActivity & OnQrCodeListener> QrCodeScannerDelegate(T activity) {
		this(activity, activity, activity);
	}

	public <T extends Fragment & OnQrCodeListener> QrCodeScannerDelegate(T fragment) {
		this(null, fragment, fragment, fragment);
	}

	/**
	 * Lets the listener be a separate object from the host.
	 */
	public QrCodeScannerDelegate(@NonNull Context context, @NonNull ActivityResultCaller activityResultCaller, OnQrCodeListener delegate) {
		this(context, null, activityResultCaller, delegate);
	}

	private QrCodeScannerDelegate(Context context, Fragment fragment, @NonNull ActivityResultCaller activityResultCaller, OnQrCodeListener delegate) {
		this.context = context;
		this.fragment = fragment;
		// Registering in the constructor means AndroidX needs the delegate built before the host
		// reaches STARTED.
		mStartQRScannerForResult = activityResultCaller.registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result -> {
					// A cancelled result, missing data or a missing "qrcode" extra is ignored, so
					// the listener is not called in those cases.
					if (result.getResultCode() == Activity.RESULT_OK) {
						Intent data = result.getData();

						if (data != null && data.hasExtra("qrcode")) {
							String qrcode = data.getStringExtra("qrcode");

							delegate.onQrCodeScanResult(qrcode);
						}
					}
				}
		);

		mRequestCameraPermissionLauncher = activityResultCaller.registerForActivityResult(
				new ActivityResultContracts.RequestPermission(),
				isGranted -> {
					if (isGranted) {
						startQRScannerActivityForResult();
					} else {
						// The host context is cast to AppCompatActivity, and no dialog is shown
						// while that activity is finishing.
						if (!((AppCompatActivity) getHostContext()).isFinishing()) {
							// Explain why the camera permission is needed for scanning
							new AlertDialog
									.Builder(getHostContext())
									.setTitle(R.string.title_attention)
									.setMessage(R.string.dialog_explain_qr)
									.setPositiveButton(R.string.action_understand, null)
									.show();
						}
					}
				}
		);
	}

	/**
	 * The fragment's context wins over the stored one, which is null for fragment hosts.
	 */
	private Context getHostContext() {
		return fragment != null ? fragment.requireContext() : context;
	}

	/**
	 * The scanner's outcome comes back through the mStartQRScannerForResult callback.
	 */
	private void startQRScannerActivityForResult(){
		Intent startQrScanner = new Intent(getHostContext(), QrCodeScannerActivity.class);

		mStartQRScannerForResult.launch(startQrScanner);
	}

	public void showQrScanner() {
		if (PermissionUtils.checkIsPermissionGranted(getHostContext(), Manifest.permission.CAMERA)) {
			// permission has been granted, continue as usual
			startQRScannerActivityForResult();
		} else {
			// True after a previous denial; the rationale goes through PermissionUtils with the QR
			// explanation text.
			if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getHostContext(), Manifest.permission.CAMERA)) {
				PermissionUtils.requestPermissionsRationale((Activity) getHostContext(), mRequestCameraPermissionLauncher, Manifest.permission.CAMERA,
						R.string.title_attention, R.string.dialog_explain_qr);
			} else {
				mRequestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
			}
		}
	}

	/**
	 * Receives the scanned string from an OK scanner result.
	 */
	public interface OnQrCodeListener {
		void onQrCodeScanResult(String qrcode);
	}
}
