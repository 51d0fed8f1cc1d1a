/*
 * Lists holy places for the city chosen by the "position" extra and opens PlaceMapActivity when a
 * row is tapped. Positions 0 to 3 set a city title and two labels: 0 is Karbala, 1 Najaf, 2
 * Samarra and 3 Kazimain. Any other value leaves the title as it was and shows an empty list.
 * BaseListAdapter renders the labels and also receives R.string.places.
 */
package com.drarira.atabat1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.adapter.BaseListAdapter;

public class PlacesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listViewPlaces;
    ArrayAdapter<String> dataAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // Init
        listViewPlaces = (ListView) findViewById(R.id.list_cities);
        // Init view
        initview();
        // Set font
        utilsFont.setyekanfont(title);

        // Flurry
        FlurryAgent.logEvent("viewed: " + getString(R.string.places));
        FlurryAgent.onPageView();

        // A null divider with zero height removes the row separators.
        listViewPlaces.setDivider(null);
        listViewPlaces.setDividerHeight(0);


        // Receiving params
        Integer placePosition = getIntent().getIntExtra("position", 0);
        // Every switch branch, including default, assigns values, so the adapter never gets an
        // unassigned array.
        String[] values;

        switch (placePosition) {
            case 0:
                // Karbala
                title.setText("اماکن متبرکه " + getString(R.string.karbala));
                values = new String[]{
                        "اماکن کربلا ۱",
                        "اماکن کربلا ۲"
                };
                break;
            case 1:
                // Najaf
                title.setText("اماکن متبرکه " + getString(R.string.najaf));
                values = new String[]{
                        "اماکن نجف ۱",
                        "اماکن نجف ۲"
                };
                break;
            case 2:
                // Samarra
                title.setText("اماکن متبرکه " + getString(R.string.samara));
                values = new String[]{
                        "اماکن سامرا ۱",
                        "اماکن سامرا ۲"
                };
                break;
            case 3:
                // Kazimain
                title.setText("اماکن متبرکه " + getString(R.string.kazmain));
                values = new String[]{
                        "اماکن کاظمین ۱",
                        "اماکن کاظمین ۲"
                };
                break;
            default:
                // Empty array: the list shows no rows, but the adapter is still set and the
                // navigation is still built.
                values = new String[]{

                };
                break;
        }

        // Show places list
        dataAdapter = new BaseListAdapter(this, values, R.string.places);
        listViewPlaces.setAdapter(dataAdapter);
        listViewPlaces.setOnItemClickListener(this);

        // Build nav
        buildMenuNavigation();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Show Place Map
        Intent mapIntent = new Intent(this, PlaceMapActivity.class);
        startActivity(mapIntent);
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen.
        finish();
    }
}
