package com.bramerel.art.solutions.jewellarysuitphotoeditor.adapter;

import android.content.Context;
import android.content.Intent;

import com.bramerel.art.solutions.jewellarysuitphotoeditor.Photo_Art_Solutions_EditImage;
import com.bramerel.art.solutions.jewellarysuitphotoeditor.Photo_Art_Solutions_FrameShareActivity;

/**
 * A grid cell for each saved picture, given by its file path. Tapping one makes it
 * Photo_Art_Solutions_EditImage.fname and opens the share screen on it.
 */
public class Photo_Art_Solutions_CreationAdapter extends Photo_Art_Solutions_FrameAdapter {

	public Photo_Art_Solutions_CreationAdapter(String[] array, Context context) {
		super(array, context);
		scheme = "file://";
	}

	@Override
	void pick(String path) {
		Photo_Art_Solutions_EditImage.fname = path;
		context.startActivity(new Intent(context, Photo_Art_Solutions_FrameShareActivity.class));
	}
}
