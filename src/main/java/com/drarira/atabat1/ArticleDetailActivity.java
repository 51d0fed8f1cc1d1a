/*
 * Shows one news article. onCreate passes the "item_link" intent extra to the ParseURL AsyncTask,
 * which downloads and parses that page with Jsoup on a background thread. It stores the title,
 * description, body text and first image URL in its own fields. onPostExecute then copies those
 * fields into the views and loads the image, so the views are only touched on the UI thread.
 */
package com.drarira.atabat1;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends BaseActivity {
	TextView articleTitleView;
	TextView articleDescriptionView;
	TextView articleBodyView;
	ImageView articleImage;
	AlertDialog alertDialog;

	/** Progress Dialog object */
	private ProgressDialog progressBar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.activity_article_detail);
		initview();

		//Make custom font for title.
		utilsFont.setyekanfont(title);
		title.setText(R.string.news);

		buildMenuNavigation();


		//Flurry
		FlurryAgent.logEvent("viewed: " + getString(R.string.news)+ " (Details)" );
		FlurryAgent.onPageView();

		articleTitleView = (TextView) findViewById(R.id.article_title);
		articleDescriptionView = (TextView) findViewById(R.id.article_description);
		articleBodyView = (TextView)findViewById(R.id.article_contents);

		utilsFont.setyekanfont(articleTitleView);
		utilsFont.setyekanfont(articleDescriptionView);
		utilsFont.setkodakfont(articleBodyView);

		articleImage = (ImageView) findViewById(R.id.article_image);
		// A missing extra yields null here; any exception inside doInBackground is caught there
		// and leaves the unfilled fields null.
		new ParseURL().execute(getIntent().getStringExtra("item_link"));		
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	private class ParseURL extends AsyncTask<String, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs the second only
		 * after the first returns.
		 */
		String titleText;
		String descriptionText;
		String bodyText;
		String imageUrl;

		@Override
		protected Void doInBackground(String... strings) {
			try {
				Log.d("JSwa", "Connecting to [" + strings[0]+"]");
				Document doc = Jsoup.connect(strings[0]).get();
				Log.d("JSwa", "Connected to [" + strings[0]+"]");


				// Get the text
				titleText = doc.select(".news_title").text();
				descriptionText = doc.select(".news_desc").text();
				// If the page has no "news_body" element, getElementById returns null and this
				// throws. Title and description are already set at that point, while body and
				// image stay null.
				bodyText =  doc.getElementById("news_body").text();

				//get image
				Elements images =doc.getElementById("news_body").select("img[src~=(?i)\\.(png|jpe?g|gif)]");
				if(!images.isEmpty()){
					Element image = images.first();
					// The src attribute is appended to a fixed site prefix, so it is treated as a
					// path on that site.
					imageUrl = "http://portal.example" + image.attr("src");
				}

			} catch (Throwable t) {
				t.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Set texts into TextViews

			articleTitleView.setText(titleText);
			articleDescriptionView.setText(descriptionText);
			articleBodyView.setText(bodyText);

			//Set Image from URL
			System.out.println("imageUrl: "+imageUrl);
			// newsdefultimage is passed to the helper as the default drawable for this ImageView.
			UrlImageViewHelper.setUrlDrawable(articleImage, imageUrl , R.drawable.newsdefultimage);		
		}

	}

	// go to previous activity
	@Override
	public void onBackPressed() {

		// The normal back pops to the list, then the left-slide transition is applied.
		super.onBackPressed();
		overridePendingTransition(R.anim.enter_from_left,
				R.anim.exit_out_right);

	}

}
