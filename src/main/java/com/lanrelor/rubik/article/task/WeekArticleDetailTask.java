package com.lanrelor.rubik.article.task;

import android.app.Activity;

import com.lanrelor.rubik.article.model.ArticleWeekDetailModel;

/**
 * A weekly article's picture, body and the articles of its week.
 */
public class WeekArticleDetailTask extends WeekArticleDetailTask2 {

    public WeekArticleDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        setObjectParse("article", ArticleWeekDetailModel.class);
    }
}
