/*
 * Shows a list of project names for one place, picked by two intent extras. "position" selects one
 * of four hard-coded pairs of names, and "stateproject" chooses between the two arrays built for
 * that place. For example, position 2 with state 1 shows the second pair built for case 2.
 * onCreate builds both arrays, hands the chosen one to a BaseListAdapter on the shared city-list
 * layout, and registers the activity as the row click listener. The back handler adds a slide
 * transition.
 */
package com.drarira.atabat1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.drarira.atabat1.adapter.BaseListAdapter;
import com.flurry.android.FlurryAgent;

public class ProjectDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listViewprojects;
    /**
     * Names used when the state extra is 0; filled by the first switch in onCreate.
     */
    String[] projectstakmil ;
    /**
     * Names used for any non-zero state; filled by the second switch in onCreate.
     */
    String[] projectsnimekar ;
    ArrayAdapter<String> dataAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

        listViewprojects = (ListView) findViewById(R.id.list_cities);
        initview();
        utilsFont.setyekanfont(title);
        title.setText("پروژه ها");
        buildMenuNavigation();

        FlurryAgent.logEvent("viewed: " + getString(R.string.projects));
        FlurryAgent.onPageView();


        // Both extras default to 0 when absent, so a launch without extras shows case 0 of the
        // first array.
        Integer placePosition = getIntent().getIntExtra("position", 0);
        Integer stateproject = getIntent().getIntExtra("stateproject", 0);


        Toast.makeText(getApplicationContext(), placePosition + " state=" + stateproject, Toast.LENGTH_LONG).show();


        // Positions 0 to 3 each get two names; any other position yields an empty array, so the
        // list shows no rows instead of failing.
        switch (placePosition) {
            case 0:

                projectstakmil = new String[]{"پروژه تکمیل کربلا ۱", "پروژه تکمیل کربلا ۲"};
                break;
            case 1:
                projectstakmil = new String[]{"پروژه تکمیل نجف ۱", "پروژه تکمیل نجف ۲"};
                break;
            case 2:
                projectstakmil = new String[]{"پروژه تکمیل سامرا ۱", "پروژه تکمیل سامرا ۲"};
                break;
            case 3:

                projectstakmil = new String[]{"پروژه تکمیل کاظمین ۱", "پروژه تکمیل کاظمین ۲"};


                break;
            default:
                projectstakmil = new String[]{};

                break;
        }


        // Mirrors the first switch over the same position, so both arrays exist before the state
        // decides which one is shown.
        switch (placePosition) {
            case 0:

                projectsnimekar = new String[]{"پروژه در دست اقدام کربلا ۱", "پروژه در دست اقدام کربلا ۲"};
                break;
            case 1:
                projectsnimekar = new String[]{"پروژه در دست اقدام نجف ۱", "پروژه در دست اقدام نجف ۲"};
                break;
            case 2:
                projectsnimekar = new String[]{"پروژه در دست اقدام سامرا ۱", "پروژه در دست اقدام سامرا ۲"};
                break;
            case 3:

                projectsnimekar = new String[]{"پروژه در دست اقدام کاظمین ۱", "پروژه در دست اقدام کاظمین ۲"};


                break;
            default:
                projectsnimekar = new String[]{};

                break;
        }




        // State 0 lists the completed projects, any other state those in progress.
        dataAdapter = new BaseListAdapter(this, stateproject == 0 ? projectstakmil : projectsnimekar, R.string.projects);
        listViewprojects.setAdapter(dataAdapter);
        listViewprojects.setOnItemClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set right after the back handling so the slide animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

}
