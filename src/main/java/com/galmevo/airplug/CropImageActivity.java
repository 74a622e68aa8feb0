/*
 * Crops the image at the Uri in extra "iamge_uri" to its largest centred square and writes it as a
 * JPEG to the cache directory. It returns that file's Uri as the result. Nothing is shown: all the
 * work happens in onCreate, which always ends by finishing.
 */
package com.galmevo.airplug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪页面（action "android.intent.action.CROP"）：把 "iamge_uri" 的图片裁成居中的正方形，
 * 存到缓存目录，以 "crop_image_uri" 返回 RESULT_OK；读不出图片时返回 RESULT_CANCELED。
 */
public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getParcelableExtra("iamge_uri");
		try {
			InputStream is = getContentResolver().openInputStream(uri);
			Bitmap src = BitmapFactory.decodeStream(is);
			is.close();
			if (src != null) {
				// Example: an 800x600 image gives size 600, an x offset of (800-600)/2=100 and a y
				// offset of 0.
				int size = Math.min(src.getWidth(), src.getHeight());
				Bitmap crop = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
				// The file name never changes, so each crop overwrites the previous one.
				File file = new File(getCacheDir(), "crop_image.jpg");
				FileOutputStream out = new FileOutputStream(file);
				crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				Intent data = new Intent();
				data.putExtra("crop_image_uri", Uri.fromFile(file));
				setResult(RESULT_OK, data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Every path reaches this call. If decoding gave null or an IOException was thrown,
		// setResult was never called, so the caller gets RESULT_CANCELED.
		finish();
	}
}
