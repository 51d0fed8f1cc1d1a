/*
 * Lists the rows for one menu category, chosen by the int "criteria" extra that BaseActivity's
 * submenu sets to a menu item id. onCreate uses that id to pick the title, background, Flurry
 * event and row strings for a CityListAdapter. onItemClick switches on the same id to pick the
 * next activity and passes it the tapped row index as "position". Pressing back goes to
 * MainActivity rather than to the previous screen.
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
import com.drarira.atabat1.adapter.CityListAdapter;

public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listViewCities;
    /**
     * Boxed, but always set from getIntExtra in onCreate, so it is never null afterwards; both
     * switches unbox it.
     */
    Integer criteriaId;
    LinearLayout linear_CityList;
    ArrayAdapter<String> dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

        // Android resource ids are nonzero, so a missing extra gives 0, which reaches the default
        // case.
        criteriaId = getIntent().getIntExtra("criteria", /*default is*/ 0);
        listViewCities = (ListView) findViewById(R.id.list_cities);

        linear_CityList = (LinearLayout) findViewById(R.id.linear_CityList);

        // Runs after setContentView, because initview looks views up in this layout, and before
        // setyekanfont, because initview is what assigns title.
        initview();
        utilsFont.setyekanfont(title);

        // A null divider together with a zero height removes the line between rows.
        listViewCities.setDivider(null);
        listViewCities.setDividerHeight(0);
      FlurryAgent.onPageView();

        switch (criteriaId) {
            case R.id.menu_places: {
                title.setText(getString(R.string.places));
                linear_CityList.setBackgroundResource(R.drawable.bgakhbar);
                FlurryAgent.logEvent("viewed: " + getString(R.string.places));

                // The order of each array fixes the position a row sends when tapped. For example,
                // the third row here sends position 2.
                String[] valuesplace = new String[]{getString(R.string.map) + " " + getString(R.string.karbala),
                        getString(R.string.map) + " " + getString(R.string.najaf), getString(R.string.map) + " " + getString(R.string.kazmain)};
                dataAdapter = new CityListAdapter(this, valuesplace, criteriaId);
                break;
            }

            case R.id.menu_worships: {
                title.setText(getString(R.string.worships));
                FlurryAgent.logEvent("viewed: " + getString(R.string.worships));

                linear_CityList.setBackgroundResource(R.drawable.bgadiyeh);

                String[] valuesworships = new String[]{getString(R.string.karbala_ziarat), getString(R.string.najaf_ziarat), getString(R.string.samara_ziarat), getString(R.string.kazmain_ziarat), getString(R.string.adiye)};
                dataAdapter = new CityListAdapter(this, valuesworships, criteriaId);
                break;
            }
            case R.id.menu_Virtual: {
                title.setText(getString(R.string.Virtual));
                linear_CityList.setBackgroundResource(R.drawable.bgadiyeh);

                String[] valuesvirtual = new String[]{getString(R.string.najaf_3Dziarat), getString(R.string.karbala_liveziarat), getString(R.string.najaf_liveziarat), getString(R.string.kazmain_liveziarat)};
                dataAdapter = new CityListAdapter(this, valuesvirtual, criteriaId);
                break;
            }

            case R.id.menu_projects: {
                title.setText(getString(R.string.projects));
                FlurryAgent.logEvent("viewed: " + getString(R.string.projects));

                linear_CityList.setBackgroundResource(R.drawable.bgproject);

                String[] valuesproject = new String[]{getString(R.string.karbala), getString(R.string.najaf), getString(R.string.samara), getString(R.string.kazmain), getString(R.string.kofeh), getString(R.string.mosib), getString(R.string.balad)};
                dataAdapter = new CityListAdapter(this, valuesproject, criteriaId);
                break;
            }

            // dataAdapter stays null in this case, so the list shows no rows and no item click can
            // happen.
            default: {
                // linear_actionbar_citylist was found by initview; this is the only case that
                // changes its background.
                linear_actionbar_citylist.setBackgroundResource(R.color.ActionbarWorships);
                title.setText(getString(R.string.places));
                break;
            }
        }
        listViewCities.setAdapter(dataAdapter);
        listViewCities.setOnItemClickListener(this);

        buildMenuNavigation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished by the default back handling.
        // Instead, if MainActivity is already in the task, CLEAR_TOP closes every activity above
        // it, this one included.
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
    }

    /**
     * The target comes from criteriaId, and for the Virtual list also from position: row 0 opens
     * VirtualPilgrimageActivity, and rows 1 to 3 open LiveStreamingActivity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        switch (criteriaId) {
            case R.id.menu_places: {
                intent = new Intent(this, PlaceMapActivity.class);
                break;
            }

            case R.id.menu_worships: {
                intent = new Intent(this, WorshipsActivity.class);
                break;
            }

            case R.id.menu_Virtual: {
                if (position == 0) {
                    intent = new Intent(this, VirtualPilgrimageActivity.class);
                } else {
                    intent = new Intent(this, LiveStreamingActivity.class);
                }
                break;
            }
            case R.id.menu_projects: {
                intent = new Intent(this, ProjectsActivity.class);
                break;
            }
        }
        // intent stays null only for a criteriaId that matches no case; then the tap does nothing.
        if (intent != null) {
            intent.putExtra("position", position);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        }

    }
}
