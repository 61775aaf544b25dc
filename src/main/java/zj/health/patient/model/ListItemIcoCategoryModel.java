/*
 * List row data: an icon drawable beside a text.
 */
package zj.health.patient.model;

import android.graphics.drawable.Drawable;

public class ListItemIcoCategoryModel {
    public Drawable icon;
    public CharSequence text;
}
