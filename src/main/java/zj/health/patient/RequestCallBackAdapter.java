package zj.health.patient;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.yaming.httpclient.RequestCallback;
import com.yaming.httpclient.exception.AppPaserException;

import org.json.JSONObject;

/**
 * The base of the request tasks: parseResponse turns the answer into T, showResult hands it on.
 * The start and the end message go to the listener when it is an OnLoadingDialogListener.
 */
public abstract class RequestCallBackAdapter<T> implements RequestCallback {
    protected final Activity activity;
    protected final Object target;

    public RequestCallBackAdapter(Activity activity, Object listener) {
        this.activity = activity;
        this.target = listener;
    }

    public Object getListener() {
        return target;
    }

    public abstract Object parseResponse(JSONObject json) throws AppPaserException;

    public abstract void showResult(T result);

    @Override
    public Object parse(JSONObject json) throws AppPaserException {
        return parseResponse(json);
    }

    @Override
    public void onStart() {
        if (target instanceof OnLoadingDialogListener) {
            ((OnLoadingDialogListener<?>) target).onLoadingShow();
        }
    }

    @Override
    public void onMessage(Message msg) {
        if (target instanceof OnLoadingDialogListener) {
            ((OnLoadingDialogListener<?>) target).onMessage(msg);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        if (getSuccessMessageId() != 0) {
            Toast.makeText(activity, getSuccessMessageId(), Toast.LENGTH_SHORT).show();
        }
        showResult((T) result);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public int getFlag() {
        return isLoginRequired() ? FLAG_LOGIN : 0;
    }

    @Override
    public int resolveCode(int code) {
        return code;
    }

    /** A string shown when the request succeeds; 0 shows nothing. */
    public int getSuccessMessageId() {
        return 0;
    }

    /** The user's session is sent only with requests that require login. */
    public boolean isLoginRequired() {
        return true;
    }

    public boolean shouldCache() {
        return false;
    }
}
