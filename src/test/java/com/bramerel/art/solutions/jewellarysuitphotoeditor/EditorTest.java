/*
 * Drives the picture picker and the editor end to end. tap clicks a fresh grid cell and reads the
 * result the list set before finishing. pick chains the editor's add button, the picker built from
 * the started intent, a tab and a tap, then hands that result back to the editor and waits for the
 * layer to load. Photo_Art_Solutions_Utils.p is static and shared by picker and editor, so a tab
 * must be tapped before the layer index is read from it. The save test decodes the written PNG and
 * checks which colors it holds.
 */
package com.bramerel.art.solutions.jewellarysuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

public class EditorTest extends AppTest {

	/**
	 * Every list screen tested here keeps its pictures in the grid with id grid_frames.
	 */
	static Adapter grid(Activity list) {
		return ((GridView) list.findViewById(R.id.grid_frames)).getAdapter();
	}

	/** Taps a picture of a list's grid and returns the path that the list hands back. */
	static String tap(Activity list, int index) {
		// The cell's listener calls the adapter's pick, which sets RESULT_OK with the "path" extra
		// and finishes the list.
		grid(list).getView(index, null, (GridView) list.findViewById(R.id.grid_frames)).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertTrue(list.isFinishing());
		return shadowOf(list).getResultIntent().getStringExtra("path");
	}

	@Test
	public void pickerTabsLoadTheirFolderAndTappingHandsThePathBack() {
		Activity picker = Robolectric.buildActivity(Photo_Art_Solutions_FrameList_suit.class).setup().get();
		// The picker opens on the suit tab.
		assertEquals("suit/suit1.png", grid(picker).getItem(0));
		int[] tabs = { R.id.btn_hair, R.id.btn_beard, R.id.btn_glass, R.id.btn_suit };
		String[] folders = { "Hair/", "Beard/", "Glasses/", "suit/" };
		int[] titles = { R.string.select_hair, R.string.select_beard, R.string.select_glasses, R.string.select_suits };
		// Tabs are tapped in the order hair, beard, glasses, suit, so the expected index is (i +
		// 1) % 4. For example, i = 3 is the suit tab and gives 0. Each folder is expected to hold
		// exactly two pictures.
		for (int i = 0; i < tabs.length; i++) {
			picker.findViewById(tabs[i]).performClick();
			assertEquals(picker.getString(titles[i]), ((TextView) picker.findViewById(R.id.txt_header_title)).getText().toString());
			assertEquals((i + 1) % 4, Photo_Art_Solutions_Utils.p);
			assertEquals(2, grid(picker).getCount());
			assertTrue(((String) grid(picker).getItem(1)).startsWith(folders[i]));
		}
		// After the loop the suit tab is showing again, so cell 1 is the second suit.
		assertEquals("suit/suit2.png", tap(picker, 1));
	}

	@Test
	public void frameListShowsItsArrayAndSurvivesNone() {
		// Photo_Art_Solutions_FrameList takes its pictures from the "array" extra.
		Intent intent = new Intent(main, Photo_Art_Solutions_FrameList.class).putExtra("array", new String[] { "Beard/beard2.png" });
		Activity list = Robolectric.buildActivity(Photo_Art_Solutions_FrameList.class, intent).setup().get();
		assertEquals(1, grid(list).getCount());
		assertEquals("Beard/beard2.png", tap(list, 0));

		// Without the extra the adapter gets a null array and getCount returns 0. The back button
		// must still close the list.
		Activity empty = Robolectric.buildActivity(Photo_Art_Solutions_FrameList.class).setup().get();
		assertEquals(0, ((GridView) empty.findViewById(R.id.grid_frames)).getCount());
		empty.findViewById(R.id.img_back).performClick();
		assertTrue(empty.isFinishing());
	}

	/** Opens the picker from the editor, taps a picture in a tab and waits for it on its layer. */
	static void pick(Activity editor, int tab, int index) throws InterruptedException {
		editor.findViewById(R.id.img_add).performClick();
		Intent open = shadowOf(editor).getNextStartedActivity();
		Activity picker = Robolectric.buildActivity(Photo_Art_Solutions_FrameList_suit.class, open).setup().get();
		picker.findViewById(tab).performClick();
		Intent result = new Intent().putExtra("path", tap(picker, index));
		// The test expects one view ahead of the four layers in frame_edit, so the layer for index
		// p is child 1 + p.
		ImageView layer = (ImageView) ((ViewGroup) editor.findViewById(R.id.frame_edit)).getChildAt(1 + Photo_Art_Solutions_Utils.p);
		// The drawable from before the result lets waitForImage tell when the ImageLoader, which
		// loads off the main thread, has replaced it.
		android.graphics.drawable.Drawable before = layer.getDrawable();
		// Delivers the picker's result to the editor's onActivityResult under the request code of
		// the intent that opened the picker.
		shadowOf(editor).receiveResult(open, Activity.RESULT_OK, result);
		waitForImage(layer, before);
	}

	@Test
	public void editorPutsPicksOnTheirLayersAndSavesOnePng() throws Exception {
		// A plain green 50 by 50 PNG serves as the photo, so its color can be found again in the
		// saved picture.
		File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
		Bitmap green = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		green.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		Intent intent = new Intent(main, Photo_Art_Solutions_EditImage.class).putExtra("imagePath", photo.getPath());
		Activity editor = Robolectric.buildActivity(Photo_Art_Solutions_EditImage.class, intent).setup().get();
		// The photo view starts with no drawable, so null is the value to wait past.
		waitForImage((ImageView) editor.findViewById(R.id.img_photo), null);

		pick(editor, R.id.btn_suit, 0);
		pick(editor, R.id.btn_hair, 0);
		// Tapping the suit tab again puts its second picture on the same layer, replacing the
		// first.
		pick(editor, R.id.btn_suit, 1);
		// saveImage draws frame_edit into a bitmap of the frame's size, so the PNG holds the photo
		// and every layer as shown.
		editor.findViewById(R.id.img_save).performClick();

		File saved = new File(Photo_Art_Solutions_EditImage.fname);
		// fname is the creations folder, "/", the save time in milliseconds and ".png", so its
		// parent must be that folder.
		assertEquals(new File(Photo_Art_Solutions_MainActivity.FLOWER_CROWN_BASE_DIR_STRING), saved.getParentFile());
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		Set<Integer> colors = new HashSet<Integer>();
		// Every pixel is collected, so a color found anywhere in the picture counts.
		for (int x = 0; x < png.getWidth(); x++) {
			for (int y = 0; y < png.getHeight(); y++) {
				colors.add(png.getPixel(x, y));
			}
		}
		// The photo, the second suit and the hair; the first suit was replaced.
		assertTrue(colors.contains(Color.GREEN));
		assertTrue(colors.contains(Color.parseColor("#0D47A1")));
		assertTrue(colors.contains(Color.parseColor("#4E342E")));
		assertFalse(colors.contains(Color.parseColor("#B71C1C")));
		// Saving ends by starting the share screen.
		assertEquals(Photo_Art_Solutions_FrameShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}
}
