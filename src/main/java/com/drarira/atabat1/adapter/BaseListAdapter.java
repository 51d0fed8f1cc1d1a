/*
 * Shows an array of strings as numbered rows. On each call, getView inflates a fresh placelistrow
 * layout without reusing convertView. It writes the one-based row number and the string at that
 * position into the row. Both text views get the font applied by the object from
 * Utilsfont.getInstance().
 */
package com.drarira.atabat1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarira.atabat1.R;
import com.drarira.atabat1.Utilsfont;

public class BaseListAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;
    private int listType;
    public Utilsfont utils;
    Context baseContext;

	public BaseListAdapter(Context context, String[] values,int listType) {
		super(context, R.layout.placelistrow, values);
		// Kept so that getView can apply the same font to every row it builds.
		utils = Utilsfont.getInstance();
		this.context = context;
		this.values = values;
		this.listType=listType;
        baseContext = context;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.placelistrow, parent, false);
		TextView title = (TextView) rowView
				.findViewById(R.id.tv_base_title);
        TextView tv_rownumberlist=(TextView)rowView
                .findViewById(R.id.tv_rownumberlist);
		LinearLayout linearbglist=(LinearLayout)rowView.findViewById(R.id.linear_bglist);
        ImageView view_circle_num=(ImageView)rowView
                .findViewById(R.id.img_circle_num);
        // Positions start at zero, so the row at position 0 shows "1" and the row at position 4
        // shows "5".
        tv_rownumberlist.setText( String.valueOf(position+1));//shomare radife list
        utils.setyekanfont(tv_rownumberlist);
        utils.setyekanfont(title);
		// The text comes straight from the array passed in, so position must stay below
		// values.length.
		title.setText(values[position]);



		return rowView;
	}


}
