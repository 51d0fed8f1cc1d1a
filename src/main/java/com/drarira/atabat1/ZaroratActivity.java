/*
 * Shows one of three raw-text articles in a scrolling title-and-body view, picked from a
 * slide-down menu. onCreate binds views through initview and initlocalview, applies fonts, logs a
 * Flurry page view and loads the first article; each menu button then swaps the text, toggles the
 * menu and scrolls to the top. showZaroratMenu is the one toggle for the menu, using the menu's
 * GONE state to choose between opening and closing animations. Back returns to MainActivity rather
 * than the previous screen.
 */
package com.drarira.atabat1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;

public class ZaroratActivity extends BaseActivity {
    ImageButton imgbtn_zarorathozor;
    ImageButton imgbtn_zaroratsokhnan;
    ImageButton imgbtn_zaroratbazsazi;
    ScrollView scroll_zarorat;
    LinearLayout zaroratMenu;
    LinearLayout zaroratChildMenu;
    Animation anim_down;
    ImageButton zaroratMenuButton;
    TextView tv_ZaroratTitle;
    TextView tv_ZaroratContent;


    /**
     * Must run after setContentView, since findViewById searches the inflated layout; onCreate's
     * listeners use these fields.
     */
    public void initlocalview() {
        imgbtn_zarorathozor = (ImageButton) findViewById(R.id.imgbtn_zarorathozor);
        imgbtn_zaroratsokhnan = (ImageButton) findViewById(R.id.imgbtn_zaroratsokhnan);
        imgbtn_zaroratbazsazi = (ImageButton) findViewById(R.id.imgbtn_zaroratbazsazi);
        scroll_zarorat = (ScrollView) findViewById(R.id.scroll_zarorat);
        zaroratMenuButton = (ImageButton) findViewById(R.id.imgbtn_show_zarorat_menu);
        zaroratMenu = (LinearLayout) findViewById(R.id.linear_backmenuzarorat);
        zaroratChildMenu = (LinearLayout) findViewById(R.id.linear_childmenuzarorat);
        tv_ZaroratTitle = (TextView) findViewById(R.id.tv_ZaroratTitlee);
        tv_ZaroratContent = (TextView) findViewById(R.id.tv_ZaroratContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zarorat);

        // Both view lookups run before any font or text is applied, which needs the bound
        // TextViews.
        initview();
        initlocalview();
        utilsFont.setyekanfont(tv_ZaroratTitle);
        utilsFont.setyekanfont(tv_ZaroratContent);
        utilsFont.setyekanfont(title);
        title.setText(R.string.zarorat);
        buildMenuNavigation();
        // Logged once per creation of the activity, not once per article shown.
        FlurryAgent.logEvent("viewed: " + getString(R.string.zarorat));
        FlurryAgent.onPageView();
        anim_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);


        // The first article is shown without opening the menu.
        setContent("zarorat_zarorathozor", getString(R.string.Zarorat_ZaroratHozor));


        imgbtn_zarorathozor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button loads its article, calls showZaroratMenu, which closes the menu if
                // it is showing, then scrolls to the top so the new text starts at its first line.
                setContent("zarorat_zarorathozor", getString(R.string.Zarorat_ZaroratHozor));
                showZaroratMenu();
                scroll_zarorat.fullScroll(ScrollView.FOCUS_UP);

            }
        });

        imgbtn_zaroratsokhnan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContent("zarorat_sokhananolama", getString(R.string.Zarorat_SokhananOlama));
                showZaroratMenu();
                scroll_zarorat.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        imgbtn_zaroratbazsazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContent("zarorat_bazsazi", getString(R.string.Zarorat_Bazsazi));
                showZaroratMenu();
                scroll_zarorat.fullScroll(ScrollView.FOCUS_UP);

            }
        });


        zaroratMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showZaroratMenu();

            }
        });

        // Tapping the menu container itself also toggles it.
        zaroratMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZaroratMenu();
            }
        });


    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        // Clears any activities above MainActivity, then ends this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left,
                R.anim.exit_out_right);
        finish();

    }

    /**
     * Opens when the menu is GONE; any other state, including INVISIBLE, takes the closing path.
     * Closing starts the exit animations and defers GONE to the end of fade_out so the fade is
     * seen.
     */
    public void showZaroratMenu() {

        if (zaroratMenu.getVisibility() == View.GONE) {

            zaroratMenu.setVisibility(View.VISIBLE);
            zaroratChildMenu.startAnimation(anim_down);
            zaroratMenu.startAnimation(fade_in);

        } else {

            zaroratChildMenu.startAnimation(exit_right);
            zaroratMenu.startAnimation(fade_out);
            // Setting the listener just after startAnimation still works because the animation
            // only runs on later frames; each close replaces the previous listener on the shared
            // fade_out.
            fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                    // Without this the menu stays visible, and the next toggle would take the
                    // closing path again instead of opening.
                    zaroratMenu.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Loads the raw resource into the content TextView in one read sized by available(). An
     * IOException is swallowed, so the content shows an empty string while the title is still
     * updated.
     */
    public void setContent(String filename, String title) {
        int resId;
        String displayText = "";
        try {
            resId = getResources().getIdentifier(filename, "raw",
                    getPackageName());
            InputStream stream = getResources().openRawResource(resId);
            int fileLen = stream.available();
            byte[] fileBuffer = new byte[fileLen];
            stream.read(fileBuffer);
            stream.close();
            displayText = new String(fileBuffer);
        } catch (IOException e1) {
        }
        tv_ZaroratTitle.setText(title);
        tv_ZaroratContent.setText(displayText);
    }

}
