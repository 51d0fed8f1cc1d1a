/*
 * Binds each article row's title view, reusing the row the list recycles and inflating one only
 * when none is given. The font is applied on every bind, so recycled rows keep the title face.
 */
package com.drarira.atabat1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarira.atabat1.R;
import com.drarira.atabat1.Utilsfont;
import com.drarira.atabat1.rss.domain.Article;

import java.util.List;

/**
 * News article rows: each shows its article's title; getItem gives the Article.
 */
public class ArticleListAdapter extends ArrayAdapter<Article> {
    private final Utilsfont utils = Utilsfont.getInstance();

    public ArticleListAdapter(Context context, List<Article> articles) {
        super(context, R.layout.news_articlelistrow, articles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A null convertView means no recycled row is free; inflating with parent but false sizes
        // it to the list without attaching it.
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext())
                    .inflate(R.layout.news_articlelistrow, parent, false);
        }
        TextView title = (TextView) rowView.findViewById(R.id.tv_title_newsarticle);
        utils.setyekanfont(title);
        // The title is set on every call, since a recycled row still shows its previous article.
        title.setText(getItem(position).getTitle());
        return rowView;
    }
}
