package com.lanrelor.rubik.article.adapter;

import android.content.Context;

import com.lanrelor.rubik.article.model.ListItemActicleModel;

import java.util.List;

/**
 * The titles of a week's articles under a weekly article.
 */
public class ListItemActicleAdapter extends MedicineNewsAdapter {

    public ListItemActicleAdapter(Context context, List<ListItemActicleModel> items) {
        super(context, items);
    }
}
