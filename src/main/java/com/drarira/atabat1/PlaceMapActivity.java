/*
 * Shows a zoomable city map chosen by the "position" intent extra, which defaults to 0 when
 * missing. The extra always sets the title. Only positions 0 to 2 also load a map drawable into
 * the TouchImageView through Picasso; position 3 and any other value set only a title.
 */
package com.drarira.atabat1;

import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.com.drarira.atabat.helper.TouchImageView;
import com.squareup.picasso.Picasso;

public class PlaceMapActivity extends BaseActivity {

    Integer PlacePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_map);
        initview();
        // Set font
        utilsFont.setyekanfont(title);

        // Build menu
        buildMenuNavigation();

        // Flurry
        FlurryAgent.logEvent("viewed: (map)");
        FlurryAgent.onPageView();

        TouchImageView img = (TouchImageView) findViewById(R.id.map_image);
        // Caps pinch zoom at four times the base scale.
        img.setMaxZoom(4f);

        // Get incoming params
        PlacePosition = getIntent().getIntExtra("position", 0);

        // Example: position 1 gives the najaf title and loads najafmap, while 7 falls to default
        // and shows the kazmain title with no image.
        switch (PlacePosition) {
            case 0:
                title.setText(getString(R.string.map) + " " + getString(R.string.karbala));
                // Set resource
                Picasso.with(getApplicationContext()).load(R.drawable.karbalamap).into(img);
                break;
            case 1:
                title.setText(getString(R.string.map) + " " + getString(R.string.najaf));
                Picasso.with(getApplicationContext()).load(R.drawable.najafmap).into(img);
                break;
            case 2:
                title.setText(getString(R.string.map) + " " + getString(R.string.kazmain));
                Picasso.with(getApplicationContext()).load(R.drawable.kazemainmap).into(img);
                break;
            case 3:
                title.setText(getString(R.string.map) + " " + getString(R.string.samara));
                break;
            default:
                title.setText(getString(R.string.map) + " " + getString(R.string.kazmain));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-out animation after the default back handling has finished the screen.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        finish();
    }

}
