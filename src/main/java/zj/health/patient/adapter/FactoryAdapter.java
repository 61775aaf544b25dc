package zj.health.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * base adapter
 * 
 */
public abstract class FactoryAdapter<E> extends BaseAdapter {
	
	protected final LayoutInflater inflater;
	
	protected List<E> items;

	/**
	 * Item type for adapters that show one string per row.
	 */
	public static interface AdapterSingleKeyListener{
		String getKey();
	}
	
	public FactoryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList<E>();
	}
	
	/**
	 * The list is stored as given, not copied, and may be null; changes made to it appear after
	 * notifyDataSetChanged.
	 */
	public FactoryAdapter(Context context,List<E> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}


	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}


	@Override
	public E getItem(int position) {
		return items.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void addAll(Collection<? extends E> model){
		// A null collection is ignored and no refresh is sent. A null list, as the constructor
		// allows, is started here.
		if(model != null){
			if (items == null) {
				items = new ArrayList<E>();
			}
			items.addAll(model);
			notifyDataSetChanged();
		}
	}

	

	

	/**
	 * function: the layout inflated for each item; the inflated view is
	 * passed to {@link #createViewHolder(View)} to create viewHolder
	 * 
	 * 
	 * @return Resourse ID
	 * */
	protected abstract int getItemLayoutId();

	/**
	 * function: create view holder
	 * 
	 * @param view
	 *            :the view passed by {@link #getView} method has its own view
	 *            holder
	 * 
	 * @return viewFactory
	 */
	protected abstract ViewHolderFactory<E> createViewHolder(View view);

	/**
	 * ViewHolderFactory, all view holder must implement {@link ViewHolderFactory}
	 * interface
	 * 
	 */
	public interface ViewHolderFactory<E> {
		void bind(E model,int position);
	}
	
	/**
	 *
	 * @param position
	 *            item position in adapter
	 * 
	 * @return the item view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderFactory<E> viewFactory;
		// A new row gets its holder stored in the view tag; recycled rows reuse that holder, so
		// the tag must never be replaced.
		if (convertView == null) {
			convertView = inflater.inflate(getItemLayoutId(), parent, false);
			viewFactory = createViewHolder(convertView);
			convertView.setTag(viewFactory);
		} else {
			viewFactory = (ViewHolderFactory<E>) convertView.getTag();
		}
		viewFactory.bind(getItem(position),position);
		return convertView;
	}
	
	/**
	 * Convenience holder that drops the position; override bindItem, which does nothing by
	 * default.
	 */
	public static class ViewHolderFactoryAdapter<E> implements ViewHolderFactory<E>{

		@Override
		public void bind(E model, int position) {
			bindItem(model);
		}
		
		public void bindItem(E model){
			
		}
		
		
	}
}
