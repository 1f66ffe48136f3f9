/*
 * Fills each article row with its title and date, inflating item_notice_list only when no recycled
 * view is given and keeping the text views in a ViewHolder tag.
 */
package com.tg.cten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.cten.R;
import com.tg.cten.bean.Notice;

import java.util.List;

/**
 * 公告、简报、拓展资源列表的adapter
 */
public class NoticetListAdapter extends RowAdapter<Notice> {

	public NoticetListAdapter (Context context,List<Notice> list){
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// convertView is reused when the list hands back a row that has scrolled off screen.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice_list, null, false);
			holder.title = convertView.findViewById(R.id.tv_title);
			holder.time = convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag();
		}
		Notice item = mList.get(position);
		holder.title.setText(item.getCtitle());
		// The date is shown as the raw string from Notice, with no formatting.
		holder.time.setText(item.getDate());
		return convertView;
	}

	private class ViewHolder{
		TextView title;
		TextView time;
	}

}
