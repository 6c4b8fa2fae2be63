/*
 * Shows the image saved at the static path Photo_Art_Solutions_EditImage.fname and lets the user
 * share or delete it. onCreate starts loading an interstitial and a banner ad. findViews then
 * displays the file through the global ImageLoader and wires the share, delete and back icons.
 * Delete, the back icon and the back key all lead to the creation list screen.
 */
package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class Photo_Art_Solutions_FrameShareActivity extends Activity {

	private ImageView btn_share, img_back;

	InterstitialAd entryInterstitialAd;

	private ImageView img_framed_image;
	private ImageView btn_delete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_art_solutions_activity_frame_share);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

		findViews();
	}

	private void findViews() {

		img_framed_image = (ImageView) findViewById(R.id.img_framed_image);
		ImageLoader.getInstance().displayImage("file://" + Photo_Art_Solutions_EditImage.fname, img_framed_image);

		btn_share = (ImageView) findViewById(R.id.img_share);
		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Photo_Art_Solutions_EditImage.fname));
				startActivity(Intent.createChooser(shareIntent, "Share Image Via"));
				// The interstitial is shown only if it has finished loading; otherwise the click
				// only opens the chooser, and no new ad is requested.
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}

		});

		btn_delete = (ImageView) findViewById(R.id.img_delete);
		btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				File file = new File(Photo_Art_Solutions_EditImage.fname);
				// The toast and the move to the creation list follow whatever boolean delete()
				// returns.
				file.delete();
				Toast.makeText(getApplicationContext(), "Image Deleted", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(Photo_Art_Solutions_FrameShareActivity.this, Photo_Art_Solutions_My_Creation.class);
				startActivity(intent);
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}

			}
		});

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Because finish() is called before the creation list starts, the new screen
				// replaces this one instead of being stacked on top of it.
				finish();
				Intent intent = new Intent(Photo_Art_Solutions_FrameShareActivity.this, Photo_Art_Solutions_My_Creation.class);
				startActivity(intent);

			}
		});

	}

	@Override
	public void onBackPressed() {
		finish();
		Intent intent = new Intent(Photo_Art_Solutions_FrameShareActivity.this, Photo_Art_Solutions_My_Creation.class);
		startActivity(intent);
	}

}
