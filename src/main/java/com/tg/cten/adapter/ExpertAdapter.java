/*
 * Shows one board per row, by name, recycling row views through a ViewHolder kept in each view's
 * tag.
 */
package com.tg.cten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.cten.R;
import com.tg.cten.bean.Expert;

import java.util.List;

/**
 * 研讨和论坛版块列表的adapter
 */
public class ExpertAdapter extends RowAdapter<Expert> {

	public ExpertAdapter (Context context,List<Expert> list){
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates item_expert and looks up tv_name; recycled rows reuse the holder
		// from getTag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expert, null, false);
			holder.name = convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag();
		}
		// position is the adapter index, starting at 0.
		Expert item = mList.get(position);
		holder.name.setText(item.getName());
		return convertView;
	}

	private class ViewHolder{
		TextView name;
	}

}
