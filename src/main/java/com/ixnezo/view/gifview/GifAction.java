/*
 * Callback reporting parse success and the index of the frame concerned.
 */
package com.ixnezo.view.gifview;

public interface GifAction {
	void parseOk(boolean parseStatus, int frameIndex);
}
