package com.bramerel.art.solutions.jewellarysuitphotoeditor;

/**
 * The category picked last in Photo_Art_Solutions_FrameList_suit: 0 suit, 1 hair, 2 beard and
 * 3 glasses. Photo_Art_Solutions_EditImage shows the picked picture on the layer of this index.
 */
public class Photo_Art_Solutions_Utils {

	public static int p;
}
