/*
 * Configures and runs a one-shot HTTP request whose JSON response a parser turns into an object
 * that is passed to the listener's onData. Callers chain setUrl, addParam and setObjectParse, then
 * call startRequest. The response then goes through parseResponse, which needs the parser, and on
 * to showResult.
 */
package zj.health.patient.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

/**
 * Builder for a single, unpaged request. hasMore is always false and loadNextPage does nothing,
 * so the pager never loads a further page.
 */
public class RequestBuilder extends RequestCallBackAdapter<Object> implements ListPagerRequestListener {
    /**
     * The listener must implement OnLoadingDialogListener, since showResult casts it to that type
     * and a ClassCastException follows otherwise.
     */
    public RequestBuilder(Activity activity, Object listener) {
        super(activity, listener);
        this.request = new AppHttpRequest<Object>(activity, this);
    }

    /**
     * Uses the activity itself as the listener, so the activity must implement
     * OnLoadingDialogListener.
     */
    public RequestBuilder(Activity context) {
        this(context, context);
    }

    public final RequestBuilder setUrl(String url) {
        this.request.setApiName(url);
        return this;
    }

    public final RequestBuilder addParam(String key, Object value) {
        this.request.addParam(key, value);
        return this;
    }

    public final RequestBuilder setObjectParse(String key, Class<?> object) {
        this.parser = new ObjectParse(key, object);
        return this;
    }

    public AppHttpRequest<Object> request;
    public RequestParse parser;
    private int startPage = 0;
    private int endPage = -1;

    @SuppressWarnings("unchecked")
    @Override
    public final void showResult(Object object) {
        ((OnLoadingDialogListener<Object>) getListener()).onData(object);
    }

    @Override
    public final Object parseResponse(JSONObject jsonObject) throws AppPaserException {
        // Fails with NullPointerException when setObjectParse was never called.
        if (null == parser) throw new NullPointerException("parse");
        return parser.parse(jsonObject);
    }

    @Override
    public final boolean hasMore() {
        return false;
    }

    @Override
    public final void startRequest() {
        request.request();
    }

    @Override
    public final void loadNextPage() {
    }

    static class ObjectParse implements RequestParse {
        public ObjectParse(String key, Class<?> object) {
            this.key = key;
            this.type = object;

        }

        private String key;
        private Class<?> type;

        @Override
        public final Object parse(JSONObject jsonObject) {
            // An empty or null key parses the whole response; otherwise the object under key is
            // parsed, and optJSONObject gives null when that entry is missing or not an object.
            return TextUtils.isEmpty(key) ? ParseUtil.parseObject(jsonObject, type) : ParseUtil.parseObject(jsonObject.optJSONObject(key), type);
        }
    }

    @Override
    public final int getStartPage() {
        return startPage;
    }

    /**
     * endPage is fixed at -1 and startPage at 0, because this request has no pages.
     */
    @Override
    public final int getDefaultValue() {
        return endPage;
    }

    public static interface RequestParse {
        Object parse(JSONObject jsonObject);
    }
}
