package zj.health.patient.utils;

import android.content.Context;
import android.content.res.TypedArray;

import java.util.ArrayList;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemIcoCategoryModel;

/**
 * Builds list items from array resources.
 */
public class ArrayResLoadUitls {

    public static ArrayList<FactoryAdapter.AdapterSingleKeyListener> loadArray(Context context, int arrayRes) {
        ArrayList<FactoryAdapter.AdapterSingleKeyListener> list = new ArrayList<FactoryAdapter.AdapterSingleKeyListener>();
        for (final String key : context.getResources().getStringArray(arrayRes)) {
            list.add(new FactoryAdapter.AdapterSingleKeyListener() {
                @Override
                public String getKey() {
                    return key;
                }
            });
        }
        return list;
    }

    /**
     * One model per entry of textArr, with the drawable at the same index of imageArr. typeArr
     * names the kind of each entry; no screen reads it.
     */
    public static ArrayList<ListItemIcoCategoryModel> loadCategoryModels(Context context, int typeArr, int textArr, int imageArr) {
        String[] texts = context.getResources().getStringArray(textArr);
        TypedArray images = context.getResources().obtainTypedArray(imageArr);
        ArrayList<ListItemIcoCategoryModel> list = new ArrayList<ListItemIcoCategoryModel>();
        for (int i = 0; i < texts.length; i++) {
            ListItemIcoCategoryModel model = new ListItemIcoCategoryModel();
            model.text = texts[i];
            model.icon = images.getDrawable(i);
            list.add(model);
        }
        images.recycle();
        return list;
    }
}
