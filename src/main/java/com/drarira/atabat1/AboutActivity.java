/*
 * Shows a two-page about screen: a ViewPager filled by PagerAdapterAbout, with two image buttons
 * acting as its tabs. A tab click jumps the pager to page 0 or 1 and swaps the two buttons'
 * backgrounds. The page-change listener repaints the same pair while the user swipes, so both
 * paths keep the highlight in step with the current page. Back goes to MainActivity rather than
 * simply popping this screen.
 */
package com.drarira.atabat1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.adapter.PagerAdapterAbout;

public class AboutActivity extends BaseActivity {

	ViewPager About_pager;
	ImageButton imgbtn_TabAtieh;
	ImageButton imgbtn_TabAtabat;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// remove the title bar and go fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both window changes come before setContentView, because requestWindowFeature throws once
		// content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);
		
		initview();
		
	
		// The buttons are looked up only after setContentView, since findViewById searches the
		// layout that call inflated.
		imgbtn_TabAtieh =(ImageButton) findViewById(R.id.imgbtn_TabAtieh);
		imgbtn_TabAtabat =(ImageButton) findViewById(R.id.imgbtn_TabAtabat);
		
		//Make custom font for title.
		utilsFont.setyekanfont(title);
		title.setText(R.string.aboutme);

		// Build menu navigation
		buildMenuNavigation();
		
		//Flurry
		FlurryAgent.logEvent("viewed: " + getString(R.string.aboutme));
		FlurryAgent.onPageView();

		About_pager = (ViewPager) findViewById(R.id.About_pager);
		PagerAdapterAbout pageadapter = new PagerAdapterAbout(getSupportFragmentManager());
		About_pager.setAdapter(pageadapter);


		About_pager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {}
			

			// Runs on every scroll step and reads the pager's current item, not the scrolled
			// position. Page 1 gives the "click" drawable to imgbtn_TabAtabat and page 0 gives it
			// to imgbtn_TabAtieh; any other index leaves both backgrounds as they are.
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Highlight the tab button of the current page
				if (About_pager.getCurrentItem() == 1) {
					imgbtn_TabAtieh.setBackgroundResource(R.drawable.hamavaabouttab);
					imgbtn_TabAtabat.setBackgroundResource(R.drawable.setadaboutclick);
				}else if (About_pager.getCurrentItem() == 0) {
					imgbtn_TabAtieh.setBackgroundResource(R.drawable.hamavaabouttabclick);
					imgbtn_TabAtabat.setBackgroundResource(R.drawable.setadabout);
				}
				
				
				
			}

			@Override
			public void onPageSelected(int position) {
			}
		});


		
		// Sets page 1 and paints the same background pair as the listener's page-1 case, so the
		// highlight changes at once instead of waiting for scroll callbacks.
		imgbtn_TabAtabat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				About_pager.setCurrentItem(1);
				imgbtn_TabAtieh.setBackgroundResource(R.drawable.hamavaabouttab);
				imgbtn_TabAtabat.setBackgroundResource(R.drawable.setadaboutclick);
			}
		});


		// Mirror of the handler above for page 0, with the page-0 background pair.
		imgbtn_TabAtieh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				About_pager.setCurrentItem(0);
				imgbtn_TabAtieh.setBackgroundResource(R.drawable.hamavaabouttabclick);
				imgbtn_TabAtabat.setBackgroundResource(R.drawable.setadabout);
			}
		});

	}


	// go to previous activity
		@Override
		public void onBackPressed() {
			// CLEAR_TOP drops any activities above an existing MainActivity, and this screen
			// finishes.
			Intent intent = new Intent(getBaseContext(), MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Called right after startActivity so the slide-in-from-left animation applies to this
			// switch.
			overridePendingTransition(R.anim.enter_from_left,
					R.anim.exit_out_right);
			finish();
		}

	


}
