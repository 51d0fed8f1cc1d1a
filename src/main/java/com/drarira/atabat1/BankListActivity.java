package com.drarira.atabat1;

import android.content.Intent;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

public class BankListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_list);
		initview();
		
		//Make custom font for title.
		utilsFont.setyekanfont(title);
		title.setText(R.string.donations);
		
		//Menu Navigation
		buildMenuNavigation();
		

		//Flurry
		FlurryAgent.logEvent("viewed: " + getString(R.string.donations));				
		FlurryAgent.onPageView();
	}
	

	// go to previous activity
	@Override
	public void onBackPressed() {
		// Same back behaviour as AboutActivity. MainActivity comes to the front with the
		// activities above it cleared, and this screen finishes.
		Intent intent = new Intent(getBaseContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.enter_from_left,
				R.anim.exit_out_right);
		finish();
	}

}
