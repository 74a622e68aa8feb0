/*
 * Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare, a closed
 * third-party SDK that cannot be had). show() hands the text, title, link and image to Android's
 * own share sheet instead of ShareSDK's platform grid. Platform-only settings (SSO, callback,
 * site, image url, title url) have no share-sheet counterpart and are ignored.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OnekeyShare {
	private String text;
	private String title;
	private String url;
	private String imagePath;

	public void disableSSOWhenAuthorize() {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** The title's link; the share sheet has one link, the one given to setUrl. */
	public void setTitleUrl(String titleUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setCallBackUrl(String callBackUrl) {
	}

	public void setCallBack(boolean callBack) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void show(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		StringBuilder sb = new StringBuilder();
		if (text != null) {
			sb.append(text);
		}
		if (url != null && url.length() > 0) {
			sb.append(sb.length() > 0 ? "\n" : "").append(url);
		}
		intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
		if (title != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		if (imagePath != null && imagePath.length() > 0) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		} else {
			intent.setType("text/plain");
		}
		context.startActivity(Intent.createChooser(intent, title));
	}
}
