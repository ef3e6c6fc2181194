package com.lanlalio.app.a.util.camera;

/**
 * Delegate interface to receive torch mode changes
 */
public interface TorchModeListener {
	/**
	 * Called when a cameras torch mode changes
	 */
	void onTorchModeChanged(TorchMode torchMode);
}
