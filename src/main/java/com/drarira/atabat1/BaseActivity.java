/*
 * Base screen for activities that share a full-screen window, a title bar and a submenu of image
 * buttons that move between the app's screens. A subclass calls super.onCreate, then
 * setContentView with a layout that holds the expected view ids, then initview, which binds the
 * views, loads the shared animations and wires the menu toggle. Only after that may it call
 * buildMenuNavigation, which gives every submenu button a click handler. showmenu opens or closes
 * the submenu with animations, and the khoroj button closes the menu and asks for confirmation
 * through showDialogForExit before the task is cleared.
 */
package com.drarira.atabat1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseActivity extends AppCompatActivity {

    /**
     * Outer submenu container. Its visibility, GONE or VISIBLE, is the open/closed state that
     * showmenu reads, and tapping the container also toggles the menu.
     */
    LinearLayout linearmenu;
    /**
     * Inner panel of the submenu; it gets the bounce and exit_right animations while linearmenu
     * fades in or out.
     */
    LinearLayout childSubmenu;
    LinearLayout linear_actionbar_citylist;
    TextView title;
    ImageButton menu;
    /**
     * Static, so every instance of every subclass shares one Animation object; each initview call
     * reloads all four static animations and replaces the shared instances.
     */
    public static Animation animbounce;
    ImageButton imgbtn_SubMenu_adiye_Mainactivity;
    ImageButton imgbtn_SubMenu_Virtual_Mainactivity;
    ImageButton imgbtn_SubMenu_amaken_Mainactivity;
    ImageButton imgbtn_SubMenu_taghvim_Mainactivity;
    ImageButton imgbtn_SubMenu_proje_Mainactivity;
    ImageButton imgbtn_SubMenu_tasavir_Mainactivity;
    ImageButton imgbtn_SubMenu_komak_Mainactivity;
    ImageButton imgbtn_SubMenu_zarorat_Mainactivity;
    ImageButton imgbtn_SubMenu_amodha_Mainactivity;
    ImageButton imgbtn_SubMenu_khoroj_Mainactivity;
    ImageButton imgbtn_SubMenu_about_Mainactivity;
    ImageButton imgbtn_SubMenu_akhbar_Mainactivity;
    ImageButton imgbtn_Menu_Mainactivity;
    public static Animation exit_right;
    public static Animation fade_out;
    public static Animation fade_in;
    /**
     * Shared instance from Utilsfont.getInstance; subclasses use it to apply the font to views
     * such as title once initview has assigned them.
     */
    public Utilsfont utilsFont=Utilsfont.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, or it throws an
        // AndroidRuntimeException. That is why it comes ahead of super.onCreate and ahead of the
        // subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar in every activity that extends this class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    /**
     * Must run after setContentView, because every lookup searches the current layout. If menu or
     * linearmenu is missing, the listener calls below throw a NullPointerException; any other
     * missing id leaves its field null until buildMenuNavigation uses it.
     */
    public void initview() {
        title = (TextView) findViewById(R.id.tv_title);
        menu = (ImageButton) findViewById(R.id.imgbtn_menu_main);
        linearmenu = (LinearLayout) findViewById(R.id.submenu);
        childSubmenu = (LinearLayout) findViewById(R.id.child_submenu);
        // The application context keeps these static animations from holding a reference to this
        // activity.
        animbounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        exit_right = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit_out_right);
        fade_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
        fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
        // Looks up the same id as menu, so both fields refer to one button.
        imgbtn_Menu_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_menu_main);
        imgbtn_SubMenu_taghvim_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_taghvim_Mainactivity);
        imgbtn_SubMenu_amaken_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_amaken_Mainactivity);
        imgbtn_SubMenu_Virtual_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_Virtual_Mainactivity);
        imgbtn_SubMenu_adiye_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_adiye_Mainactivity);
        imgbtn_SubMenu_proje_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_proje_Mainactivity);
        imgbtn_SubMenu_komak_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_komak_Mainactivity);
        imgbtn_SubMenu_akhbar_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_akhbar_Mainactivity);
        imgbtn_SubMenu_tasavir_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_tasavir_Mainactivity);
        imgbtn_SubMenu_amodha_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_amodha_Mainactivity);
        imgbtn_SubMenu_zarorat_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_zarorat_Mainactivity);
        imgbtn_SubMenu_about_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_about_Mainactivity);
        imgbtn_SubMenu_khoroj_Mainactivity = (ImageButton) findViewById(R.id.imgbtn_SubMenu_khoroj_Mainactivity);
        linear_actionbar_citylist = (LinearLayout) findViewById(R.id.linear_actionbar_citylist);

        // The menu button and the submenu's own background both call showmenu, so tapping the
        // background of the open submenu closes it again.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmenu();
            }
        });
        linearmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmenu();
            }
        });

    }

    /**
     * Requires initview to have run first, since it uses the button fields that initview sets.
     * Each handler starts its target and then calls overridePendingTransition, which must come
     * right after startActivity for the enter_from_left / exit_out_right pair to apply.
     */
    public void buildMenuNavigation()
    {
        imgbtn_SubMenu_taghvim_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);

            }
        });

        // The four buttons that open CityListActivity differ only in the "criteria" extra. It is a
        // menu item id, and CityListActivity switches on it to choose its title, background and
        // rows.
        imgbtn_SubMenu_amaken_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), CityListActivity.class);
                intent.putExtra("criteria",R.id.menu_places);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
            }
        });
        imgbtn_SubMenu_Virtual_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), CityListActivity.class);
                intent.putExtra("criteria",R.id.menu_Virtual);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
            }
        });
        imgbtn_SubMenu_adiye_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), CityListActivity.class);
                intent.putExtra("criteria",R.id.menu_worships);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);

            }
        });
        imgbtn_SubMenu_proje_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), CityListActivity.class);
                intent.putExtra("criteria",R.id.menu_projects);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
            }
        });
        imgbtn_SubMenu_komak_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), BankListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
            }
        });
        imgbtn_SubMenu_akhbar_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), NewsCategoriesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
            }
        });
        // Unlike the other handlers, this one also finishes the current activity, so pressing back
        // in GridViewActivity does not return here.
        imgbtn_SubMenu_tasavir_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), GridViewActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
                finish();

            }
        });
        imgbtn_SubMenu_amodha_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), RahpeymaeeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);

            }
        });
        imgbtn_SubMenu_zarorat_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), ZaroratActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);

            }
        });
        imgbtn_SubMenu_about_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), AboutActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);

            }
        });

        // With the submenu visible, showmenu starts hiding it before the dialog appears; if the
        // submenu were GONE, the same call would open it instead.
        imgbtn_SubMenu_khoroj_Mainactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmenu();
                showDialogForExit();
            }
        });
    }

    /**
     * Toggles by current visibility. When the submenu is GONE, it becomes VISIBLE at once and
     * animates in. Otherwise it stays VISIBLE while it fades, and only fade_out's end callback
     * sets it to GONE.
     */
    public void showmenu() {

        if (linearmenu.getVisibility() == View.GONE) {
            linearmenu.setVisibility(View.VISIBLE);
            childSubmenu.startAnimation(animbounce);
            linearmenu.startAnimation(fade_in);
        } else {
            // A tap during the fade-out still sees VISIBLE, so it lands here again and restarts
            // both closing animations.
            childSubmenu.startAnimation(exit_right);
            linearmenu.startAnimation(fade_out);
            // setAnimationListener replaces any listener set before on the shared fade_out, so
            // only one hide callback is attached at a time.
            fade_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    linearmenu.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
    /**
     * Not cancelable, so back or an outside tap does not dismiss it; only its two buttons do.
     */
    public void showDialogForExit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(getString(R.string.wouldYouLikeToExit));
        alertDialogBuilder.setTitle(getString(R.string.warningTitle));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task and
                // starts MainActivity as its new root, with EXIT=true as an extra. This activity
                // is not finished directly; it goes with the cleared task.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // set the new task and clear flags
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EXIT", true);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog and leaves the current screen as it was.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

}
