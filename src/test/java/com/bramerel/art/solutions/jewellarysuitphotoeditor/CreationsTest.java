/*
 * Checks the My creations grid and the share screen against real files in the creations folder.
 * save puts empty files there, the grid is built from the folder's listing, and each tap or button
 * is judged by the activity it starts, read through the Robolectric shadow.
 */
package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CreationsTest extends AppTest {

	/**
	 * Makes the folder first, then an empty file of the given name. The grid only counts names, so
	 * the file needs no picture data in it.
	 */
	static File save(String name) throws Exception {
		File dir = new File(Photo_Art_Solutions_MainActivity.FLOWER_CROWN_BASE_DIR_STRING);
		dir.mkdirs();
		File file = new File(dir, name);
		file.createNewFile();
		return file;
	}

	/**
	 * Returns the class name of the next activity the given one started and consumes that entry,
	 * so two calls read two separate starts.
	 */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void myCreationsListsTheSavedPicturesAndOpensOne() throws Exception {
		// With no file saved yet, list() gives null or an empty array, and the grid has no cell
		// either way.
		Activity none = Robolectric.buildActivity(Photo_Art_Solutions_My_Creation.class).setup().get();
		assertEquals(0, ((GridView) none.findViewById(R.id.grid_creation)).getCount());

		save("1.png");
		File two = save("2.png");
		Activity creations = Robolectric.buildActivity(Photo_Art_Solutions_My_Creation.class).setup().get();
		GridView grid = (GridView) creations.findViewById(R.id.grid_creation);
		assertEquals(2, grid.getAdapter().getCount());
		// File.list() has no fixed order, so the cell holding the second file is looked up rather
		// than assumed.
		int index = two.getPath().equals(grid.getAdapter().getItem(0)) ? 0 : 1;
		// A fresh cell from getView with a null convertView carries the click listener that calls
		// the adapter's pick.
		grid.getAdapter().getView(index, null, grid).performClick();
		assertEquals(two.getPath(), Photo_Art_Solutions_EditImage.fname);
		assertEquals(Photo_Art_Solutions_FrameShareActivity.class.getName(), started(creations));
	}

	@Test
	public void shareScreenSharesDeletesAndGoesBack() throws Exception {
		File file = save("3.png");
		Photo_Art_Solutions_EditImage.fname = file.getPath();
		Activity share = Robolectric.buildActivity(Photo_Art_Solutions_FrameShareActivity.class).setup().get();

		share.findViewById(R.id.img_share).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The shared stream is expected to be the file Uri of the path held in fname.
		assertEquals(Uri.parse("file://" + file.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));

		share.findViewById(R.id.img_delete).performClick();
		assertFalse(file.exists());
		assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(Photo_Art_Solutions_My_Creation.class.getName(), started(share));

		// Back is expected to start My creations, just as delete did.
		share.onBackPressed();
		assertEquals(Photo_Art_Solutions_My_Creation.class.getName(), started(share));
	}
}
