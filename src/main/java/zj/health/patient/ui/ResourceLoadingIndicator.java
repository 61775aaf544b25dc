/*
 * List footer with a loading message that is added to and removed from a HeaderFooterListAdapter
 * as it is shown and hidden. attach binds the adapter and records the starting state. setShowing
 * then adds or removes the view only when that state changes.
 */
package zj.health.patient.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.resource.R;

public class ResourceLoadingIndicator {
    private final View footerView;
    private final TextView loadingText;

    public ResourceLoadingIndicator(Context context, int resourceId) {
        // Inflated with no parent so it can be handed to the adapter as a footer.
        footerView = LayoutInflater.from(context).inflate(R.layout.list_view_foot, null);
        loadingText = (TextView) footerView.findViewById(R.id.list_foot_loading_text);
        loadingText.setText(resourceId);
    }

    private HeaderFooterListAdapter<?> adapter;
    private boolean showing;
    private boolean usingFooter;

    public final ResourceLoadingIndicator attach(HeaderFooterListAdapter<?> adapter) {
        attach(adapter, true);
        return this;
    }

    /**
     * With show false the footer is not added, so setShowing(true) must be called later to display
     * it.
     */
    public final ResourceLoadingIndicator attach(HeaderFooterListAdapter<?> adapter, boolean show) {
        this.adapter = adapter;
        this.usingFooter = true;
        if (show) {
            adapter.addFooter(footerView);
        }
        this.showing = show;
        return this;
    }

    public final ResourceLoadingIndicator setShowing(boolean showing) {
        // Skipping unchanged states keeps the same view from being added twice or removed when
        // absent.
        if (this.showing == showing) {
            return this;
        }

        if (null != adapter) {
            if (showing) {
                if (this.usingFooter) {
                    this.adapter.addFooter(footerView);
                } else {
                    this.adapter.addHeader(footerView);
                }
            } else {
                if (this.usingFooter) {
                    this.adapter.removeFooter(footerView);
                } else {
                    this.adapter.removeHeader(footerView);
                }
            }
        }
        this.showing = showing;
        return this;
    }

    public final boolean isShowing() {
        return showing;
    }
}
