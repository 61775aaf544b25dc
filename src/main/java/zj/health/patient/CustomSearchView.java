/*
 * Wires the search views that are already in the activity's layout: an edit box, a search button
 * and a clear button. The button and the keyboard's search action both go through search(). That
 * method checks the empty-text toast and then calls the single listener. The setters return this
 * so they can be chained. enableLiveSearch adds a watcher that sends every edit straight to the
 * listener, without the empty check.
 */
package zj.health.patient;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.resource.R;

import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

/**
 * The search box of layout_search, included in the activity's layout. The search button or the
 * keyboard's search key hands the text to the listener; an empty text only toasts when an empty
 * toast is set. Live search hands every change to the listener.
 */
public class CustomSearchView {

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    private final Activity activity;
    private final EditText editText;
    private final View searchButton;
    private OnSearchListener listener;
    private int emptyToastRes;

    public CustomSearchView(Activity activity) {
        this.activity = activity;
        // The views are looked up in the activity, so the object must be built after
        // setContentView. Otherwise the lookups return null and the listener setup below throws.
        editText = ButterKnife.findById(activity, R.id.search_edit);
        searchButton = ButterKnife.findById(activity, R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true consumes it, and other
                // actions such as Done fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        ButterKnife.findById(activity, R.id.search_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires any live-search watcher, which then reports an
                // empty string.
                editText.setText("");
            }
        });
    }

    private void search() {
        String keyword = editText.getText().toString();
        // Trimming only decides whether the text counts as empty. With no toast set (0), blank
        // text like "  " still reaches the listener as "  ".
        if (TextUtils.isEmpty(keyword.trim()) && emptyToastRes != 0) {
            Toaster.show(activity, emptyToastRes);
        } else if (listener != null) {
            // The keyword goes out untrimmed. When the text is empty and a toast is set, the
            // listener is not called.
            listener.onSearch(keyword);
        }
    }

    public CustomSearchView setSearchButtonVisible(boolean visible) {
        searchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CustomSearchView setHint(int resId) {
        editText.setHint(resId);
        return this;
    }

    public CustomSearchView setEmptyToastRes(int resId) {
        emptyToastRes = resId;
        return this;
    }

    public CustomSearchView setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
        return this;
    }

    public CustomSearchView setText(String text) {
        editText.setText(text);
        return this;
    }

    /**
     * Each call adds another watcher. Calling it twice reports every change twice.
     */
    public CustomSearchView enableLiveSearch() {
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read at each change, so it can be set before or after this call.
                if (listener != null) {
                    listener.onSearch(s.toString());
                }
            }
        });
        return this;
    }
}
