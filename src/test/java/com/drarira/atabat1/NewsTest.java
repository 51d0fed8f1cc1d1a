/*
 * Exercises the news path from the menu through the category list and the article list to the
 * article page, against a local HTTP server from TestSupport.serve that picks each body by a path
 * fragment. Feed loading runs on background threads, so tests poll with idleUntil before reading
 * the adapter or the article views. Each server is stopped in finally so the proxy properties it
 * set do not reach later tests. A second test walks the failure dialogs: a bad status, an HTML
 * reply, then no active network. A third calls NetworkUtils directly for status texts.
 */
package com.drarira.atabat1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.drarira.atabat1.com.drarira.atabat.helper.NetworkUtils;
import com.sun.net.httpserver.HttpServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** News: menu, category, feed list and article page, and the no-network and failed-feed dialogs. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Builds one RSS item whose title, link, description and day carry n. The day is a 0 followed
     * by n, so it is a valid two-digit day only for n from 1 to 9; item(2), for example, gives day
     * 02.
     */
    private static String item(int n) {
        return "<item><title>خبر " + n + "</title><link>http://portal.example/news/" + n + "</link>"
                + "<description>d" + n + "</description><pubDate>Mon, 0" + n + " Jan 2024 10:00:00 GMT</pubDate></item>";
    }

    /**
     * Any screen with the menu can be the start. The category row is clicked by position, with the
     * position also passed as the id, and follow checks that each step started the expected
     * screen.
     */
    private static ArticleListActivity openCategory(Class<? extends BaseActivity> start, int row) {
        BaseActivity screen = Robolectric.buildActivity(start).setup().get();
        screen.findViewById(R.id.imgbtn_SubMenu_akhbar_Mainactivity).performClick();
        NewsCategoriesActivity categories = TestSupport.follow(screen, NewsCategoriesActivity.class);
        ((ListView) categories.findViewById(R.id.list_news_categories)).performItemClick(null, row, row);
        return TestSupport.follow(categories, ArticleListActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryListsItsFeedInOrderAndRowShowsArticle() throws Exception {
        // The two path fragments send the feed request and the second article's page to different
        // bodies, and any other request gets an empty body. The article HTML marks title,
        // description and body with the class and id the detail screen is expected to read.
        HttpServer server = TestSupport.serve(200, "text/html; charset=UTF-8",
                "rss.php?typid=5", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                        + "<title>اخبار</title>" + item(1) + item(2) + item(3) + "</channel></rss>",
                "/news/2", "<html><body><h1 class=\"news_title\">عنوان دوم</h1><p class=\"news_desc\">چکیده دوم</p>"
                        + "<div id=\"news_body\"><p>متن کامل</p> خبر دوم</div></body></html>");
        try {
            ArticleListActivity articles = openCategory(MainActivity.class, 1);
            ListView list = articles.findViewById(R.id.list_articles);
            // The adapter is set only after the background feed load has finished, so it is polled
            // for rather than read at once.
            TestSupport.idleUntil(() -> list.getAdapter() != null);
            assertEquals(3, list.getAdapter().getCount());
            for (int i = 0; i < 3; i++) {
                // Rows keep feed order: row i must show the title of item(i + 1).
                TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title_newsarticle);
                assertEquals("خبر " + (i + 1), row.getText().toString());
            }

            // Row 1 is the second item, so its link ends in /news/2, which the server answers with
            // the article page.
            list.performItemClick(null, 1, 1);
            ArticleDetailActivity detail = TestSupport.follow(articles, ArticleDetailActivity.class);
            assertEquals("http://portal.example/news/2", detail.getIntent().getStringExtra("item_link"));
            TestSupport.idleUntil(() -> text(detail, R.id.article_title).length() > 0);
            assertEquals("عنوان دوم", text(detail, R.id.article_title));
            assertEquals("چکیده دوم", text(detail, R.id.article_description));
            // The nested paragraph's text and the text after it are expected to be joined with one
            // space.
            assertEquals("متن کامل خبر دوم", text(detail, R.id.article_contents));
        } finally {
            TestSupport.stop(server);
        }
    }

    @Test
    public void failedFeedAndNoNetworkShowDialogs() throws Exception {
        AlertDialog previous = null;
        // Each pair is a status and a body: a 500 with an empty feed, and a 200 whose body is HTML
        // instead of RSS. Both must end in the same error dialog.
        String[][] failures = {{"500", "<rss><channel></channel></rss>"}, {"200", "<html><body>خطای سرور</body></html>"}};
        for (String[] failure : failures) {
            HttpServer server = TestSupport.serve(Integer.parseInt(failure[0]), "text/xml", "rss.php", failure[1]);
            try {
                ArticleListActivity articles = openCategory(NewsCategoriesActivity.class, 0);
                // previous is copied into an effectively final local so the lambda can use it;
                // waiting for a different latest dialog skips the one left over from the last
                // pass.
                AlertDialog shown = previous;
                TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals(articles.getString(R.string.errorTitle), shadowOf(dialog).getTitle());
                // The positive button must return to the category list with CLEAR_TOP, so the
                // existing list screen is brought back instead of a new one being stacked.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent back = shadowOf(articles).getNextStartedActivity();
                assertEquals(NewsCategoriesActivity.class.getName(), back.getComponent().getClassName());
                assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
                previous = dialog;
            } finally {
                TestSupport.stop(server);
            }
        }

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Once the active network is cleared, the offline dialog is already up right after setup,
        // so this case needs no server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ArticleListActivity offline = openCategory(NewsCategoriesActivity.class, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(previous, dialog);
        assertEquals(offline.getString(R.string.nointernettitle), shadowOf(dialog).getTitle());
        assertEquals(offline.getString(R.string.nointernet), shadowOf(dialog).getMessage());
        // The negative button of the offline dialog must finish the article list.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void httpErrorShowsItsStatusText() {
        Context app = RuntimeEnvironment.getApplication();
        String url = "http://portal.example/rss.php";
        // Each pair is a status and the text handleRetrofitError must return; 418 expects the
        // internal-server-error text.
        int[][] statuses = {{404, R.string.HttpStatusMessageNotFound}, {418, R.string.HttpStatusMessageInternalServerError}};
        for (int[] status : statuses) {
            // The error is built from a bare response with an empty reason and no body, so only
            // the status can choose the message.
            RetrofitError error = RetrofitError.httpError(url,
                    new Response(url, status[0], "", Collections.emptyList(), null), null, null);
            assertEquals(app.getString(status[1]), new NetworkUtils(app).handleRetrofitError(error));
        }
    }
}
