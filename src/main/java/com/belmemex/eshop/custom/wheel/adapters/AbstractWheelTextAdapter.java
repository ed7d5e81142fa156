/*
 * Supplies a wheel view with one single-line, centred, black TextView per item, and fills its text
 * from the subclass's getItemText. getItem and getEmptyItem both reuse the recycled view when it
 * is a TextView. Otherwise they build a new one through newTextView, so every view comes from the
 * same factory.
 */
package com.belmemex.eshop.custom.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base wheel adapter that shows each item as a centred TextView with getItemText.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected Context context;
	/**
	 * Size in sp, read only in newTextView, so a change through setTextSize reaches views created
	 * afterwards and not recycled ones.
	 */
	private int textSize = 16;
	private List<DataSetObserver> observers = new ArrayList<>();

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		// An index outside 0 to getItemsCount()-1, such as -1 or the count itself, shows empty
		// text and getItemText is not called.
		view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : newTextView();
		view.setText("");
		return view;
	}

	private TextView newTextView() {
		TextView view = new TextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		view.setLines(1);
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
