/*
 * Configures a paged HTTP request whose responses are parsed into ArrayLists and passed to the
 * listener's onData. startRequest fetches the first page, and loadNextPage calls request on the
 * same AppHttpPageRequest. hasMore reports that request's own paging state, and the list fragments
 * use it to decide when to load more. A parser, set through setParser or setListParse, must be
 * present before a response arrives.
 */
package zj.health.patient.ui;

import android.app.Activity;
import android.util.SparseIntArray;

import com.yaming.httpclient.adapter.AppHttpPageRequest;
import com.yaming.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

public class RequestPagerBuilder extends RequestCallBackAdapter implements ListPagerRequestListener {
    /**
     * callBackListener must implement OnLoadingDialogListener, because showResult casts it to that
     * type.
     */
    public RequestPagerBuilder(Activity activity, Object callBackListener) {
        super(activity, callBackListener);
        this.request = new AppHttpPageRequest<ArrayList<Object>>(activity, this);
    }

    public RequestPagerBuilder(Activity context) {
        this(context, context);
    }

    public final RequestPagerBuilder setUrl(String url) {
        this.request.setApiName(url);
        return this;
    }

    public final RequestPagerBuilder addParam(String key, Object value) {
        this.request.addParam(key, value);
        return this;
    }

    public final RequestPagerBuilder setParser(RequestPagerParse parser) {
        this.parser = parser;
        return this;
    }

    /**
     * Shortcut for setParser with a ListParse that reads the JSON array under key.
     */
    public final RequestPagerBuilder setListParse(String key, Class<?> object) {
        this.parser = new ListParse(key, object);
        return this;
    }

    /**
     * In refresh mode, as without it, startRequest loads the first page.
     */
    public final RequestPagerBuilder enableRefreshMode() {
        this.refreshMode = true;
        return this;
    }

    private AppHttpPageRequest<ArrayList<Object>> request;
    private RequestPagerParse parser;
    private SparseIntArray pageOffsets;
    private boolean refreshMode = false;
    private int startPage = 0;
    /**
     * startPage 0 and endPage -1 are fixed here and reported through getStartPage and
     * getDefaultValue.
     */
    private int endPage = -1;

    @SuppressWarnings("unchecked")
    @Override
    public final void showResult(Object object) {
        ArrayList<Object> data = (ArrayList<Object>) object;
        ((OnLoadingDialogListener<Object>) getListener()).onData(data);
    }

    @Override
    public final Object parseResponse(JSONObject jsonObject) throws AppPaserException {
        // Fails with NullPointerException if no parser was set.
        if (null == parser) throw new NullPointerException("parse");
        return parser.parse(jsonObject);
    }

    @Override
    public final boolean hasMore() {
        return request.hasMore();
    }

    @Override
    public final void startRequest() {
        if (refreshMode) {
            request.requestFirstPage();
        } else {
            request.requestFirstPage();
        }
    }

    @Override
    public final void loadNextPage() {
        request.request();
    }

    static class ListParse implements RequestPagerParse {
        public ListParse(String key, Class<?> object) {
            this.key = key;
            this.type = object;

        }

        private String key;
        private Class<?> type;

        @Override
        public final ArrayList<Object> parse(JSONObject jsonObject) {
            // optJSONArray gives null when key is missing or not an array, and that null is passed
            // to ParseUtil.parseList as is.
            return ParseUtil.parseList(null, jsonObject.optJSONArray(key), type);
        }
    }

    public static interface RequestPagerParse {
        ArrayList<Object> parse(JSONObject jsonObject);
    }

    @Override
    public final int getStartPage() {
        return startPage;
    }

    @Override
    public final int getDefaultValue() {
        return endPage;
    }

    @Override
    public final int getEndPageOf(int currentPage) {
        // With no offsets every page maps to endPage, -1; otherwise the entry for currentPage is
        // used, falling back to -1 when there is none.
        return pageOffsets == null ? endPage : pageOffsets.get(currentPage, endPage);
    }
}
