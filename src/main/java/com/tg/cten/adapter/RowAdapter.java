/*
 * Base for the list adapters here: it keeps the context and list, and answers count, item and id
 * from that list.
 */
package com.tg.cten.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 一行一项的列表adapter：子类只需给出 getView
 */
public abstract class RowAdapter<T> extends BaseAdapter {
	protected List<T> mList;
	protected Context mContext;

	public RowAdapter (Context context,List<T> list){
		this.mContext = context;
		// The list is held by reference, so changes made by the caller show after the next
		// notifyDataSetChanged.
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
