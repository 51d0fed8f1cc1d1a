package com.drarira.atabat1.rss;

import android.os.AsyncTask;

import com.drarira.atabat1.ArticleListActivity;
import com.drarira.atabat1.R;
import com.drarira.atabat1.rss.domain.Article;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches an RSS 2.0 feed in the background and hands its items, in feed order, to
 * ArticleListActivity.onTaskComplete. A feed that can't be read or holds no channel is reported
 * with the activity's showDialog instead.
 */
public class RssService extends AsyncTask<String, Void, List<Article>> {
    private static final int TIMEOUT_MS = 15000;
    private final ArticleListActivity activity;

    public RssService(ArticleListActivity activity) {
        this.activity = activity;
    }

    /** Returns the articles, or null when the feed could not be read or parsed. */
    @Override
    protected List<Article> doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            // A null charset lets jsoup take it from the XML declaration (UTF-8 when none).
            Document doc = Jsoup.parse(in, null, urls[0], Parser.xmlParser());
            in.close();
            if (doc.getElementsByTag("channel").isEmpty()) {
                return null;
            }
            List<Article> articles = new ArrayList<Article>();
            for (Element item : doc.getElementsByTag("item")) {
                articles.add(new Article(childText(item, "title"), childText(item, "link"),
                        childText(item, "description"), childText(item, "pubDate")));
            }
            return articles;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String childText(Element item, String tag) {
        Element child = item.getElementsByTag(tag).first();
        return child == null ? "" : child.text();
    }

    @Override
    protected void onPostExecute(List<Article> articles) {
        if (articles == null) {
            activity.showDialog(activity.getString(R.string.errorTitle),
                    "دریافت اخبار با مشکل مواجه شد. لطفا دوباره تلاش نمایید");
        } else {
            activity.onTaskComplete(articles);
        }
    }
}
