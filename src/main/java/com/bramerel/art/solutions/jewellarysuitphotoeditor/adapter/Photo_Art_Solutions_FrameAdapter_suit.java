package com.bramerel.art.solutions.jewellarysuitphotoeditor.adapter;

import android.content.Context;

/**
 * The category tabs' adapter: the same grid as Photo_Art_Solutions_FrameAdapter.
 */
public class Photo_Art_Solutions_FrameAdapter_suit extends Photo_Art_Solutions_FrameAdapter {

	public Photo_Art_Solutions_FrameAdapter_suit(String[] array, Context context) {
		super(array, context);
	}
}
