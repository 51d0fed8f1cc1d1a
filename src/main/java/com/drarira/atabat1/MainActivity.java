/*
 * Shows a month-paged calendar and a detail panel for one day: several date lines, holiday text
 * and prayer times. The ViewPager has MONTHS_LIMIT pages, and each page is a MonthFragment given
 * an offset from the middle page, which stands for the current month. fillCalendarInfo is the
 * single path that fills the panel. It converts a PersianDate to a CivilDate, builds each text
 * through Utils, and passes the date to PrayTimeActivityHelper. Page changes and onResume go
 * through updateResetButtonState, which either refills today's info or clears the panel and shows
 * the reset button. The date TextViews are public static, so every instance shares them, and each
 * onCreate rebinds them.
 */
package com.drarira.atabat1;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import calendar.CivilDate;
import calendar.DateConverter;
import calendar.JalaliCalendar;
import calendar.PersianDate;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.persiancalendar.ApplicationService;
import com.drarira.atabat1.persiancalendar.Utils;
import com.drarira.atabat1.persiancalendar.view.MonthFragment;
import com.winsontan520.wversionmanager.library.WVersionManager;

public class MainActivity extends BaseActivity {
    Typeface yekan, SoltanadanFont;
    /**
     * Static fields: they keep pointing at the views of the last created instance until another
     * onCreate replaces them.
     */
    public static TextView tv_HejriDate, tv_MiladiDate, tv_QamariDate, calendarInfo, holidaydescription;
    ImageView img_bgToday;
    WVersionManager versionManager;
    /**
     * Page count of the pager. The middle index, 1200 / 2 = 600, is the current month. Index 0 is
     * therefore offset -600 and index 1199 is offset +599.
     */
    private static final int MONTHS_LIMIT = 1200;
    private ViewPager viewPager;
    public Utils utils = Utils.getInstance();
    private PrayTimeActivityHelper prayTimeActivityHelper;
    private ImageButton resetButton;
    private ProgressDialog mProgressDialog;
    private JalaliCalendar jalaliCalendar;

    /**
     * On status 200 the dialog shows the status and response text. On any other code, both title
     * and message are overwritten with a generic failure text.
     */
    protected void showMyOwnDialog(int statusCode, String response) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Status " + statusCode);
        alert.setMessage("Result: \n" + response);
        // set failure status
        if (statusCode != 200) {
            alert.setTitle("Ops...");
            alert.setMessage("Something wrong...");
        }
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        jalaliCalendar = JalaliCalendar.getInstance(getApplication());
        // Starts ApplicationService on every create. If the service is already running, Android
        // only delivers another start request.
        startService(new Intent(this, ApplicationService.class));
        super.onCreate(bundle);
        setContentView(R.layout.calendar);
                /*update*/
        versionManager = new WVersionManager(this);

        // Configures WVersionManager with the version file location, the Persian dialog labels,
        // the download address and a reminder timer of 1.
        versionManager.setVersionContentUrl("https://vendor.example/asset/dev/atabat_version.txt");
        versionManager.checkVersion();
        versionManager.setTitle("نسخه جدید موجود است");
        versionManager.setUpdateNowLabel("آپدیت");
        versionManager.setRemindMeLaterLabel("بعدا");
        versionManager.setIgnoreThisVersionLabel("نه");
        versionManager.setUpdateUrl("https://vendor.example/asset/Products/Image/Atabat.apk");
        versionManager.setReminderTimer(1);
        /*-- update finished --*/

        yekan = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/yekan.ttf");
        SoltanadanFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/soltanadan.ttf");
        calendarInfo = (TextView) findViewById(R.id.calendar_info);
        tv_HejriDate = (TextView) findViewById(R.id.tv_HejriDate);
        tv_MiladiDate = (TextView) findViewById(R.id.tv_MiladiDate);
        tv_QamariDate = (TextView) findViewById(R.id.tv_QamariDate);
        holidaydescription = (TextView) findViewById(R.id.tv_holidaydescription);
        img_bgToday = (ImageView) findViewById(R.id.img_bgToday);
        // Runs before the inherited menu fields, such as imgbtn_SubMenu_taghvim_Mainactivity, menu
        // and linearmenu, are used further down.
        initview();
        calendarInfo.setTypeface(SoltanadanFont);
        tv_HejriDate.setTypeface(SoltanadanFont);
        tv_MiladiDate.setTypeface(SoltanadanFont);
        tv_QamariDate.setTypeface(SoltanadanFont);
        holidaydescription.setTypeface(yekan);
        imgbtn_SubMenu_taghvim_Mainactivity.setVisibility(View.GONE);
        // Must be built before the first fillCalendarInfo or clearInfo call, because both
        // dereference prayTimeActivityHelper.
        prayTimeActivityHelper = new PrayTimeActivityHelper(this);
        prayTimeActivityHelper.fillPrayTime();
        // Holidays are loaded before the panel is first filled at the end of onCreate.
        utils.loadHolidays(getResources().openRawResource(R.raw.holidays));

