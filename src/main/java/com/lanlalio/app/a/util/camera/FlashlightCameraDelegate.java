/*
 * Toggles a flashlight through CameraManger from an activity or fragment, and asks for camera
 * permission first when it is missing. The constructor registers a permission launcher with the
 * host. When the permission is granted, that launcher toggles the flash; when it is denied, it
 * shows an explanation dialog. toggleFlashLight creates the manager lazily, then toggles the flash
 * or starts the permission request. onDestroy switches the flash off. AndroidX requires the
 * delegate to be built before its host reaches STARTED, because registration happens in the
 * constructor.
 */
package com.lanlalio.app.a.util.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.CameraManger;
import com.lanlalio.app.a.util.PermissionUtils;

public class FlashlightCameraDelegate {

	/**
	 * Stays null until the first toggleFlashLight call, and stays null if creating it threw; in
	 * that case toggling does nothing.
	 */
	@Nullable
	private CameraManger cameraManger;
	private final Context context;
	private final ActivityResultLauncher<String> requestFlashlightPermissionLauncher;
	/**
	 * When set, the context is fetched from the fragment on every use via requireContext, so a
	 * fragment-backed delegate only works while the fragment is attached.
	 */
	@Nullable
	private final Fragment fragment;

	public <T extends AppCompatActivity> FlashlightCameraDelegate(T activity){
		this(activity, activity);
	}

	/**
	 * Passes a null context; getContext always resolves through the fragment instead.
	 */
	public <T extends Fragment> FlashlightCameraDelegate(T fragment){
		this(null, fragment, fragment);
	}

	public FlashlightCameraDelegate(Context context, ActivityResultCaller activityResultCaller){
		this(context, activityResultCaller, null);
	}

	private FlashlightCameraDelegate(@Nullable Context context, ActivityResultCaller activityResultCaller, @Nullable Fragment fragment){
		this.context = context;
		this.fragment = fragment;
		this.requestFlashlightPermissionLauncher = activityResultCaller.registerForActivityResult(
				new ActivityResultContracts.RequestPermission(),
				isGranted -> {
					if (isGranted) {
						turnFlashLight();
					} else {
						// The resolved context is cast to AppCompatActivity, and the dialog is
						// skipped while that activity is finishing.
						if (!((AppCompatActivity) getContext()).isFinishing()) {
							// Explain why the camera permission is needed for the flashlight
							new AlertDialog
									.Builder(getContext())
									.setTitle(R.string.title_attention)
									.setMessage(R.string.dialog_explain_flashlight)
									.setPositiveButton(R.string.action_understand, null)
									.show();
						}
					}
				}
		);
	}

	private Context getContext(){
		// The fragment takes precedence over the stored context.
		return fragment != null ? fragment.requireContext() : context;
	}

	/**
	 * Any exception from toggleFlash is reported to Crashlytics rather than thrown to the caller.
	 */
	private void turnFlashLight(){
		if (cameraManger != null){
			try {
				cameraManger.toggleFlash();
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}

	public void onDestroy() {
		// The flash is only touched when camera permission is held, and errors are swallowed
		// because the host is being torn down.
		if (PermissionUtils.checkIsPermissionGranted(getContext(), Manifest.permission.CAMERA)) {
			if (cameraManger != null){
				try {
					cameraManger.turnOffFlash();
				} catch (Exception ignored) { }
			}
		}
	}

	/**
	 * For example, on a first call without permission and no rationale pending, the manager is
	 * created and the request is launched; a later grant toggles the flash from the launcher
	 * callback.
	 */
	public void toggleFlashLight(){
		if (cameraManger == null) {
			try {
				cameraManger = new CameraManger(getContext());
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}

		if (PermissionUtils.checkIsPermissionGranted(getContext(), Manifest.permission.CAMERA)) {
			// permission has been granted, continue as usual
			turnFlashLight();
		} else {
			// This is true after an earlier denial, and then the launcher goes to PermissionUtils
			// along with the dialog title and message; otherwise the system request is launched
			// directly.
			if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) getContext(), Manifest.permission.CAMERA)) {
				PermissionUtils.requestPermissionsRationale((Activity) getContext(), requestFlashlightPermissionLauncher, Manifest.permission.CAMERA,
						R.string.title_attention, R.string.dialog_explain_flashlight);
			} else {
				requestFlashlightPermissionLauncher.launch(Manifest.permission.CAMERA);
			}
		}
	}
}
