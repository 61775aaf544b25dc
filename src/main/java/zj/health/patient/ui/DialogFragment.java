/*
 * Common base for dialog fragments; adds nothing to the support library DialogFragment.
 */
package zj.health.patient.ui;

public class DialogFragment extends android.support.v4.app.DialogFragment {
}
