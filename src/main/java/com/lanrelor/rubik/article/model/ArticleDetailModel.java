/*
 * Holds an article's picture URL and body, read from image_url and content; a missing key becomes
 * an empty string.
 */
package com.lanrelor.rubik.article.model;

import org.json.JSONObject;

public class ArticleDetailModel {
    public String imageUrl;
    public String content;

    public ArticleDetailModel(JSONObject json) {
        imageUrl = json.optString("image_url");
        content = json.optString("content");
    }
}
