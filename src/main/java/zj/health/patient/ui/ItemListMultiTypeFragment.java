package zj.health.patient.ui;

import java.util.List;

import zj.health.patient.model.MultiTypeViewTypeListener;

/**
 * ItemListFragment for items that report their own view type (a MultiTypeFactoryAdapter).
 */
public abstract class ItemListMultiTypeFragment<E extends List<V>, V extends MultiTypeViewTypeListener> extends ItemListFragment<E, V> {
}
