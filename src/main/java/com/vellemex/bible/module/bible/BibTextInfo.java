package com.vellemex.bible.module.bible;

/**
 * 一段经文：小标题（h3 HTML，可为空）和其下各节的 HTML。BibleAdapter 以 Gson JSON 交给 TextView.html。
 */
public class BibTextInfo {
    private String title;
    private String text;

    public BibTextInfo(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
