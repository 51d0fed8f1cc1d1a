/*
 * Shows a full-screen web page in a WebView when a network is available. Without one, it shows a
 * dialog that either opens Wi-Fi settings or closes the screen. The page is loaded only when the
 * "position" extra is 0. A ProgressDialog stays up until the WebViewClient reports the page
 * finished. Load errors and exceptions both go to showDialog, whose OK button finishes the
 * activity.
 */
package com.drarira.atabat1;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarira.atabat1.com.drarira.atabat.helper.NetworkUtils;

public class VirtualPilgrimageActivity extends BaseActivity {

    WebView webv_virtual;
    AlertDialog alertDialog;
    private ProgressDialog progressBar;

    /**
     * Built during field initialization with this activity as its context; used once in onCreate
     * for the connectivity check.
     */
    NetworkUtils netutil = new NetworkUtils(VirtualPilgrimageActivity.this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this and the fullscreen flag
        // run ahead of setContentView.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_pilgrimage);
        initview();
        buildMenuNavigation();
        webv_virtual = (WebView) findViewById(R.id.webv_virtual);

        WebSettings webSettings = webv_virtual.getSettings();
        // Wide viewport plus overview mode let the page lay itself out at its own width and start
        // zoomed out to fit the screen, with zoom controls shown.
        webSettings.setJavaScriptEnabled(true);
        webv_virtual.getSettings().setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setDisplayZoomControls(true);

        alertDialog = new AlertDialog.Builder(VirtualPilgrimageActivity.this).create();

        Integer position = getIntent().getIntExtra("position", 0);

        if (netutil.isNetworkAvailable()) {
            try {
                // Only position 0 has a page to load; other values leave the WebView as it is and
                // nothing is loaded.
                if (position == 0) {
                    webv_virtual.setVisibility(View.VISIBLE);
                    progressBar = ProgressDialog.show(this, getString(R.string.reportIsLoading), getString(R.string.pleaseWait));

                    webv_virtual.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            Log.i("TAG", "Processing webview url click...");
                            view.loadUrl(url);
                            return true;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            Log.i("TAG", "Finished loading URL: " + url);
                            // onPageFinished can fire more than once, for example after a link
                            // click inside the page, so the dialog is dismissed only while it is
                            // still showing.
                            if (progressBar.isShowing()) {
                                progressBar.dismiss();
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode,
                                                    String description, String failingUrl) {
                            // Goes through showDialog, so accepting the error message closes the
                            // screen.
                            showDialog("خطا","ارتباط با مشکل  مواجه شد . لطفا تنظیمات خود را بررسی نمایید");

                        }
                    });

                    webv_virtual.loadUrl("http://pilgrimage.example/vtour/");
                }
            } catch (Exception e) {
                showDialog("خطا","ارتباط با مشکل  مواجه شد . لطفا تنظیمات خود را بررسی نمایید");
            }
        } else {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            alertDialogBuilder.setMessage(getString(R.string.nointernet));
            alertDialogBuilder.setIcon(R.drawable.wifi);
            alertDialogBuilder.setTitle(getString(R.string.nointernettitle));
            // Not cancelable, so the user must press one of the two buttons, and both finish the
            // activity.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(getString(R.string.settinigs), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system Wi-Fi picker and closes this screen, so the network is
                    // checked again only when the screen is reopened.
                    startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
                    finish();
                    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
                }
            });
            alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                    overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

    }

    /**
     * Shows a titled message whose OK button finishes the activity with the slide transition; both
     * failure paths in onCreate use it.
     */
    public void showDialog(String Title, String Message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(Title)
                .setMessage(Message);

        builder.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
            }
        });

        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without the slide transition the dialogs use.
        finish();
    }
}
