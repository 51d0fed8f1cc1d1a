/*
 * Lists five news categories and opens ArticleListActivity for the tapped row. Labels come from
 * string resources, and NewsMainCategoryAdapter renders them with a separate background array.
 * onItemClick maps a row position to a numeric newsType that is passed as an extra. Back returns
 * to MainActivity rather than simply finishing.
 */
package com.drarira.atabat1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.adapter.NewsMainCategoryAdapter;

public class NewsCategoriesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listViewNewsCategories;
    ArrayAdapter<String> dataAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_categories);
        listViewNewsCategories = (ListView) findViewById(R.id.list_news_categories);
        initview();
        utilsFont.setyekanfont(title);
        title.setText(R.string.news);

        // Build menu navigation
        buildMenuNavigation();

        // log on every page visit
        FlurryAgent.logEvent("viewed: " + getString(R.string.news) + " (Categories)");
        FlurryAgent.onPageView();

        // Populate list view
        String[] values = new String[]{
                getString(R.string.news_cat_vijeh),
                getString(R.string.news_cat_atabat),
                getString(R.string.news_cat_markaz),
                getString(R.string.news_cat_ostanha),
                getString(R.string.news_cat_projects),
        };
        // Backgrounds passed beside the labels to NewsMainCategoryAdapter, which decides how they
        // pair with rows.
        Integer[] backgroundlist = new Integer[]{
                R.drawable.bgnewslist, R.drawable.bgtitletext, R.drawable.bgnewslist, R.drawable.bgtitletext
        };

        dataAdapter = new NewsMainCategoryAdapter(NewsCategoriesActivity.this, values, backgroundlist);
        listViewNewsCategories.setAdapter(dataAdapter);
        // A null divider with zero height removes the separator lines between rows.
        listViewNewsCategories.setDivider(null);
        listViewNewsCategories.setDividerHeight(0);
        listViewNewsCategories.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Row positions map to newsType codes that are not in row order: row 0 gives 4, row 1
        // gives 5, row 2 gives 2, row 3 gives 1 and row 4 gives 3. Any other position keeps 0.
        Integer newsType = 0;
        switch (i) {
            case 0:
                newsType = 4;
                break;
            case 1:
                newsType = 5;
                break;
            case 2:
                newsType = 2;
                break;
            case 3:
                newsType = 1;
                break;
            case 4:
                newsType = 3;
        }
        Intent newsCatIntent = new Intent(this, ArticleListActivity.class);
        newsCatIntent.putExtra("newsType", newsType);
        startActivity(newsCatIntent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing MainActivity in the task
        // instead of stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Slide animation for returning to the main screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
    }


}
