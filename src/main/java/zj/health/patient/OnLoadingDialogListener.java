package zj.health.patient;

import android.os.Message;

/**
 * The screen side of a request: loading shown, the end message (what == 200 on success), the data.
 */
public interface OnLoadingDialogListener<T> {
    void onLoadingShow();

    void onMessage(Message msg);

    void onData(T data);
}
