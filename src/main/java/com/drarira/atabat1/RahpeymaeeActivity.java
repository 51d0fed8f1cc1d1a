/*
 * Shows a two-row menu. Row 0 opens WorshipsDetailActivity with type "falsafeh", and any other row
 * opens PolesActivity. Back always returns to MainActivity rather than to whatever screen came
 * before.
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

public class RahpeymaeeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listViewRahpeymaee;

    ArrayAdapter<String> dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        initview();

        utilsFont.setyekanfont(title);
        title.setText(R.string.rahpeymaee);
        buildMenuNavigation();

        FlurryAgent.logEvent("viewed: " + getString(R.string.rahpeymaee));
        FlurryAgent.onPageView();

        listViewRahpeymaee = (ListView) findViewById(R.id.list_cities);
        // Order matters: onItemClick treats index 0 as the first entry and every other index as
        // the second.
        String[] values = new String[]{getString(R.string.falsafeh),getString(R.string.poles)};
        dataAdapter = new BaseListAdapter(RahpeymaeeActivity.this, values, R.string.rahpeymaee);
        listViewRahpeymaee.setAdapter(dataAdapter);
        listViewRahpeymaee.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity in the task, so back
        // lands there instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        finish();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if(position == 0){
            intent =new Intent(RahpeymaeeActivity.this,WorshipsDetailActivity.class);
            // Only this branch sets a type extra; PolesActivity is started without extras.
            intent.putExtra("type","falsafeh");
        }
        else {
            intent =new Intent(RahpeymaeeActivity.this,PolesActivity.class);
        }
        startActivity(intent);
    }
}
