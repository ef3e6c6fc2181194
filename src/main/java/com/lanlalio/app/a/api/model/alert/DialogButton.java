/*
 * Describes one dialog button: its label, the slot it fills and what a click does, which is turned
 * into a listener on request.
 */
package com.lanlalio.app.a.api.model.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.AppUtils;

class DialogButton {
	private String text;
	private DialogButtonSet position;
	private DialogButtonType action;
	private String value;

	public String getText() {
		return text;
	}

	public DialogButtonSet getPosition() {
		return position;
	}

	public DialogButtonType getAction() {
		return action;
	}

	public String getValue() {
		return value;
	}

	/**
	 * This overload differs from the getAction() getter: it wraps the action in a listener that
	 * reads action and value when the button is clicked, not when the listener is built.
	 */
	synchronized DialogInterface.OnClickListener getAction(Context context) {
		return (dialog, which) -> {
			if (action == null) {
				// Unknown type from the server: same outdated-app notice as the default branch.
				Toast.makeText(context, R.string.global_error_app_outdated, Toast.LENGTH_LONG).show();
				dialog.dismiss();
				return;
			}
			switch (action) {
				case close:
					dialog.dismiss();
					break;
				case quit:
					// Ends the whole process at once, without dismissing the dialog first.
					System.exit(0);
					break;
				case logout:
					AppUtils.appLogout(context);
					break;
				case link:
					// value must hold the URI to open, and only this action reads it.
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
					break;
				// Each of the four current constants is handled above, so this branch runs only if
				// constants are added later.
				default:
					Toast.makeText(context, R.string.global_error_app_outdated, Toast.LENGTH_LONG).show();
					dialog.dismiss();
			}
		};
	}

	enum DialogButtonSet {
		positive,
		negative,
		neutral,
	}

	enum DialogButtonType {
		close,
		quit,
		logout,
		link
	}

}
