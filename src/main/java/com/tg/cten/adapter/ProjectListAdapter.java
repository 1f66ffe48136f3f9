/*
 * Lists the user's projects, one title per row, recycling row views through a ViewHolder.
 */
package com.tg.cten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.cten.R;
import com.tg.cten.bean.Project;

import java.util.List;

/**
 * 项目列表的adapter
 */
public class ProjectListAdapter extends RowAdapter<Project> {

	public ProjectListAdapter (Context context,List<Project> list){
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookup happen only for new rows.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_project_list, null, false);
			holder.title = convertView.findViewById(R.id.project_title);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag();
		}
		Project item = mList.get(position);
		// The title comes from the nested Info record, so each Project needs a non-null project
		// for its row to draw.
		holder.title.setText(item.getProject().getName());
		return convertView;
	}

	private class ViewHolder{
		TextView title;
	}

}
