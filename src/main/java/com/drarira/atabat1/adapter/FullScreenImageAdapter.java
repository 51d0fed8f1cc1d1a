/*
 * Pages through a list of drawable resource ids in a ViewPager. Each page is a fresh
 * layout_fullscreen_image view holding the image, a close button and a save button.
 * instantiateItem adds that view to the pager and returns the view itself as the page key.
 * isViewFromObject and destroyItem then compare and remove it by identity. The save button
 * compresses the shown bitmap to a JPEG file under external storage and asks the media scanner to
 * index it. The two helper save methods write instead to app-private storage.
 */
package com.drarira.atabat1.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drarira.atabat1.R;
import com.drarira.atabat1.com.drarira.atabat.helper.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * This class represents the basic {@link android.support.v4.view.PagerAdapter} for the full screen image behavior.
 */
public class FullScreenImageAdapter extends PagerAdapter {

	private Activity _activity;

	/**
	 * Both the page count and the image on each page come from this list, so an index must be
	 * below its size.
	 */
	ArrayList<Integer> ImageIds;
	private LayoutInflater inflater;
	// constructor
	public FullScreenImageAdapter(Activity activity,
	ArrayList<Integer> offlineImageIds) {
		_activity = activity;
		ImageIds = offlineImageIds;
	}

	@Override
	public int getCount() {
		return this.ImageIds.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key is the very view that instantiateItem returned, so an identity check is enough.
		// The cast needs the layout's root to be a RelativeLayout.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
				container, false);

		final TouchImageView  imgDisplay = (TouchImageView ) viewLayout
				.findViewById(R.id.imgDisplay);
		ImageButton btnClose = (ImageButton) viewLayout
				.findViewById(R.id.imgbtnClose);
		ImageButton img_save = (ImageButton) viewLayout
				.findViewById(R.id.img_save);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		imgDisplay.setImageResource(ImageIds.get(position));
		img_save.setVisibility(View.VISIBLE);
		
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing ends the whole hosting activity, not just this page.
				_activity.finish();
			}
		});
			img_save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cast runs outside the try block, so if the shown drawable is not a
					// BitmapDrawable the ClassCastException is not caught here.
					BitmapDrawable btmpDr = (BitmapDrawable) imgDisplay.getDrawable();
					Bitmap bmp = btmpDr.getBitmap();
					String root = Environment.getExternalStorageDirectory().toString();
					File myDir = new File(root + "/atabat_images");
					myDir.mkdirs();
					Random generator = new Random();
					int n = 10000;
					// nextInt(10000) gives 0 to 9999, so a name looks like AtabatImage-42.jpg. A
					// repeated number reuses the same name.
					n = generator.nextInt(n);
					String fname = "AtabatImage-"+ n +".jpg";
					File file = new File(myDir, fname);
					// An existing file with that name is deleted, so the new image replaces it.
					if (file.exists ()) file.delete ();
					try {
						FileOutputStream out = new FileOutputStream(file);
						// Quality 90 of 100. The stream is closed only on success. If compress or
						// flush throws, the catch block shows the generic error toast.
						bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
						out.flush();
						out.close();
						// The media scanner adds the new file, so the gallery shows it.
						MediaScannerConnection.scanFile(_activity, new String[]{file.getAbsolutePath()}, null, null);
						Toast.makeText(_activity, "عکس مورد نظر شما درون پوشه atabat_image  با موفقیت ذخیره گردید", Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(_activity, R.string.LoginErrorMessageGeneric, Toast.LENGTH_LONG).show();
					}
				}
			});

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}
	/**
	 * Writes to a private app file named name plus "." plus extension, such as "a.png" for "a" and
	 * "png". The bytes are always JPEG whatever extension is given. Any exception is only printed.
	 */
	public void saveImage(Context context, Bitmap b, String name,String extension) {
		FileOutputStream out=null;

		String fileName = name+"."+ extension;
		try {
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Toast.makeText(_activity, "saved1"+out.toString(), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always writes profile.jpg at quality 100 inside the app-private directory "atabat",
	 * replacing any earlier file. It returns the directory path, not the file path, even when the
	 * write fails.
	 */
	private String saveToInternalSorage(Bitmap bitmapImage){
		ContextWrapper cw = new ContextWrapper(_activity);
		File directory = cw.getDir("atabat", Context.MODE_PRIVATE);
		File mypath=new File(directory,"profile.jpg");
		FileOutputStream fos = null;
		try {

			fos = new FileOutputStream(mypath);
			bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			Toast.makeText(_activity, "saved"+mypath.toString(), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return directory.getAbsolutePath();
	}


	/**
	 * The object is the view returned by instantiateItem, so it is removed directly.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
