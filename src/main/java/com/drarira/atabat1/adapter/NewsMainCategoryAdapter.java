/*
 * Shows an array of strings as news category rows, inflating a fresh news_articlelistrow layout on
 * each getView call. Each row gets its title, the font from the Utilsfont object, and a background
 * picked by position. Titles therefore have to be passed in the order that the fixed backgrounds
 * expect.
 */
package com.drarira.atabat1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarira.atabat1.R;
import com.drarira.atabat1.Utilsfont;

public class NewsMainCategoryAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	Integer[] Bglist;
	public Utilsfont utils;
    Context baseContext;

	public NewsMainCategoryAdapter(Context context, String[] values,Integer[] bglist) {
		super(context, R.layout.news_articlelistrow, values);
		utils = Utilsfont.getInstance();
		this.context = context;
		this.values = values;
		Bglist=bglist;
        baseContext = context;


	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.news_articlelistrow, parent, false);
		TextView tv_id_newsarticle = (TextView) rowView
				.findViewById(R.id.tv_id_newsarticle);
		TextView title = (TextView) rowView
				.findViewById(R.id.tv_title_newsarticle);
		LinearLayout linearbglist=(LinearLayout)rowView.findViewById(R.id.linear_newsbglist);

		utils.setyekanfont(title);
		// The text is read from the stored array, so position must be below values.length.
		title.setText(values[position]);
		// Only positions 0 to 4 have a case. For position 5 or higher, no branch runs and the row
		// keeps the background set in the layout. Position 2 uses the same projectlist drawable
		// that the city list uses as its fallback.
		switch(position) {
			case 0:

				linearbglist.setBackgroundResource(R.drawable.akhbarvije);
				break;
			case 1:

				linearbglist.setBackgroundResource(R.drawable.akhbarmarkaz);
				break;
			case 2:

				linearbglist.setBackgroundResource(R.drawable.projectlist);
				break;
			case 3:

				linearbglist.setBackgroundResource(R.drawable.akhbarostan);
				break;
			case 4:

				linearbglist.setBackgroundResource(R.drawable.akhbarproject);
				break;
		}
		return rowView;
	}


}
