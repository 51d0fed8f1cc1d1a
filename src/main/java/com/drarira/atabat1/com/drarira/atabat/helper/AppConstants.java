/*
 * Shared constants: an album name, image file extensions (matched case-sensitively, so "JPG" is
 * listed but "PNG" is not), and grid column count and padding.
 */
package com.drarira.atabat1.com.drarira.atabat.helper;

import java.util.Arrays;
import java.util.List;

public class AppConstants {

	public static final String PHOTO_ALBUM = "Pictures";
	public static final List<String> FILE_EXTN = Arrays.asList("jpg","jpeg","JPG","png");
	public static final int NUM_OF_COLUMNS = 3;
	public static final int GRID_PADDING = 8; 

}
