/*
 * Boots the app under Robolectric the way the launcher would, then records what ends up on screen.
 * start runs the service through AppTestUtil first, because the pages read the library and user
 * state it sets up. It then resolves the package's LAUNCHER activity from the manifest and lets
 * followStarts open each page that activity starts in turn. After the main looper runs two more
 * seconds, printTexts walks the front window's views, and the decor view is laid out at 480x800
 * and drawn into a PNG.
 */
package com.galmevo.ome.js;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the phone would (README: "Start the app"): the manifest's Application boots, the
 * LAUNCHER activity opens and every page it starts in turn; then the texts on the screen in front are
 * printed and the screen is saved as target/screen.png. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppTestUtil.startService();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity front = AppTestUtil.followStarts(RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0).activityInfo.name, main);
		AppTestUtil.idle(2000);	// the saved devices' logins answer
		System.out.println("== screen in front: " + front.getClass().getName());
		printTexts(front.getWindow().getDecorView());
		View root = front.getWindow().getDecorView();
		// The decor view is measured and laid out at exactly the bitmap's 480x800 before drawing,
		// so the drawing covers the whole bitmap.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// The path is relative to the JVM's working directory; the target directory must already
		// exist, or FileOutputStream throws.
		File png = new File(System.getProperty("user.dir"), "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== saved " + png);
	}

	private static void printTexts(View v) {
		// A view that is not VISIBLE skips its whole subtree, so only texts a user could see are
		// printed; empty texts are skipped as well.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
