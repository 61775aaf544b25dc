package com.yaming.httpclient.adapter;

import android.app.Activity;

import com.yaming.httpclient.RequestCallback;

/**
 * A paged request: requestFirstPage loads page 1, request the page after the last loaded one.
 * hasMore is what the last answer reported.
 */
public class AppHttpPageRequest<T> extends AppHttpRequest<T> {
    public static final int PAGE_SIZE = 20;

    private int page;
    private boolean more = true;

    public AppHttpPageRequest(Activity activity, RequestCallback callback) {
        super(activity, callback);
    }

    public void requestFirstPage() {
        page = 0;
        more = true;
        post(1);
    }

    @Override
    public void request() {
        post(page + 1);
    }

    public boolean hasMore() {
        return more;
    }

    @Override
    protected void onPage(int page, boolean more) {
        this.page = page;
        this.more = more;
    }
}
