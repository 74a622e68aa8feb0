/*
 * Gives listeners a handle that offers only dismiss(), whatever dialog class implements it.
 */
package com.ixnezo.view.dialog;

/**
 * A dialog handed to click listeners, so they can close it.
 */
public interface CustomDialogInterface {
	void dismiss();

	interface OnClickListener {
		/** which: the button (DialogInterface.BUTTON_*) or list position; item: its text. */
		void onClick(CustomDialogInterface dialog, int which, CharSequence item);
	}
}
