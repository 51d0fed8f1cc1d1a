/*
 * Lists entries for one place, or a general selection, chosen by the "position" extra, and opens
 * WorshipsDetailActivity for the tapped row. onCreate fills the title and the worships array from
 * string resources in one switch, then binds that array through a BaseListAdapter. onItemClick
 * reads the same array by row index. It forwards the place index, a 1-based row number and type
 * "adeiyeh".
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

public class WorshipsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listViewWorships;
    ArrayAdapter<String> dataAdapter;
    /**
     * Row labels in display order; list row i shows worships[i], which onItemClick relies on.
     */
    String[] worships;
    /**
     * The position extra, kept so the detail screen learns which set the tapped row came from.
     */
    Integer worshipPosition;
    LinearLayout linear_CityList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        listViewWorships = (ListView) findViewById(R.id.list_cities);
        initview();
        linear_CityList=(LinearLayout)findViewById(R.id.linear_CityList);
        // Gives this screen its own background image on the shared list layout.
        linear_CityList.setBackgroundResource(R.drawable.bgadiyeh);
        utilsFont.setyekanfont(title);
        title.setText(getString(R.string.worships));

        FlurryAgent.logEvent("viewed: "+getString(R.string.worships));
        FlurryAgent.onPageView();


        // Removes the row separators, and a zero height means no gap is left between rows.
        listViewWorships.setDivider(null);
        listViewWorships.setDividerHeight(0);

        worshipPosition = getIntent().getIntExtra("position", 0);
        // Cases 0 to 3 prefix the place name and load 8, 7, 6 and 3 entries. Case 4 uses a fixed
        // heading and ten general entries. Any other value gets an empty array and keeps the
        // generic title set above.
        switch (worshipPosition){
            case 0 :
                title.setText("زیارات "+getString(R.string.karbala));
                worships = new String[]{getString(R.string.adeiyeh_karbala1),getString(R.string.adeiyeh_karbala2),
                        getString(R.string.adeiyeh_karbala3),getString(R.string.adeiyeh_karbala4),
                        getString(R.string.adeiyeh_karbala5),getString(R.string.adeiyeh_karbala6),
                        getString(R.string.adeiyeh_karbala7),getString(R.string.adeiyeh_karbala8)};
                break;
            case 1 :
                title.setText("زیارات "+getString(R.string.najaf));
                worships = new String[]{getString(R.string.adeiyeh_najaf1),getString(R.string.adeiyeh_najaf2),
                        getString(R.string.adeiyeh_najaf3),getString(R.string.adeiyeh_najaf4),
                        getString(R.string.adeiyeh_najaf5),getString(R.string.adeiyeh_najaf6),
                        getString(R.string.adeiyeh_najaf7)};
                break;
            case 2 :
                title.setText("زیارات "+getString(R.string.samara));
                worships = new String[]{getString(R.string.adeiyeh_samera1),getString(R.string.adeiyeh_samera2),
                        getString(R.string.adeiyeh_samera3),getString(R.string.adeiyeh_samera4),
                        getString(R.string.adeiyeh_samera5),getString(R.string.adeiyeh_samera6)};
                break;
            case 3 :
                title.setText("زیارات "+getString(R.string.kazmain));
                worships = new String[]{getString(R.string.adeiyeh_kazemeyn1),getString(R.string.adeiyeh_kazemeyn2),
                        getString(R.string.adeiyeh_kazemeyn3)};
                break;

            case 4 :
                title.setText("ادعیه منتخب ");
                worships = new String[]{getString(R.string.adeiyeh1),getString(R.string.adeiyeh2),
                        getString(R.string.adeiyeh3),getString(R.string.adeiyeh4),getString(R.string.adeiyeh5),
                        getString(R.string.adeiyeh6),getString(R.string.adeiyeh7),getString(R.string.adeiyeh8),
                        getString(R.string.adeiyeh9),getString(R.string.adeiyeh10)};
                break;

            default:
                worships = new String[]{};

        }
        // The adapter gets the same array that onItemClick indexes, so a tapped row always maps to
        // an existing entry.
        dataAdapter = new BaseListAdapter(WorshipsActivity.this, worships, R.string.worships);
        listViewWorships.setAdapter(dataAdapter);
        listViewWorships.setOnItemClickListener(this);
        buildMenuNavigation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent textIntent = new Intent(WorshipsActivity.this, WorshipsDetailActivity.class);
        // Adapter positions are 0-based; the detail screen receives a 1-based number, so the first
        // row sends 1.
        textIntent.putExtra("position", (position + 1));
        textIntent.putExtra("worshipsTitle", worships[position]);
        textIntent.putExtra("worshipPosition", worshipPosition);
        textIntent.putExtra("type", "adeiyeh");
        // Unlike the otherwise identical launch in ProjectsActivity, this one adds
        // FLAG_ACTIVITY_NEW_TASK.
        textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(textIntent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
    }


    @Override
    public void onBackPressed() {
        // The default back handling closes the screen, and the slide animation then replaces the
        // default exit transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
    }

}
