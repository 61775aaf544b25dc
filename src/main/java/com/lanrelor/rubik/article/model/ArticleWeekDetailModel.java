/*
 * Extends the article detail with the articles of its week. They are parsed from the sub_articles
 * array into list models that share the id, title, date and image fields of ordinary list rows.
 */
package com.lanrelor.rubik.article.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

/**
 * A weekly article and the articles of its week.
 */
public class ArticleWeekDetailModel extends ArticleDetailModel {
    public ArrayList<ListItemActicleModel> subArticles;

    public ArticleWeekDetailModel(JSONObject json) {
        super(json);
        subArticles = ParseUtil.parseList(new ArrayList<ListItemActicleModel>(), json.optJSONArray("sub_articles"), ListItemActicleModel.class);
    }
}
