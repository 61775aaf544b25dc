/*
 * Pages through the articles of one category and opens a detail screen when an item is tapped. The
 * category id is set once through newInstance's arguments and kept by Icepick afterwards. It picks
 * both the request endpoint with its parsing and the detail activity, using the same below-10 test
 * in createRequestListener and onItemClick. The base paged fragment drives loading, and this class
 * supplies the request listener, the multi-type adapter, the backing list, and the empty and end
 * texts.
 */
package com.lanrelor.rubik.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.article.adapter.ListItemMutilActicleAdapter;
import com.lanrelor.rubik.article.model.ListItemActicleModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemMultiTypeFragment;
import zj.health.patient.ui.RequestPagerBuilder;
import zj.health.patient.utils.ParseUtil;

public class ArticleMultiListFragment extends PagedItemMultiTypeFragment<ListItemActicleModel> {

    /**
     * Read from the "class_id" argument on first creation and restored by Icepick afterwards. Both
     * the request choice and the click target compare it against 10.
     */
    @Icicle int classId;

    /**
     * Stores the id in the fragment's arguments, which the framework keeps when it recreates the
     * fragment with its no-argument constructor.
     */
    public static ArticleMultiListFragment newInstance(int classId) {
        Bundle bundle = new Bundle();
        bundle.putInt("class_id", classId);
        ArticleMultiListFragment fragment = new ArticleMultiListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on a fresh creation. On restore, the saved classId is used
        // instead.
        if (savedInstanceState == null) {
            classId = getArguments().getInt("class_id");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.article_no_data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final int getEndText() {
        return R.string.acticle_load_more;
    }

    @Override
    protected final ListPagerRequestListener createRequestListener() {
        // Class ids below 10 use the weekly article list and detail screens
        if (classId < 10) {
            // For example, classId 3 takes this branch: it requests Z002001 and parses the "list"
            // field straight into ListItemActicleModel items.
            return new RequestPagerBuilder(getActivity(), this)
                    .setUrl("Z002001")
                    .addParam("class_id", classId)
                    .setListParse("list", ListItemActicleModel.class);
        }

        // Ids of 10 and up, such as 12, go to Z002004 with a custom parser that turns the "list"
        // array into items. optJSONArray yields null when that key is absent.
        return new RequestPagerBuilder(getActivity(), this)
                .setUrl("Z002004")
                .addParam("class_id", classId)
                .setParser(new RequestPagerBuilder.RequestPagerParse() {
                    @Override
                    public final ArrayList<Object> parse(JSONObject data) {
                        return ParseUtil.parseList(null, data.optJSONArray("list"), ListItemActicleModel.class);
                    }
                });
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        super.onItemClick(l, v, position, id);
        // Nothing is opened unless the base class reports items as clickable.
        if (isItemClickable()) {
            ListItemActicleModel item = (ListItemActicleModel) l.getItemAtPosition(position);

            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            // The intent starts aimed at ArticleDetailActivity and is switched to the weekly
            // screen for the same ids that used Z002001, such as classId 3. The item travels as
            // "list_item", the extra that each detail activity here reads on first launch.
            if (classId < 10) {
                intent.setClass(getActivity(), WeekArticleDetailActivity.class);
            }
            intent.putExtra("list_item", item);
            startActivity(intent);
        }
    }

    @Override
    protected final MultiTypeFactoryAdapter<ListItemActicleModel> createAdapter(List<ListItemActicleModel> listItemActicleModels) {
        return new ListItemMutilActicleAdapter(getActivity(), listItemActicleModels);
    }

    /**
     * Each call returns a new, empty, mutable list.
     */
    @Override
    protected final List<ListItemActicleModel> createItemList() {
        return new ArrayList<>();
    }
}
