/*
 * Lists the projects of one place and opens a detail screen for a tapped row. The place is picked
 * by the "position" extra, from 0 to 6. onCreate sets the background and header, then a switch
 * fills both the title text and the Projects array from string resources. That array backs the
 * list adapter and is indexed again in onItemClick, so the rows and the array must stay in step.
 * The tap handler forwards the place index and a 1-based row number to WorshipsDetailActivity,
 * tagged with type "project".
 */
package com.drarira.atabat1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.adapter.BaseListAdapter;

public class ProjectsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listViewprojects;
    /**
     * Row labels in display order; list row i shows Projects[i], which onItemClick relies on to
     * look up the tapped title.
     */
    String[] Projects;
    ArrayAdapter<String> dataAdapter;

    /**
     * Place index read from the intent in onCreate and passed on unchanged as "worshipPosition"
     * when a row is opened.
     */
    Integer placePosition;

    LinearLayout linear_CityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        listViewprojects = (ListView) findViewById(R.id.list_cities);
        linear_CityList = (LinearLayout) findViewById(R.id.linear_CityList);
        // Gives this screen its own background image, since the same list layout is also used by
        // the other list screens.
        linear_CityList.setBackgroundResource(R.drawable.bgproject);
        initview();
        utilsFont.setyekanfont(title);
        // Generic heading, replaced by the switch below for positions 0 to 6; any other position
        // keeps it.
        title.setText("پروژه ها");
        buildMenuNavigation();
        FlurryAgent.logEvent("viewed: " + getString(R.string.projects));
        FlurryAgent.onPageView();


        // A missing extra defaults to 0, the first place.
        placePosition = getIntent().getIntExtra("position", 0);
        // Each case sets the title to a fixed prefix plus the place name and loads that place's
        // names. The counts differ per place: 8, 7, 6, 7, 7, 6 and 2. Any other position falls to
        // default with an empty array, so there are no rows and onItemClick is never reached.
        switch (placePosition) {
            case 0:
                title.setText("پروژه های "+getString(R.string.karbala));
                Projects = new String[]{getString(R.string.project_karbala1), getString(R.string.project_karbala2),
                        getString(R.string.project_karbala3), getString(R.string.project_karbala4)
                        , getString(R.string.project_karbala5), getString(R.string.project_karbala6)
                        , getString(R.string.project_karbala7), getString(R.string.project_karbala8)};
                break;
            case 1:
                title.setText("پروژه های "+getString(R.string.najaf));
                Projects = new String[]{getString(R.string.project_najaf1), getString(R.string.project_najaf2),
                        getString(R.string.project_najaf3), getString(R.string.project_najaf4)
                        , getString(R.string.project_najaf5), getString(R.string.project_najaf6)
                        , getString(R.string.project_najaf7)};
                break;
            case 2:
                title.setText("پروژه های "+getString(R.string.samara));
                Projects = new String[]{getString(R.string.project_samera1), getString(R.string.project_samera2),
                        getString(R.string.project_samera3), getString(R.string.project_samera4)
                        , getString(R.string.project_samera5), getString(R.string.project_samera6)};
                break;
            case 3:
                title.setText("پروژه های "+getString(R.string.kazmain));
                Projects = new String[]{getString(R.string.project_kazemeyn1), getString(R.string.project_kazemeyn2),
                        getString(R.string.project_kazemeyn3), getString(R.string.project_kazemeyn4)
                        , getString(R.string.project_kazemeyn5), getString(R.string.project_kazemeyn6)
                        , getString(R.string.project_kazemeyn7)};
                break;
            case 4:
                title.setText("پروژه های "+getString(R.string.kofeh));
                Projects = new String[]{getString(R.string.project_kofeh1), getString(R.string.project_kofeh2),
                        getString(R.string.project_kofeh3), getString(R.string.project_kofeh4)
                        , getString(R.string.project_kofeh5), getString(R.string.project_kofeh6)
                        , getString(R.string.project_kofeh7)};

                break;
            case 5:

                title.setText("پروژه های "+getString(R.string.mosib));
                Projects = new String[]{getString(R.string.project_mosib1), getString(R.string.project_mosib2),
                        getString(R.string.project_mosib3), getString(R.string.project_mosib4)
                        , getString(R.string.project_mosib5), getString(R.string.project_mosib6)};
                break;
            case 6:
                title.setText("پروژه های "+getString(R.string.balad));
                Projects = new String[]{getString(R.string.project_balad1), getString(R.string.project_balad2)};
                break;
            default:
                Projects = new String[]{};

                break;
        }
        dataAdapter = new BaseListAdapter(this, Projects, R.string.projects);
        listViewprojects.setAdapter(dataAdapter);
        listViewprojects.setOnItemClickListener(this);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        Intent textIntent = new Intent(ProjectsActivity.this, WorshipsDetailActivity.class);
        // Adapter positions are 0-based, but the detail screen receives a 1-based number; tapping
        // the third row sends 3.
        textIntent.putExtra("position", (position + 1));
        textIntent.putExtra("worshipsTitle", Projects[position]);
        textIntent.putExtra("worshipPosition", placePosition);
        // Tells WorshipsDetailActivity which kind of content to show; WorshipsActivity opens the
        // same screen with "adeiyeh".
        textIntent.putExtra("type", "project");
        startActivity(textIntent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
    }
}