        resetButton = (ImageButton) this.findViewById(R.id.reset_button);
        // Reset clears the holiday text and returns the pager to the middle page, which refills
        // today only if the page actually moved. It then focuses today again, so today's info is
        // filled even when the pager was already in the middle.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holidaydescription.setText("");
                Log.d("reset", "clicked");
                MainActivity.this.bringTodayYearMonth();
                setFocusedDay(jalaliCalendar.getToday());

            }
        });


        viewPager = (ViewPager) this.findViewById(R.id.calendar_pager);
        viewPager.setAdapter(createCalendarAdaptor());


        // Opens on offset 0. The page listener is attached after this call, so this first
        // selection does not pass through updateResetButtonState.
        viewPager.setCurrentItem(MONTHS_LIMIT / 2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                MainActivity.this.updateResetButtonState();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Intentionally Left Blank.
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Intentionally Left Blank.
            }
        });
        // Initial fill for today. fillCalendarInfo also hides the reset button, because its today
        // check matches.
        fillCalendarInfo(jalaliCalendar.getToday());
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
        buildMenuNavigation();

        // log on every page visit
        FlurryAgent.logEvent("viewed: Main");
        FlurryAgent.onPageView();
    }

    @Override
    public void onBackPressed() {
        showDialogForExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return today's month shows today's dates; any other month clears the panel and shows
        // the reset button.
        updateResetButtonState();
        // An intent carrying EXIT=true finishes the activity and then ends the whole process.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            Toast.makeText(getApplicationContext(), "Finished from main ", Toast.LENGTH_LONG).show();
            finish();
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
            System.exit(0);
            Log.i("Exit", "Finished ");
        }
    }

    private void updateResetButtonState() {
        // The middle page means the current month. It hides reset, shows the today background and
        // refills today's info. On any other page the panel is emptied until a day is picked.
        if (viewPager.getCurrentItem() == (MONTHS_LIMIT / 2)) {
            resetButton.setVisibility(View.GONE);
            img_bgToday.setVisibility(View.VISIBLE);
            fillCalendarInfo(jalaliCalendar.getToday());
        } else {
            img_bgToday.setVisibility(View.GONE);
            resetButton.setVisibility(View.VISIBLE);
            clearInfo();
        }
    }

    private void clearInfo() {
        calendarInfo.setText("");
        tv_QamariDate.setText("");
        tv_HejriDate.setText("");
        tv_MiladiDate.setText("");
        holidaydescription.setText("");
        prayTimeActivityHelper.clearInfo();
    }

    private void bringTodayYearMonth() {
        // Only acts when away from the middle page. setCurrentItem then also fires onPageSelected,
        // which fills today's info, so that info is written twice.
        if (viewPager.getCurrentItem() != (MONTHS_LIMIT / 2)) {
            viewPager.setCurrentItem(MONTHS_LIMIT / 2);
            fillCalendarInfo(jalaliCalendar.getToday());
        }
    }


    /**
     * Called with a chosen date. It shows the today background and fills the panel, and
     * fillCalendarInfo decides whether the reset button is visible.
     */
    public void setFocusedDay(PersianDate persianDate) {
        img_bgToday.setVisibility(View.VISIBLE);
        fillCalendarInfo(persianDate);
    }

    private PagerAdapter createCalendarAdaptor() {

        // FragmentPagerAdapter calls getItem only for positions whose fragment is not yet held by
        // the fragment manager. Each fragment gets its month offset in the "offset" argument:
        // index 600 gives 0, 601 gives 1, 0 gives -600.
        return new FragmentPagerAdapter(MainActivity.this.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return MONTHS_LIMIT;
            }

            @Override
            public Fragment getItem(int index) {
                MonthFragment monthFragment = new MonthFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("offset", index - MONTHS_LIMIT / 2);
                monthFragment.setArguments(bundle);
                return monthFragment;
            }
        };
    }

    /**
     * Compares year, month and day with a freshly built CivilDate, so the time of day plays no
     * part.
     */
    private boolean isToday(CivilDate civilDate) {
        CivilDate today = new CivilDate();
        return today.getYear() == civilDate.getYear()
                && today.getMonth() == civilDate.getMonth()
                && today.getDayOfMonth() == civilDate.getDayOfMonth();
    }

    private void fillCalendarInfo(PersianDate persianDate) {
        CivilDate civilDate = DateConverter.persianToCivil(persianDate);
        // Digit set is read once and passed to each text builder, so all four lines use the same
        // numerals.
        char[] numbers = utils.preferredDigits(this);
        // For highlighted day
        if (isToday(civilDate)) {
            resetButton.setVisibility(View.GONE);
        } else {
            resetButton.setVisibility(View.VISIBLE);
        }
        calendarInfo.setText(utils.textShaper(utils.infoForSpecificDay(persianDate, numbers)));
        tv_MiladiDate.setText(utils.textShaper(utils.infoForSpecificDayMiladi(persianDate, numbers)));
        tv_HejriDate.setText(utils.textShaper(utils.infoForSpecificDayHejri(persianDate, numbers)));
        tv_QamariDate.setText(utils.textShaper(utils.infoForSpecificDayQamari(persianDate, numbers)));
        // Month is passed one lower, for example 3 becomes 2, so setDate works with a zero-based
        // month. fillPrayTime must follow setDate for the new date to take effect.
        prayTimeActivityHelper.setDate(civilDate.getYear(), civilDate.getMonth() - 1, civilDate.getDayOfMonth());
        prayTimeActivityHelper.fillPrayTime();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean hasPermanentMenuKey() {
        return ViewConfiguration.get(this).hasPermanentMenuKey();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Toast.makeText(getApplicationContext(), "Restart  main ", Toast.LENGTH_LONG).show();
        Intent restart = getIntent();
        finish();
        startActivity(restart);
    }

}
