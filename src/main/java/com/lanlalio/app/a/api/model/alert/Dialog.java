/*
 * Builds and shows an Android alert dialog from an optional title, message and button list; each
 * DialogButton supplies its label, slot and click listener. Nothing here sets the fields, and
 * createDialog skips any that are null.
 */
package com.lanlalio.app.a.api.model.alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class Dialog {
	private String title;
	private String message;
	private List<DialogButton> buttons;

	public void createDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if(this.title != null) builder.setTitle(this.title);
		if(this.message != null) builder.setMessage(this.message);
		// A later button with the same position replaces an earlier one, because the builder keeps
		// a single button per slot.
		if(this.buttons != null) for(DialogButton button: this.buttons) {
			switch(button.getPosition()) {
				case positive:
					builder.setPositiveButton(button.getText(), button.getAction(context));
					break;
				case negative:
					builder.setNegativeButton(button.getText(), button.getAction(context));
					break;
				case neutral:
					builder.setNeutralButton(button.getText(), button.getAction(context));
					break;
			}
		}
		AlertDialog dialog = builder.create();
		// Only a dialog with at least one button blocks the back key, so the user has to pick an
		// action. An empty or null list still allows back-press dismissal.
		if(this.buttons != null && this.buttons.size() > 0) dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
