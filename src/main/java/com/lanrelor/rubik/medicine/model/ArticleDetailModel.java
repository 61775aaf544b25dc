/*
 * Holds an article's picture URL from "image_url" and its body from "content". Absent keys give
 * empty strings.
 */
package com.lanrelor.rubik.medicine.model;

import org.json.JSONObject;

public class ArticleDetailModel {
    public String photoUrl;
    public String content;

    public ArticleDetailModel(JSONObject json) {
        photoUrl = json.optString("image_url");
        content = json.optString("content");
    }
}
