/*
 * List adapter for items that each report their own view type. For a position it asks the item for
 * its type, then inflates that type's layout and builds a holder on first use. The holder is
 * stored in the view's tag, and on reuse it is read back from the tag before the item is bound.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import zj.health.patient.model.MultiTypeViewTypeListener;

public abstract class MultiTypeFactoryAdapter<E extends MultiTypeViewTypeListener> extends BaseAdapter {
	
	private final LayoutInflater inflater;
	
	protected List<E> items;

	public MultiTypeFactoryAdapter(Context context,List<E> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}


	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	private E itemAt(int position){
		return items.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return itemAt(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	/**
	 * The list uses this value to pick which recycled view to pass in. Values must run from 0 to
	 * getViewTypeCount() minus one, and that count stays at BaseAdapter's default of one here, so
	 * a subclass with more types overrides it.
	 */
	@Override
	public int getItemViewType(int position) {
		E model = itemAt(position);
		return model.getViewType();
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MultiTypeViewHolderFactory<E> viewFactory;
		int viewType = getItemViewType(position);
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutIdForType(viewType), parent, false);
			viewFactory = createViewHolder(convertView,viewType);
			convertView.setTag(viewFactory);
		} else {
			// The recycled view was made for the same view type, so its tag holds a holder of the
			// matching kind.
			viewFactory = (MultiTypeViewHolderFactory<E>) convertView.getTag();
		}
		
		viewFactory.bind(itemAt(position));
		return convertView;
	}
	
	protected abstract int getLayoutIdForType(int viewType);
	

	/**
	 * function: create view holder
	 * 
	 * @param view
	 *            :the view passed by {@link #getView} method has its own view
	 *            holder
	 * 
	 * @return viewFactory
	 */
	protected abstract MultiTypeViewHolderFactory<E> createViewHolder(View view,int viewType);

	/**
	 * MultiTypeViewHolderFactory, all view holder must implement
	 * {@link MultiTypeViewHolderFactory} interface
	 * 
	 */
	public interface MultiTypeViewHolderFactory<E> {
		void bind(E model);
	}
}
