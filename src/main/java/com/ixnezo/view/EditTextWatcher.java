/*
 * Trims edits that exceed a UTF-8 byte limit, keeping the longest prefix of whole code points that
 * fits.
 */
package com.ixnezo.view;

import android.text.Editable;
import android.text.TextWatcher;

import java.nio.charset.Charset;

/**
 * Keeps an input within maxLen UTF-8 bytes (the library's name limits count bytes) by cutting
 * whole characters off the end.
 */
public class EditTextWatcher implements TextWatcher {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private final int maxLen;

	public EditTextWatcher(int maxLen) {
		this.maxLen = maxLen;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if (text.getBytes(UTF8).length <= maxLen) {
			return;
		}
		int end = 0;
		int bytes = 0;
		// Adds one code point's bytes at a time: with limit 4, "ab" followed by a 3-byte character
		// reaches 5 bytes, so only "ab" is kept.
		while (end < text.length()) {
			int next = text.offsetByCodePoints(end, 1);
			bytes += text.substring(end, next).getBytes(UTF8).length;
			if (bytes > maxLen) {
				break;
			}
			end = next;
		}
		// The delete fires afterTextChanged again, which then returns at the length check.
		s.delete(end, s.length());
	}
}
