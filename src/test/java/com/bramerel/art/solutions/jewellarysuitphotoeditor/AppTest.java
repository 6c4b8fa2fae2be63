package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every test starts the app at its start screen, which sets up the ImageLoader and the creations folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	Photo_Art_Solutions_MainActivity main;

	@Before
	public void startApp() {
		main = Robolectric.buildActivity(Photo_Art_Solutions_MainActivity.class).setup().get();
	}

	@After
	public void stopImageLoader() {
		ImageLoader.getInstance().destroy();
	}

	/** Idles the main looper until the ImageLoader has put another picture into the view. */
	static void waitForImage(ImageView view, Drawable before) throws InterruptedException {
		for (int i = 0; i < 500 && view.getDrawable() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotSame(before, view.getDrawable());
	}
}
