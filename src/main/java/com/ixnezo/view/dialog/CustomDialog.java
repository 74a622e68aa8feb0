/*
 * Wraps AlertDialog.Builder: the setters return this for chaining. show() builds a new AlertDialog
 * from the builder each time and keeps only the latest one in dialog, which dismiss() closes.
 * wrap() adapts each button to the CustomDialogInterface listener, which receives this object, the
 * platform's button constant and the button text.
 */
package com.ixnezo.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Message dialog builder: the setters chain and show() builds and shows an AlertDialog. A button
 * calls its listener (if any) with this object, then the dialog closes.
 */
public class CustomDialog implements CustomDialogInterface {
	private final AlertDialog.Builder builder;
	/**
	 * Null until show() runs, so calling dismiss() before that does nothing.
	 */
	private AlertDialog dialog;

	public CustomDialog(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public CustomDialog setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public CustomDialog setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	public CustomDialog setView(View view) {
		builder.setView(view);
		return this;
	}

	public CustomDialog setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public CustomDialog setPositiveButton(String text, OnClickListener listener) {
		builder.setPositiveButton(text, wrap(text, listener));
		return this;
	}

	public CustomDialog setNegativeButton(String text, OnClickListener listener) {
		builder.setNegativeButton(text, wrap(text, listener));
		return this;
	}

	private DialogInterface.OnClickListener wrap(final String text, final OnClickListener listener) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				// With a null listener the button still works, because AlertDialog closes itself
				// after any button click.
				if (listener != null) {
					listener.onClick(CustomDialog.this, which, text);
				}
			}
		};
	}

	public CustomDialog show() {
		dialog = builder.show();
		return this;
	}

	@Override
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
