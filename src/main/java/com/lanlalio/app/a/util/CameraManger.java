/*
 * Picks, once at construction, the first camera id whose characteristics report a flash unit, then
 * switches that camera's torch and tracks its state. flashOn is set both by this class's own calls
 * and by the torch callback, which runs on the main thread. Only the callback notifies the
 * listener, so the listener also hears of changes made through turnOnFlash and turnOffFlash.
 * toggleFlash relies on flashOn, and release unregisters the callback and drops the listener.
 */
package com.lanlalio.app.a.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalio.app.a.util.camera.CameraFlashInterface;
import com.lanlalio.app.a.util.camera.TorchMode;
import com.lanlalio.app.a.util.camera.TorchModeListener;

/**
 * Torch of the first camera with a flash unit, switched through camera2's setTorchMode.
 * The constructor throws when the device has no camera with a flash.
 */
public class CameraManger implements CameraFlashInterface {

	private final CameraManager cameraManager;
	private final String cameraId;
	private boolean flashOn = false;
	@Nullable
	private TorchModeListener torchModeListener;

	/**
	 * Initialized before the constructor body runs, but registered only after cameraId is set, so
	 * the id checks below never see null.
	 */
	private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
		@Override
		public void onTorchModeChanged(@NonNull String id, boolean enabled) {
			if (!cameraId.equals(id)) return;

			flashOn = enabled;
			notifyListener(enabled ? TorchMode.on : TorchMode.off);
		}

		@Override
		public void onTorchModeUnavailable(@NonNull String id) {
			if (!cameraId.equals(id)) return;

			flashOn = false;
			notifyListener(TorchMode.unavailable);
		}
	};

	public CameraManger(Context context) throws CameraAccessException {
		cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		if (cameraManager == null) throw new IllegalStateException("No camera service");

		String flashCameraId = null;
		for (String id : cameraManager.getCameraIdList()) {
			// The characteristic can be absent, and Boolean.TRUE.equals treats that as no flash.
			Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
			if (Boolean.TRUE.equals(hasFlash)) {
				flashCameraId = id;
				break;
			}
		}
		if (flashCameraId == null) throw new IllegalStateException("No camera with a flash unit");

		cameraId = flashCameraId;
		cameraManager.registerTorchCallback(torchCallback, new Handler(Looper.getMainLooper()));
	}

	private void notifyListener(TorchMode torchMode) {
		if (torchModeListener != null) torchModeListener.onTorchModeChanged(torchMode);
	}

	@Override
	public boolean isFlashOn() {
		return flashOn;
	}

	@Override
	public void turnOnFlash() throws CameraAccessException {
		// If setTorchMode throws, flashOn keeps its old value; the listener learns of the change
		// later through torchCallback.
		cameraManager.setTorchMode(cameraId, true);
		flashOn = true;
	}

	@Override
	public void turnOffFlash() throws CameraAccessException {
		cameraManager.setTorchMode(cameraId, false);
		flashOn = false;
	}

	public void toggleFlash() throws CameraAccessException {
		if (flashOn) {
			turnOffFlash();
		} else {
			turnOnFlash();
		}
	}

	@Override
	public void release() {
		// After this no callbacks arrive, so flashOn stops following torch changes made elsewhere.
		cameraManager.unregisterTorchCallback(torchCallback);
		torchModeListener = null;
	}

	@Override
	public void setTorchModeListener(TorchModeListener listener) {
		torchModeListener = listener;
	}
}
