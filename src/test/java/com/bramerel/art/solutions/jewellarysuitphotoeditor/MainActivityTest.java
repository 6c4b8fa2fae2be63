/*
 * Tests the start screen's buttons against permission answers and a content provider registered
 * under MediaStore.AUTHORITY. The camera test follows the capture file's path from the provider's
 * call, through the editor intent, and through the saved state of a rebuilt activity. The gallery
 * test follows a picked Uri through the provider's query. Permission answers and activity results
 * are fed straight into the activity, and each started activity is read and consumed from the
 * shadow.
 */
package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTest {

	/**
	 * call returns this Uri, and the gallery test picks it so that the query reaches this
	 * provider's row.
	 */
	static final Uri MEDIA_URI = Uri.parse("content://media/external/images/media/7");

	/** The device's media store: a query gives the row, if any; a scanned file gets MEDIA_URI. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Holds the arg of the last call, which the camera test reads as the capture file's path.
		 */
		String scanned;
		/**
		 * The single row any query returns, placed under whatever projection was asked for;
		 * setting it to null makes the cursor empty.
		 */
		Object[] row = { "/sdcard/DCIM/from_cursor.jpg" };
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// MatrixCursor takes its columns from the projection, so the one value lands in the
			// first column requested.
			MatrixCursor cursor = new MatrixCursor(projection);
			if (row != null) {
				cursor.addRow(row);
			}
			return cursor;
		}
		/**
		 * Records the argument and answers with MEDIA_URI under EXTRA_STREAM, whatever the method
		 * name.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, MEDIA_URI);
			return out;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	MediaProvider media;
	ShadowActivity shadow;

	@Before
	public void setUpMediaStore() {
		// Registering under the media authority sends the activity's queries and calls on that
		// authority to this object.
		media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		shadow = shadowOf(main);
	}

	/** Taps a button without the permission: it is asked for, and a denial starts nothing. */
	void tapAndDeny(int button, String permission, int requestCode) {
		main.findViewById(button).performClick();
		// The last request must carry the expected request code and name the expected permission
		// first.
		assertEquals(requestCode, shadow.getLastRequestedPermission().requestCode);
		assertEquals(permission, shadow.getLastRequestedPermission().requestedPermissions[0]);
		// Clearing first ensures that any start seen afterwards comes from the denial itself.
		shadow.clearNextStartedActivities();
		// -1 is PackageManager.PERMISSION_DENIED.
		main.onRequestPermissionsResult(requestCode, new String[] { permission }, new int[] { -1 });
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void startScreenSetsUpImageLoaderAndBackGoesHome() {
		assertTrue(ImageLoader.getInstance().isInited());
		// Back from the start screen is expected to launch the home screen.
		main.onBackPressed();
		Intent home = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void cameraAsksPermissionThenOpensEditorOnThePhoto() {
		tapAndDeny(R.id.img_camera, Manifest.permission.CAMERA, 100);
		// 0 is PERMISSION_GRANTED, so the same request code now starts the capture.
		main.onRequestPermissionsResult(100, new String[] { Manifest.permission.CAMERA }, new int[] { 0 });
		Intent capture = shadow.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Android hands the camera the media store's Uri for the file given as EXTRA_OUTPUT.
		assertEquals(MEDIA_URI, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		String path = media.scanned;
		// The capture file is expected directly under external storage, with a .png name.
		assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/") && path.endsWith(".png"));

		// RESULT_OK with no data is enough, because the editor gets the path kept from before the
		// capture.
		shadow.receiveResult(capture, Activity.RESULT_OK, null);
		Intent edit = shadow.getNextStartedActivity();
		assertEquals(Photo_Art_Solutions_EditImage.class.getName(), edit.getComponent().getClassName());
		assertEquals(path, edit.getStringExtra("imagePath"));
		// The process is killed while the camera is in front: the path comes back from the saved state.
		Bundle saved = new Bundle();
		main.onSaveInstanceState(saved);
		// Clearing the static field leaves the Bundle as the only source of the path for the new
		// activity.
		ReflectionHelpers.setStaticField(Photo_Art_Solutions_MainActivity.class, "capturePath", null);
		Photo_Art_Solutions_MainActivity again = Robolectric.buildActivity(Photo_Art_Solutions_MainActivity.class).setup(saved).get();
		// Called directly with 100, the camera's request code.
		again.onActivityResult(100, Activity.RESULT_OK, null);
		assertEquals(path, shadowOf(again).getNextStartedActivity().getStringExtra("imagePath"));

		// With the permission already granted, a tap starts the capture at once, with no request.
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		main.findViewById(R.id.img_camera).performClick();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadow.getNextStartedActivity().getAction());
	}

	@Test
	public void galleryAsksPermissionThenOpensEditorOnThePickedPhoto() {
		tapAndDeny(R.id.img_gallery, Manifest.permission.READ_EXTERNAL_STORAGE, 101);
		// The grant makes the second tap skip the request and start the picker.
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		main.findViewById(R.id.img_gallery).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		// No provider answers the query: the Uri's own path.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nobody/DCIM/a.jpg")));
		assertEquals("/DCIM/a.jpg", shadow.getNextStartedActivity().getStringExtra("imagePath"));
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MEDIA_URI));
		// For a media Uri the path comes from the provider's row.
		assertEquals("/sdcard/DCIM/from_cursor.jpg", shadow.getNextStartedActivity().getStringExtra("imagePath"));
		// A null DATA value or an empty cursor opens nothing.
		media.row = new Object[] { null };
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MEDIA_URI));
		media.row = null;
		// A single assertNull covers both results, since neither may leave a started activity.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(MEDIA_URI));
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void myCreationsButtonOpensMyCreations() {
		// The button with id img_editor is expected to open My creations.
		main.findViewById(R.id.img_editor).performClick();
		assertEquals(Photo_Art_Solutions_My_Creation.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
