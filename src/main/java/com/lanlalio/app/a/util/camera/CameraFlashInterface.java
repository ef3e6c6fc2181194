/*
 * Declares camera flash control: state query, switching on and off, release, and torch-mode change
 * notification.
 */
package com.lanlalio.app.a.util.camera;

import android.hardware.camera2.CameraAccessException;

public interface CameraFlashInterface {

	boolean isFlashOn();

	void turnOnFlash() throws CameraAccessException;

	void turnOffFlash() throws CameraAccessException;

	void release();

	void setTorchModeListener(TorchModeListener listener);
}
