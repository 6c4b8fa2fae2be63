/*
 * Home screen that takes a photo from the camera or the gallery and passes its file path to
 * Photo_Art_Solutions_EditImage in the "imagePath" extra, or opens the creation list. On API 23
 * and later each pick first checks its runtime permission. The permission request reuses the
 * pick's request code, so onRequestPermissionsResult can resume the same pick. onActivityResult
 * gets the camera path from the static capturePath set before launch, and the gallery path from
 * getPath's lookup into galleryPath. onCreate also loads the ads and sets up the shared
 * ImageLoader that the share screen reads through getInstance().
 */
package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.bramerel.art.solutions.jewellarysuitphotoeditor.adapter.Photo_Art_Solutions_CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class Photo_Art_Solutions_MainActivity extends Activity {

	ImageLoader imgLoader;
	private ImageView img_camera, img_gallery, img_creation, img_add;
	/**
	 * These values serve both as activity request codes and as permission request codes, so each
	 * must stay distinct for both result handlers to route correctly.
	 */
	private static final int PICK_GALLERY = 101;
	private static final int PICK_CAMERA = 100;
	private boolean isGallery;
	private String galleryPath;
	/**
	 * Static so the path chosen before the camera opens outlives a recreation of this activity, and
	 * kept in the saved state for when the process is killed while the camera is in front.
	 */
	private static String capturePath;
	InterstitialAd entryInterstitialAd;

	/**
	 * Static, so the value is shared across instances and stays set once findViews has run.
	 */
	static String FLOWER_CROWN_BASE_DIR_STRING = null;
	private Photo_Art_Solutions_CreationAdapter creationAdapter;
	public static GridView grid_creation;
	private ArrayList<String> creationList;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_art_solutions_activity_main);
		if (savedInstanceState != null) {
			// Restores the camera path stored by onSaveInstanceState, so a camera result that
			// arrives after the process was recreated still finds its file.
			capturePath = savedInstanceState.getString("capturePath");
		}

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

		findViews();
		img_camera = (ImageView) findViewById(R.id.img_camera);
		img_gallery = (ImageView) findViewById(R.id.img_gallery);
		img_creation = (ImageView) findViewById(R.id.img_editor);

		img_camera.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.M)
			@Override
			public void onClick(View v) {

				// Below API 23 permissions are granted at install time, so the camera opens
				// directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
						requestPermissions(new String[] { Manifest.permission.CAMERA }, PICK_CAMERA);
					} else {
						pickPhotoFromCamera();
					}
				} else {
					pickPhotoFromCamera();
				}

				// Checked on every click, whether or not the camera opened; the ad is loaded once
				// in onCreate and is not reloaded here.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		img_gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (ActivityCompat.checkSelfPermission(Photo_Art_Solutions_MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// Request missing storage permission.
						ActivityCompat.requestPermissions(Photo_Art_Solutions_MainActivity.this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, PICK_GALLERY);
					} else {
						pickPhotoFromGallery();
					}
				} else {
					pickPhotoFromGallery();
				}

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		img_creation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Photo_Art_Solutions_My_Creation.class);
				startActivity(intent);

				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});
	}

	// Goes to the home screen instead of closing the activity.
	@Override
	public void onBackPressed() {

		// NEW_TASK is set because the launcher runs in its own task.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
	}

	private void findViews() {

		// Only the path string is built here; no directory is created.
		FLOWER_CROWN_BASE_DIR_STRING = Environment.getExternalStorageDirectory() + "/SixPackAbs Creation";
		initImageLoader(this);
	}

	private void pickPhotoFromGallery() {
		Intent callGalleryIntent = new Intent(Intent.ACTION_PICK);
		callGalleryIntent.setType("image/*");
		startActivityForResult(callGalleryIntent, PICK_GALLERY);
	}

	private void pickPhotoFromCamera() {
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Random.nextInt can be negative, so a file name may look like "-1742.png" as well as
		// "1742.png".
		capturePath = Environment.getExternalStorageDirectory().getPath() + "/" + new Random().nextInt() + ".png";

		Log.d("Capture Path", capturePath);

		// With EXTRA_OUTPUT the camera app writes the full image to this file, and
		// onActivityResult reads it back through capturePath, not from the result intent.
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));

		Log.d("Capture Path", capturePath);
		startActivityForResult(captureIntent, PICK_CAMERA);
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// grantResults can be empty when the request is interrupted; that case and a denial both
		// fall through and do nothing.
		if (requestCode == PICK_CAMERA && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			pickPhotoFromCamera();
		} else if (requestCode == PICK_GALLERY && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			pickPhotoFromGallery();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture returns RESULT_CANCELED and is ignored, so the editor is not opened.
		if (requestCode == PICK_CAMERA && resultCode == RESULT_OK) {
			Intent intent = new Intent(Photo_Art_Solutions_MainActivity.this, Photo_Art_Solutions_EditImage.class);

			Log.d("Capture Path", capturePath);

			// capturePath holds whatever pickPhotoFromCamera last set or onCreate restored; the
			// file's existence is not checked before the editor starts.
			intent.putExtra("imagePath", capturePath);
			startActivity(intent);

		} else if (requestCode == PICK_GALLERY && resultCode == RESULT_OK) {
			// getPath stores its result in galleryPath, and startEditActivity reads that field, so
			// this call must come first. With no path the editor is not opened.
			if (getPath(data.getData()) != null) {
				startEditActivity();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved on every state save so a pending camera path survives process death; a null value
		// is also stored as is.
		outState.putString("capturePath", capturePath);
	}

	public void initImageLoader(Context context) {
		// Thread priority is NORM_PRIORITY - 2, that is 5 - 2 = 3. LIFO loads the newest requests
		// first, only one size per image is kept in the memory cache, and disk cache files are
		// named by an MD5 hash.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}

	private void startEditActivity() {
		Intent i = new Intent(Photo_Art_Solutions_MainActivity.this, Photo_Art_Solutions_EditImage.class);
		i.putExtra("imagePath", galleryPath);
		startActivity(i);
	}

	/**
	 * Resolves a URI to a file path through MediaStore's DATA column. When the query returns no
	 * cursor, the URI's own path is used instead. An empty cursor or a null DATA value gives null. A
	 * null URI returns null and leaves galleryPath unchanged.
	 */
	public String getPath(Uri uri) {
		String res = null;
		if (uri != null) {
			String[] proj = { MediaColumns.DATA };
			Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
			if (cursor != null) {
				// getColumnIndexOrThrow throws IllegalArgumentException if the provider's result
				// has no DATA column.
				int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
				galleryPath = cursor.moveToFirst() ? cursor.getString(column_index) : null;
				cursor.close();
				res = galleryPath;
			} else {
				galleryPath = uri.getPath();
				res = galleryPath;
			}
		}
		return res;
	}
}
