/*
 * Shows a grid of frames built from the string array in the launching intent's "array" extra.
 * onCreate loads the layout and reads the extra, then findViews binds the views and gives that
 * array to Photo_Art_Solutions_FrameAdapter. The back icon and the back key both close the screen.
 */
package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.bramerel.art.solutions.jewellarysuitphotoeditor.adapter.Photo_Art_Solutions_FrameAdapter;

public class Photo_Art_Solutions_FrameList extends Activity implements View.OnClickListener {
    
    Context context;
    String[] suitimage;
    private String[] array;
    private ImageView img_back;
    Button Suit,Hair,Beard,Glass;
    private GridView grid_frames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_art_solutions_activity_frame_list);
        // Null when the intent carries no "array" extra; the adapter receives whatever this holds.
        array = getIntent().getStringArrayExtra("array");
        findViews();
    }
    private void findViews() {
        // The four category buttons are looked up here but get no click listeners.
        Suit = (Button) findViewById(R.id.btn_suit);
        Hair = (Button) findViewById(R.id.btn_hair);
        Beard = (Button) findViewById(R.id.btn_beard);
        Glass = (Button) findViewById(R.id.btn_glass);
        img_back =(ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        grid_frames = (GridView) findViewById(R.id.grid_frames);
        try
        {
        grid_frames.setAdapter(new Photo_Art_Solutions_FrameAdapter(array, this));
        }
        catch (Exception e) {

        }
    }
    /**
     * Only img_back is registered with this listener, so finish() is reached only through its id.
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
