package com.lanrelor.rubik.medicine.task;

import android.app.Activity;

import com.lanrelor.rubik.article.task.WeekArticleDetailTask2;
import com.lanrelor.rubik.medicine.model.ArticleDetailModel;

/**
 * A medicine article's picture and body, as the medicine guide's model.
 */
public class ArticleDetailTask extends WeekArticleDetailTask2 {

    public ArticleDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        setObjectParse("article", ArticleDetailModel.class);
    }
}
