/*
 * Lets the user browse image assets by category in one grid: suits, hair, beards and glasses.
 * findViews lists the suit folder in assets, prefixes each name with its folder so every entry is
 * an asset path, and sets the grid adapter. Each of the four category panels repeats this for its
 * own folder and also updates the header title. Each listing writes a category number from 0 to 3
 * into the static Photo_Art_Solutions_Utils.p, so that value follows the category last chosen. The
 * back icon and the back key close the screen.
 */
package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.art.solutions.jewellarysuitphotoeditor.adapter.Photo_Art_Solutions_FrameAdapter;
import com.bramerel.art.solutions.jewellarysuitphotoeditor.adapter.Photo_Art_Solutions_FrameAdapter_suit;

import java.io.IOException;

public class Photo_Art_Solutions_FrameList_suit extends Activity implements View.OnClickListener {

	public static int position = -1;
	Context context;
	String[] suitimage;
	String[] crownImages;
	private String[] array;
	private ImageView img_back;
	LinearLayout Suit, Hair, Beard, Glass;
	TextView title;
	private GridView grid_frames;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_art_solutions_activity_frame_list_suit);
		array = getIntent().getStringArrayExtra("array");
		findViews();
	}

	private void findViews() {
		Suit = (LinearLayout) findViewById(R.id.btn_suit);
		Hair = (LinearLayout) findViewById(R.id.btn_hair);
		Beard = (LinearLayout) findViewById(R.id.btn_beard);
		Glass = (LinearLayout) findViewById(R.id.btn_glass);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		grid_frames = (GridView) findViewById(R.id.grid_frames);
		title = (TextView) findViewById(R.id.txt_header_title);

		try {
			// AssetManager.list returns bare file names such as "a.png", so the loop turns each
			// one into "suit/a.png", a path relative to the assets root.
			suitimage = getAssets().list("suit");

			for (int i = 0; i < suitimage.length; i++) {
				suitimage[i] = "suit/" + suitimage[i];
			}
			// Suit is number 0; the handlers below use 1 for Hair, 2 for Beard and 3 for Glasses.
			Photo_Art_Solutions_Utils.p = 0;

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The first grid uses Photo_Art_Solutions_FrameAdapter, while the category handlers switch
		// to Photo_Art_Solutions_FrameAdapter_suit even for the same suit list.
		grid_frames.setAdapter(new Photo_Art_Solutions_FrameAdapter(suitimage, this));

		Suit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				title.setText(getResources().getString(R.string.select_suits));
				try {
					// p is set before the listing, so it changes even when list throws; suitimage
					// then keeps the previous category's prefixed paths, and those are shown
					// again.
					Photo_Art_Solutions_Utils.p = 0;
					suitimage = getAssets().list("suit");

					for (int i = 0; i < suitimage.length; i++) {
						suitimage[i] = "suit/" + suitimage[i];
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				grid_frames.setAdapter(new Photo_Art_Solutions_FrameAdapter_suit(suitimage, Photo_Art_Solutions_FrameList_suit.this));
			}
		});

		Hair.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				title.setText(getResources().getString(R.string.select_hair));
				try {
					Photo_Art_Solutions_Utils.p = 1;
					// Asset paths are case-sensitive, so "Hair", "Beard" and "Glasses" must match
					// the folder names in assets exactly.
					suitimage = getAssets().list("Hair");

					for (int i = 0; i < suitimage.length; i++) {
						suitimage[i] = "Hair/" + suitimage[i];
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
				grid_frames.setAdapter(new Photo_Art_Solutions_FrameAdapter_suit(suitimage, Photo_Art_Solutions_FrameList_suit.this));
			}
		});

		Beard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				title.setText(getResources().getString(R.string.select_beard));
				try {
					Photo_Art_Solutions_Utils.p = 2;
					suitimage = getAssets().list("Beard");

					for (int i = 0; i < suitimage.length; i++) {
						suitimage[i] = "Beard/" + suitimage[i];
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
				grid_frames.setAdapter(new Photo_Art_Solutions_FrameAdapter_suit(suitimage, Photo_Art_Solutions_FrameList_suit.this));
			}
		});

		Glass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				title.setText(getResources().getString(R.string.select_glasses));
				try {
					Photo_Art_Solutions_Utils.p = 3;
					suitimage = getAssets().list("Glasses");

					for (int i = 0; i < suitimage.length; i++) {
						suitimage[i] = "Glasses/" + suitimage[i];
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
				grid_frames.setAdapter(new Photo_Art_Solutions_FrameAdapter_suit(suitimage, Photo_Art_Solutions_FrameList_suit.this));
			}
		});

	}

	/**
	 * Only img_back uses this activity as its click listener; the category panels have their own
	 * anonymous listeners.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		default:
			break;
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
