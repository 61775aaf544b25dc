/*
 * Gives the view type of a list row, for adapters with several row types.
 */
package zj.health.patient.model;

public interface MultiTypeViewTypeListener {
    int getViewType();
}
