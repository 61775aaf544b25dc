package com.lanrelor.rubik.medicine.activity.detail;

import com.lanrelor.rubik.medicine.activity.article.ArticleDetailActivity;

/**
 * A medicine article (extra "list_item"): its title, date, picture and body.
 */
public class MedinineArticleDetailActivity extends ArticleDetailActivity {
}
