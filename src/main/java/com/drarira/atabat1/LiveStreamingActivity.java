/*
 * Plays a live stream in a Vitamio VideoView; each "position" extra from 1 to 3 selects a stream
 * address. onCreate first checks the Vitamio libraries. When the network is up, it sets the path
 * and a media controller and shows a notice. Without a network it shows a blocking dialog that
 * either opens Wi-Fi settings or closes the screen. Playback does not begin in onCreate: startPlay
 * starts it, openVideo reapplies the stored path, and the prepared listener keeps the speed at
 * normal.
 */
package com.drarira.atabat1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.drarira.atabat1.com.drarira.atabat.helper.NetworkUtils;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class LiveStreamingActivity extends BaseActivity {
    /**
     * Holds the address chosen in onCreate, and openVideo reads it again later.
     */
    private String pathToFileOrUrl;
    private VideoView mVideoView;
    /**
     * Built during field initialization, with this activity passed as its context.
     */
    NetworkUtils netutil = new NetworkUtils(this);


    @Override
    public void onCreate(Bundle icicle) {
        // The no-title feature and fullscreen flag are requested before any content is set,
        // because requestWindowFeature must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(icicle);
        // When checkVitamioLibs returns false, onCreate returns before any layout or player setup,
        // so mVideoView stays unset.
        if (!LibsChecker.checkVitamioLibs(this))
            return;
        setContentView(R.layout.activity_video_stream);
        initview();
        buildMenuNavigation();
        mVideoView = findViewById(R.id.surface_view);
        Intent intent = getIntent();
        // Defaults to 0, which matches none of the branches below, so no stream address is chosen
        // and no notice appears.
        Integer placePosition = intent.getIntExtra("position", 0);


        if (pathToFileOrUrl == "") {
            Toast.makeText(this, "Please set the video path for your media file", Toast.LENGTH_LONG).show();

        } else {
            // Only in this branch does the player get a path and controller. The offline branch
            // sets neither.
            if (netutil.isNetworkAvailable()) {
                try {
                    // Positions 1 to 3 each set a stream address and show the same notice.
                    // Position 4 shows the notice alone and leaves the path as it was.
                    if (placePosition == 1) {
                        pathToFileOrUrl = "rtmp://live.alkafeel.net/live/alkafeel/rAa5PGot5";
                        showDialog("توجه", "ممکن است در بعضی ساعات از شبانه روز دوربین ها خاموش باشند.\n" +
                                "  برای دریافت تصاویر زنده لطفا منتظر بمانید ");
                    } else if (placePosition == 2) {
                        pathToFileOrUrl = "rtmp://203.0.113.10/live/imam-ali/live";
                        showDialog("توجه", "ممکن است در بعضی ساعات از شبانه روز دوربین ها خاموش باشند.\n" +
                                "  برای دریافت تصاویر زنده لطفا منتظر بمانید ");
                    } else if (placePosition == 3) {
                        pathToFileOrUrl = "rtmp://live.aljawadain.org/live/aljawadain/broadcast";
                        showDialog("توجه", "ممکن است در بعضی ساعات از شبانه روز دوربین ها خاموش باشند.\n" +
                                "  برای دریافت تصاویر زنده لطفا منتظر بمانید ");
                    } else if (placePosition == 4) {
                        showDialog("توجه", "ممکن است در بعضی ساعات از شبانه روز دوربین ها خاموش باشند.\n" +
                                "  برای دریافت تصاویر زنده لطفا منتظر بمانید ");
                    }
                    // Runs after the branch for whatever position was chosen. The MediaController
                    // adds on-screen playback controls.
                    mVideoView.setVideoPath(pathToFileOrUrl);
                    mVideoView.setMediaController(new MediaController(this));
                    mVideoView.requestFocus();


                } catch (Exception ex) {
                    // Any exception while setting the path or controller is shown as an error
                    // dialog, and the activity stays open.
                    showDialog("خطا", "ارتباط با مشکل  مواجه شد . لطفا تنظیمات خود را بررسی نمایید");
                }
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        this);
                alertDialogBuilder.setMessage(getString(R.string.nointernet));
                alertDialogBuilder.setIcon(R.drawable.wifi);
                alertDialogBuilder.setTitle(getString(R.string.nointernettitle));
                // The dialog is not cancelable, so the user must press one of its two buttons, and
                // both end this activity.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(getString(R.string.settinigs), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // panel wifi
                        startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                        // finish follows opening the Wi-Fi picker, so coming back does not return
                        // to this screen with no stream.
                        finish();
                        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
                    }

                });
                alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }

            // Registered in both network cases. Once the stream is prepared, it sets the playback
            // speed to a normal 1.0.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setPlaybackSpeed(1.0f);
                }
            });
        }
    }

    /**
     * Starts playback of whatever path is set and shows a loading toast. The View parameter fits
     * the click-handler signature.
     */
    public void startPlay(View view) {
        mVideoView.start();
        Toast.makeText(getApplicationContext(), "در حال بارگذاری...", Toast.LENGTH_LONG).show();

    }

    public void openVideo(View view) {
        // Passes the stored path to the player again.
        mVideoView.setVideoPath(pathToFileOrUrl);
    }

    public void showDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(msg);
        // The OK button only sets a transition animation. AlertDialog buttons dismiss the dialog
        // by default, and the activity stays open.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);

            }
        });
        builder.show();
    }
}
