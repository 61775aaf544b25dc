/*
 * Builds the app's dialogs: an untitled loading dialog from the shared layout, and alert dialogs
 * with one or two buttons. Each method returns the dialog without showing it, so callers call show
 * and dismiss themselves.
 */
package zj.health.patient.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.Window;

import com.lanrelor.resource.R;

public class DialogHelper {

    public static Dialog createLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // Back press cannot close it, so the caller must dismiss it when its work ends.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The single button is the positive one; pressing it closes the dialog after the listener
     * runs.
     */
    public static Dialog createDialog(Context context, String title, String message, OnClickListener listener, String buttonText) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, listener).create();
    }

    /**
     * The button texts are given in their order on screen: the negative one, then the positive one.
     */
    public static Dialog createDialog(Context context, String title, String message, OnClickListener positive,
                                      OnClickListener negative, String negativeText, String positiveText) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, negative).setPositiveButton(positiveText, positive).create();
    }
}
