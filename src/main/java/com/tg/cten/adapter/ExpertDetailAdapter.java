/*
 * Draws each topic row with its title, the author's real name and the reply count, recycling row
 * views through a ViewHolder.
 */
package com.tg.cten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.cten.R;
import com.tg.cten.bean.ExpertDetail;

import java.util.List;

/**
 * 版块主题列表的adapter
 */
public class ExpertDetailAdapter extends RowAdapter<ExpertDetail> {

	public ExpertDetailAdapter (Context context,List<ExpertDetail> list){
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expert_detail_list, null, false);
			holder.title = convertView.findViewById(R.id.ep_title);
			holder.author = convertView.findViewById(R.id.authname_tv);
			holder.reply = convertView.findViewById(R.id.reply_tv);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag();
		}
		// Adapter positions start at 0 even inside XListView, because the one-row header offset
		// applies only to the list's own click positions.
		ExpertDetail item = mList.get(position);
		holder.title.setText(item.getTitle());
		holder.author.setText(item.getRealName());
		// The count is appended as text, e.g. "3" shows as 回复3.
		holder.reply.setText("回复"+item.getReplyCount());
		return convertView;
	}

	private class ViewHolder{
		TextView title;
		TextView author;
		TextView reply;
	}

}
