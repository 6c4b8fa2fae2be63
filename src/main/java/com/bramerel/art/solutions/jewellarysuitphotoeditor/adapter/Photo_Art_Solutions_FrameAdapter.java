package com.bramerel.art.solutions.jewellarysuitphotoeditor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A grid cell for each asset path, such as "suit/a.png". Tapping one hands its path back to the
 * activity that started the list, as the "path" extra with RESULT_OK, and closes the list. A null
 * array gives an empty grid.
 */
public class Photo_Art_Solutions_FrameAdapter extends BaseAdapter {

	String[] array;
	Context context;
	String scheme = "assets://";

	public Photo_Art_Solutions_FrameAdapter(String[] array, Context context) {
		this.array = array;
		this.context = context;
	}

	@Override
	public int getCount() {
		return array == null ? 0 : array.length;
	}

	@Override
	public Object getItem(int position) {
		return array[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView img = convertView == null ? new ImageView(context) : (ImageView) convertView;
		img.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		ImageLoader.getInstance().displayImage(scheme + array[position], img);
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pick(array[position]);
			}
		});
		return img;
	}

	void pick(String path) {
		Activity activity = (Activity) context;
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", path));
		activity.finish();
	}
}
