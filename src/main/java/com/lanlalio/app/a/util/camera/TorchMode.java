package com.lanlalio.app.a.util.camera;

/**
 * The state of a camera's torch mode
 */
public enum TorchMode {

	/**
	 * Listeners receive one of these through onTorchModeChanged.
	 */
	none,
	unavailable,
	on,
	off
}
