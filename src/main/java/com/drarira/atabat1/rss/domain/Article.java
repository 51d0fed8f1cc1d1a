package com.drarira.atabat1.rss.domain;

/**
 * One item of an RSS feed: its title, link, description and publication date, as the feed gives them.
 */
public class Article {
    private final String title;
    private final String link;
    private final String description;
    private final String pubDate;

    public Article(String title, String link, String description, String pubDate) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.pubDate = pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getPubDate() {
        return pubDate;
    }
}
