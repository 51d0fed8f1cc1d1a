package com.drarira.atabat1;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the text about the numbered pillars along the walking route, read from res/raw/poles.
 */
public class PolesActivity extends BaseActivity {

    TextView tv_PolesContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poles);
        initview();

        //Make custom font for title.
        utilsFont.setyekanfont(title);
        title.setText(R.string.poles);

        //Menu Navigation
        buildMenuNavigation();

        //Flurry
        FlurryAgent.logEvent("viewed: " + getString(R.string.poles));
        FlurryAgent.onPageView();

        tv_PolesContent = (TextView) findViewById(R.id.tv_PolesContent);
        utilsFont.setyekanfont(tv_PolesContent);
        tv_PolesContent.setText(readRawText(R.raw.poles));
    }

    /**
     * Reads a whole raw resource as UTF-8 text; an unreadable file gives an empty string.
     */
    private String readRawText(int resId) {
        String displayText = "";
        try {
            InputStream stream = getResources().openRawResource(resId);
            byte[] fileBuffer = new byte[stream.available()];
            stream.read(fileBuffer);
            stream.close();
            displayText = new String(fileBuffer, "UTF-8");
        } catch (IOException e) {
        }
        return displayText;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
    }
}
