package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Editor. Shows the photo given as "imagePath" under four layers, one for each value of
 * Photo_Art_Solutions_Utils.p (suit, hair, beard, glasses). A picture picked in
 * Photo_Art_Solutions_FrameList_suit replaces the one on its layer. Save writes the photo with its
 * layers as one PNG into the creations folder and opens the share screen on it.
 */
public class Photo_Art_Solutions_EditImage extends Activity {

	/** The picture that the share screen shows: the last one saved or tapped in My creations. */
	public static String fname;
	private static final int PICK_FRAME = 102;
	private FrameLayout frame_edit;
	private ImageView[] layers = new ImageView[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_art_solutions_activity_edit_image);
		frame_edit = (FrameLayout) findViewById(R.id.frame_edit);
		ImageLoader.getInstance().displayImage("file://" + getIntent().getStringExtra("imagePath"), (ImageView) findViewById(R.id.img_photo));

		for (int i = 0; i < layers.length; i++) {
			layers[i] = new ImageView(this);
			frame_edit.addView(layers[i]);
		}

		findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Photo_Art_Solutions_EditImage.this, Photo_Art_Solutions_FrameList_suit.class), PICK_FRAME);
			}
		});

		findViewById(R.id.img_save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveImage();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_FRAME && resultCode == RESULT_OK) {
			ImageLoader.getInstance().displayImage("assets://" + data.getStringExtra("path"), layers[Photo_Art_Solutions_Utils.p]);
		}
	}

	private void saveImage() {
		File dir = new File(Photo_Art_Solutions_MainActivity.FLOWER_CROWN_BASE_DIR_STRING);
		dir.mkdirs();
		fname = dir + "/" + System.currentTimeMillis() + ".png";
		Bitmap bitmap = Bitmap.createBitmap(frame_edit.getWidth(), frame_edit.getHeight(), Bitmap.Config.ARGB_8888);
		frame_edit.draw(new Canvas(bitmap));
		try {
			FileOutputStream out = new FileOutputStream(fname);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		startActivity(new Intent(this, Photo_Art_Solutions_FrameShareActivity.class));
	}
}
