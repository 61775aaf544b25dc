/*
 * Configures a request to Z002006 that parses its article object into ArticleDetailModel.
 * Subclasses may switch the parse class. setId adds the article id and returns the task for
 * chaining.
 */
package com.lanrelor.rubik.article.task;

import android.app.Activity;

import com.lanrelor.rubik.article.model.ArticleDetailModel;

import zj.health.patient.ui.RequestBuilder;

/**
 * An article's picture and body.
 */
public class WeekArticleDetailTask2 extends RequestBuilder {

    public WeekArticleDetailTask2(Activity activity, Object listener) {
        super(activity, listener);
        setUrl("Z002006").setObjectParse("article", ArticleDetailModel.class);
    }

    public final WeekArticleDetailTask2 setId(long id) {
        addParam("id", id);
        return this;
    }
}
