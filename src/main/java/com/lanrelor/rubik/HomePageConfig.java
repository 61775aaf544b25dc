/*
 * Saves and restores the home-page banner items in the "pictrue_config" preferences, with every
 * key suffixed by configIndex and then the item index, so each configIndex keeps its own set.
 * saveTopPictures writes the count and, per item, id, image url, title and article url;
 * loadTopPictures reads them back into a SparseArray of HomePagerItem keyed 0 to n-1. Slots with
 * no stored image url get a built-in drawable and title, chosen by whether configIndex is 0. Both
 * methods update the shared static itemCount that getItemCount returns.
 */
package com.lanrelor.rubik;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.baidu.navisdk.R;
import com.lanrelor.rubik.adapter.HomePagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageConfig {
    /**
     * The page count of the hospital last saved or loaded; loadTopPictures reads the stored one.
     */
    private static int itemCount = 4;
    /**
     * Selects which stored set both methods use; callers set it before saving or loading. Keys are
     * plain concatenations, e.g. index 1, item 2 gives top_pic12.
     */
    public static int configIndex = 0;

    /**
     * With a null array or context nothing is written and itemCount keeps its previous value.
     */
    public static void saveTopPictures(Context context, JSONArray array) {
        if (array != null && context != null) {
            itemCount = array.length();
            // An empty array still yields 4 slots, so the defaults show. top_pic_count of the
            // hospital still stores the real length, 0.
            if (itemCount == 0) {
                itemCount = 4;
            }
            SharedPreferences sp = context.getSharedPreferences("pictrue_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("top_pic_count" + configIndex, array.length());
            // For an empty array the loop runs four times, but optJSONObject returns null each
            // time, so only the count 0 is written.
            for (int i = 0; i < itemCount; i++) {
                JSONObject temp = array.optJSONObject(i);
                // Entries that are not objects are skipped, so any values stored earlier at that
                // index stay, because keys are never removed.
                if (temp != null) {
                    editor.putInt("top_id" + configIndex + Integer.toString(i), temp.optInt("id"));
                    // optString gives an empty string when imgurl is missing, so loadTopPictures
                    // treats that slot as stored rather than falling back to the defaults.
                    editor.putString("top_pic" + configIndex + Integer.toString(i), temp.optString("imgurl"));
                    editor.putString("top_text" + configIndex + Integer.toString(i), temp.optString("title"));
                    editor.putString("top_article" + configIndex + Integer.toString(i), temp.optString("articleUrl"));
                }
            }
            // commit writes synchronously, so a load right after this sees the new values.
            editor.commit();
        }
    }

    public static int getItemCount() {
        return itemCount;
    }

    /**
     * Null arguments leave items untouched; otherwise the array is cleared and refilled.
     */
    public static void loadTopPictures(Context context, SparseArray<HomePagerAdapter.HomePagerItem> items) {
        if (context != null && items != null) {
            items.clear();
            SharedPreferences sp = context.getSharedPreferences("pictrue_config", Context.MODE_PRIVATE);
            int stored = sp.getInt("top_pic_count" + configIndex, 0);
            // A stored count of 0, whether nothing was saved or an empty array was, gives four
            // default slots; a stored count of 6 gives six slots.
            itemCount = stored == 0 ? 4 : stored;
            for (int i = 0; i < itemCount; i++) {
                HomePagerAdapter.HomePagerItem item = new HomePagerAdapter.HomePagerItem();
                String url = sp.getString("top_pic" + configIndex + Integer.toString(i), null);
                // A null url means nothing was saved for this slot under the current configIndex,
                // so the built-in defaults are used.
                if (url != null) {
                    item.resId = sp.getInt("top_id" + configIndex + Integer.toString(i), 0);
                    item.imageUrl = url;
                    item.title = sp.getString("top_text" + configIndex + Integer.toString(i), null);
                    item.articleUrl = sp.getString("top_article" + configIndex + Integer.toString(i), null);
                } else {
                    // Index 0 uses one set of four drawables and any other index uses another;
                    // slots 4 and above with no stored url keep resId 0 and a null title.
                    if (configIndex == 0) {
                        switch (i) {
                            case 0:
                                item.resId = R.drawable.nsdk_drawable_rg_assist_narrow_right;
                                item.title = context.getString(com.lanrelor.resource.R.string.head_text, context.getString(com.lanrelor.resource.R.string.head_text));
                                break;
                            case 1:
                                item.resId = R.drawable.nsdk_drawable_rg_assist_othercamera;
                                item.title = context.getString(com.lanrelor.resource.R.string.head_text, context.getString(com.lanrelor.resource.R.string.head_text));
                                break;
                            case 2:
                                item.resId = R.drawable.nsdk_drawable_rg_assist_overtakeforbidden;
                                item.title = context.getString(com.lanrelor.resource.R.string.head_text, context.getString(com.lanrelor.resource.R.string.head_text));
                                break;
                            case 3:
                                item.resId = R.drawable.nsdk_drawable_rg_assist_peccanrycamera;
                                item.title = context.getString(com.lanrelor.resource.R.string.head_text, context.getString(com.lanrelor.resource.R.string.head_text));
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (i) {
                            case 0:
                                item.resId = R.drawable.nsdk_drawable_rg_assist_joint_right;
                                item.title = context.getString(com.lanrelor.resource.R.string.head_text, context.getString(com.lanrelor.resource.R.string.head_text));
                                break;
                            case 1:
                                item.resId = R.drawable.nsdk_drawable_rg_assist_limitcamera;
                                item.title = context.getString(com.lanrelor.resource.R.string.head_text, context.getString(com.lanrelor.resource.R.string.head_text));
                                break;
                            case 2:
                                item.resId = R.drawable.nsdk_drawable_rg_assist_narrow_both;
                                item.title = context.getString(com.lanrelor.resource.R.string.head_text, context.getString(com.lanrelor.resource.R.string.head_text));
                                break;
                            case 3:
                                item.resId = R.drawable.nsdk_drawable_rg_assist_narrow_left;
                                item.title = context.getString(com.lanrelor.resource.R.string.head_text, context.getString(com.lanrelor.resource.R.string.head_text));
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Keys run from 0 to itemCount-1 without gaps, which HomePagerAdapter relies on
                // when it looks items up by page position.
                items.put(i, item);
            }
        }
    }
}
