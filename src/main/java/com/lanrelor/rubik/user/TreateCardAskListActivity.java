/*
 * Loads the current user's TreateCardAskModel records from U002015, keyed by the user_id kept in
 * AppConfig, and shows them in a ListView. The request starts in onCreate. The parser turns the
 * reply's list array into models, and onData attaches an adapter.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.widget.ListView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.adapter.ListItemTreatCardAskAdapter;
import com.lanrelor.rubik.user.model.TreateCardAskModel;
import com.lanrelor.rubik.user.zhejiangshengertong.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

public class TreateCardAskListActivity extends BaseLoadingActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_ask_list);
        new HeaderView(this).setTitle(R.string.treate_card_ask_list_title);
        listView = ButterKnife.findById(this, R.id.list_view);
        // The empty view shows while the list has no adapter with rows. onData never sets an
        // adapter for an empty result.
        listView.setEmptyView(findViewById(R.id.empty));
        AppConfig appConfig = AppConfig.getInstance(this);
        RequestBuilder builder = new RequestBuilder(this, this).setUrl("U002015").addParam("user_id", appConfig.get("user_id"));
        builder.parser = new RequestBuilder.RequestParse() {
            @Override
            public Object parse(JSONObject object) {
                // The parser always returns a list of TreateCardAskModel, which the cast in
                // onData relies on.
                return ParseUtil.parseList(new ArrayList<TreateCardAskModel>(), object.optJSONArray("list"), TreateCardAskModel.class);
            }
        };
        builder.startRequest();
    }

    @Override
    public final void onData(Object data) {
        List<TreateCardAskModel> list = (List<TreateCardAskModel>) data;
        // Example: a reply whose list array is empty gives size 0. No adapter is set and the empty
        // view stays visible.
        if (list != null && list.size() > 0) {
            listView.setAdapter(new ListItemTreatCardAskAdapter(this, list));
        }
    }
}
