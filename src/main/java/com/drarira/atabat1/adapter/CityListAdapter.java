/*
 * Shows an array of strings as city rows, inflating a fresh citylistrow layout on each getView
 * call. It sets the title text and its font, then picks the row background by position alone.
 * Because of this, the order of the array passed in must match the fixed order of background
 * images.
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

public class CityListAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	int criteriaId;
	public Utilsfont utils;
    Context baseContext;

	public CityListAdapter(Context context, String[] values,int criteriaId) {
		super(context, R.layout.citylistrow, values);
		utils = Utilsfont.getInstance();
		this.context = context;
		this.values = values;
		this.criteriaId=criteriaId;
        baseContext = context;

	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.citylistrow, parent, false);
		TextView tv_id_city = (TextView) rowView
				.findViewById(R.id.tv_id_city);
		TextView title = (TextView) rowView
				.findViewById(R.id.tv_title_list_city);
		LinearLayout linearbglist=(LinearLayout)rowView.findViewById(R.id.linear_bglist);

		// Utilsfont.getInstance() supplies the font object set in the constructor.
		utils.setyekanfont(title);
		title.setText(values[position]);



		// Backgrounds depend only on the position and never on the text. Positions 0 to 3 each get
		// their own drawable, and any later row falls through to projectlist. For example,
		// position 5 gets projectlist. Reordering values without reordering these branches pairs
		// titles with the wrong images.
		if (position==0) {
			linearbglist.setBackgroundResource(R.drawable.karbalap);
		} else
		if (position==1) {
			linearbglist.setBackgroundResource(R.drawable.najafp);
			} else
		    if (position==2) {
			linearbglist.setBackgroundResource(R.drawable.samerap);
		} else
			if (position==3) {
				linearbglist.setBackgroundResource(R.drawable.kazemeynp);
			} else
		linearbglist.setBackgroundResource(R.drawable.projectlist);
		return rowView;
	}


}
