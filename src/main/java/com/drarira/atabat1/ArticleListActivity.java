/*
 * Lists the news articles of one type. onCreate builds an RSS address from the "newsType" extra
 * and, if NetworkUtils reports a connection, refreshList starts an RssService given this activity.
 * With no connection, a non-cancelable dialog offers the Wi-Fi settings or closes the screen.
 * onTaskComplete takes the parsed articles, fills the ListView and enables clicks. A click sends
 * the article's link to ArticleDetailActivity. showDialog reports errors, and its OK button leads
 * to NewsCategoriesActivity.
 */
package com.drarira.atabat1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.drarira.atabat1.adapter.ArticleListAdapter;
import com.drarira.atabat1.com.drarira.atabat.helper.NetworkUtils;
import com.drarira.atabat1.rss.RssService;
import com.drarira.atabat1.rss.domain.Article;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArticleListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Built during construction, before onCreate, with this activity as its context.
	 */
	NetworkUtils netutil = new NetworkUtils(ArticleListActivity.this);
	private RssService rssService;
	private String RSS_URL;
	ListView listViewArticles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_article_list);
		//get newstype from intent
		Integer selectedNewsType = getIntent().getIntExtra("newsType", 0);
		// For example, newsType 3 gives the query "typid=3"; with no extra, the default 0 gives
		// "typid=0".
		String rssUrl = "http://portal.example/rss.php?typid=" + Integer.toString(selectedNewsType);
		listViewArticles = (ListView) findViewById(R.id.list_articles);

		// A null divider with zero height removes the separators between rows.
		listViewArticles.setDivider(null);
		listViewArticles.setDividerHeight(0);

		initview();
		//Make custom font for title.
		utilsFont.setyekanfont(title);
		title.setText(R.string.news);

		buildMenuNavigation();

		//Flurry
		FlurryAgent.logEvent("viewed: " + getString(R.string.news) + " (List)");
		FlurryAgent.onPageView();

		if (netutil.isNetworkAvailable()) {

			try {
				// The try only catches exceptions thrown while starting the service; those show
				// showDialog with a fixed error text.
				refreshList(rssUrl);

			} catch (Exception e) {
				System.out.println("Error " + e.getMessage());

				showDialog("خطا","ارتباط با مشکل  مواجه شد . لطفا تنظیمات خود را بررسی نمایید");           

			}
		}
		else {
			// No connection: offer the Wi-Fi settings
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					ArticleListActivity.this);

			alertDialogBuilder.setMessage(getString(R.string.nointernet));
			alertDialogBuilder.setIcon(R.drawable.wifi);
			alertDialogBuilder
			.setTitle(getString(R.string.nointernettitle));
			// Not cancelable, so the user must pick one of the two buttons, and both finish this
			// activity.
			alertDialogBuilder.setCancelable(false);

			alertDialogBuilder.setPositiveButton(
					getString(R.string.settinigs),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(
								DialogInterface dialog, int which) {

							// Opens the system Wi-Fi picker by its action string, then this list
							// finishes.
							startActivity(new Intent(
									"android.net.wifi.PICK_WIFI_NETWORK"));
							ArticleListActivity.this
							.finish();

						}
					});
			alertDialogBuilder.setNegativeButton(
					getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog, int id) {
							dialog.cancel();
							ArticleListActivity.this.finish();
						}
					});
			AlertDialog alertDialog = alertDialogBuilder.create();
			// show alert
			alertDialog.show();
		}


	}

	public void refreshList(String rssUrl) {
		// Kept in a field because the callback below reads RSS_URL when it runs.
		RSS_URL = rssUrl;
		// Each call creates a fresh RssService for the given address.
		rssService = new RssService(ArticleListActivity.this);
		rssService.execute(RSS_URL);

		// Built but never handed to the service
		Callback<RssService> serviceCallback = new Callback<RssService>() {
			@Override
			public void success(RssService rssService, Response response) {
				rssService.execute(RSS_URL);

			}

			@Override
			public void failure(RetrofitError retrofitError) { 

				String title = getString(R.string.errorTitle);
				// handleRetrofitError turns the Retrofit error into the dialog body shown under
				// errorTitle.
				String body = netutil.handleRetrofitError(retrofitError);
				showDialog(title, body);
			}
		};


	}

	public void onTaskComplete(List<Article> articles) {
		// Each call replaces the adapter; the click listener is attached together with the data.
		ArticleListAdapter adapter = new ArticleListAdapter(ArticleListActivity.this, articles);
		listViewArticles.setAdapter(adapter);
		listViewArticles.setOnItemClickListener(ArticleListActivity.this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast expects the adapter's getItem to return Article objects.
		Article selected = (Article) listViewArticles.getAdapter().getItem(position);
		Intent detailIntent = new Intent(ArticleListActivity.this, ArticleDetailActivity.class);
		// "item_link" is the key ArticleDetailActivity reads to fetch the page.
		detailIntent.putExtra("item_link", selected.getLink());
		startActivity(detailIntent);
	}



	// go to previous activity
	@Override
	public void onBackPressed() {

		// Ordinary back pops this screen, then applies the left-slide transition.
		super.onBackPressed();
		overridePendingTransition(R.anim.enter_from_left,
				R.anim.exit_out_right);


	}

	/**
	 * The OK button starts NewsCategoriesActivity with CLEAR_TOP. If that activity is already in
	 * the task, the activities above it are removed, this list among them; otherwise a new
	 * instance opens on top.
	 */
	public void showDialog(String title , String message){

		AlertDialog.Builder builder = new AlertDialog.Builder(ArticleListActivity.this).setTitle(title).setMessage(message);
		builder.setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						//Start new activity for news categories.
						Intent newsCategoriesIntent = new Intent(getApplicationContext(), NewsCategoriesActivity.class);
						newsCategoriesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(newsCategoriesIntent);
					}
				});

		builder.show();
	}
}
