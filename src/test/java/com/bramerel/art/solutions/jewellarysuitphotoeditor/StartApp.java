/*
 * Starts whichever activity the manifest marks as launcher, using the package manager's launch
 * intent, and saves a picture of its window. The class is found by name from that intent, so the
 * test follows the manifest rather than a fixed class.
 */
package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** Starts the app as a launcher does and draws its first screen into target/screen.png: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start and resume, so the window's decor view has a size to draw into
		// a bitmap.
		View window = Robolectric.buildActivity(cls, launch).setup().get().getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
		// Destroyed here because this class does not extend AppTest, whose After step otherwise
		// does it.
		ImageLoader.getInstance().destroy();
	}
}
