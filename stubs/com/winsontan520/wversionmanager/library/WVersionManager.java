package com.winsontan520.wversionmanager.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the WVersionManager update checker (not served here), written from its caller.
 * checkVersion() reads a version code (a plain integer) from the version content URL in the
 * background; when it is above the app's versionCode it asks to update now, remind later or
 * ignore that version. The choices are kept in SharedPreferences.
 */
public class WVersionManager {
    public static final String PREFS_NAME = "wversionmanager";
    /** Time in ms (System.currentTimeMillis) before which checkVersion does nothing. */
    public static final String KEY_REMIND_AFTER = "remind_after";
    /** The version code the user chose to ignore. */
    public static final String KEY_IGNORED_VERSION = "ignored_version";
    private static final String TAG = "WVersionManager";
    private static final int TIMEOUT_MS = 5000;

    private final Activity activity;
    private String versionContentUrl;
    private String title;
    private String updateNowLabel;
    private String remindMeLaterLabel;
    private String ignoreThisVersionLabel;
    private String updateUrl;
    private int reminderTimer;

    public WVersionManager(Activity activity) {
        this.activity = activity;
    }

    public void setVersionContentUrl(String versionContentUrl) {
        this.versionContentUrl = versionContentUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateNowLabel(String label) {
        this.updateNowLabel = label;
    }

    public void setRemindMeLaterLabel(String label) {
        this.remindMeLaterLabel = label;
    }

    public void setIgnoreThisVersionLabel(String label) {
        this.ignoreThisVersionLabel = label;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    /** Minutes to wait after "remind me later". */
    public void setReminderTimer(int minutes) {
        this.reminderTimer = minutes;
    }

    /** Fetches the version code in the background; the dialog, if any, comes on the UI thread. */
    public void checkVersion() {
        if (versionContentUrl == null
                || System.currentTimeMillis() < prefs().getLong(KEY_REMIND_AFTER, 0)) {
            return;
        }
        new AsyncTask<String, Void, Integer>() {
            @Override
            protected Integer doInBackground(String... urls) {
                return fetchVersionCode(urls[0]);
            }

            @Override
            protected void onPostExecute(Integer versionCode) {
                if (versionCode != null && !activity.isFinishing()
                        && versionCode > appVersionCode()
                        && versionCode != prefs().getInt(KEY_IGNORED_VERSION, -1)) {
                    showDialog(versionCode);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, versionContentUrl);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private int appVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** Returns the integer in the body, or null when the host fails or the body is no number. */
    private static Integer fetchVersionCode(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                body.append(line).append('\n');
            }
            in.close();
            return Integer.valueOf(body.toString().trim());
        } catch (Exception e) {
            Log.w(TAG, "version check failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void showDialog(final int versionCode) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(updateNowLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    }
                })
                .setNeutralButton(remindMeLaterLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs().edit().putLong(KEY_REMIND_AFTER,
                                System.currentTimeMillis() + reminderTimer * 60000L).commit();
                    }
                })
                .setNegativeButton(ignoreThisVersionLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs().edit().putInt(KEY_IGNORED_VERSION, versionCode).commit();
                    }
                })
                .show();
    }
}
