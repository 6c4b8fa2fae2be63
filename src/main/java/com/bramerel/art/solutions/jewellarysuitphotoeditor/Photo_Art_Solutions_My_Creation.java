package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.bramerel.art.solutions.jewellarysuitphotoeditor.adapter.Photo_Art_Solutions_CreationAdapter;

import java.io.File;

/**
 * My creations: a grid of the pictures saved in the creations folder. Before the first save there
 * is no folder, list() returns null and the grid stays empty.
 */
public class Photo_Art_Solutions_My_Creation extends Activity {

	private GridView grid_creation;
	private String[] creations;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_art_solutions_activity_my_creation);
		grid_creation = (GridView) findViewById(R.id.grid_creation);
		creations = new File(Photo_Art_Solutions_MainActivity.FLOWER_CROWN_BASE_DIR_STRING).list();

		for (int i = 0; creations != null && i < creations.length; i++) {
			creations[i] = Photo_Art_Solutions_MainActivity.FLOWER_CROWN_BASE_DIR_STRING + "/" + creations[i];
		}
		grid_creation.setAdapter(new Photo_Art_Solutions_CreationAdapter(creations, this));
	}
}
