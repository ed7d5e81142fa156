package com.belmemex.eshop.custom.wheel.adapters;

import android.content.Context;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	// items
	private T items[];

	/**
	 * Constructor
	 * 
	 * @param context
	 *            the current context
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);

		this.items = items;
		setTextSize(16);
	}

	/**
	 * Indexes outside 0 to length-1 return null instead of throwing; a null element inside the
	 * range throws on toString.
	 */
	@Override
	public CharSequence getItemText(int index) {
		CharSequence item = null;
		if (index >= 0 && index < items.length) {
			T t = items[index];
			if (t instanceof CharSequence) {
				item = (CharSequence) t;
			} else {
				item = t.toString();
			}
		}
		return item;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
}
