/*
 * Renders one row per Titles entry and picks labels by the entry's statistics name. Rows are
 * recycled through a ViewHolder tag. Each recognised kind rewrites the title, tv1, total and tv2's
 * visibility. "学科简报" shows a comment count with tv2 hidden, "地市简报" shows received and given
 * comments, and "专家在线研讨" shows topics and replies.
 */
package com.tg.cten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tg.cten.R;
import com.tg.cten.bean.Titles;

import java.util.List;

/**
 * 学习情况列表的adapter
 */
public class LearningStatusAdapter extends BaseAdapter {
	private List<Titles> mList;
	private Context mContext;

	public LearningStatusAdapter (Context context,List<Titles> list){
		this.mContext = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_learning_status, null, false);
			holder.title = convertView.findViewById(R.id.tv_title);
			holder.score = convertView.findViewById(R.id.none);
			holder.tv1 = convertView.findViewById(R.id.tv1);
			holder.tv2 = convertView.findViewById(R.id.tv2);
			holder.total = convertView.findViewById(R.id.total1);
			convertView.setTag(holder);
		}else{
			// Every view inflated above is tagged with a holder, so a convertView from this
			// adapter always yields one here.
			holder =(ViewHolder) convertView.getTag();
		}
		
		if (mList.size()!= 0) {
            // A name matching none of the three kinds runs no branch, so a recycled row keeps all
            // of its previous texts and visibility.
            if("学科简报".equals(mList.get(position).getStatistics_name())){
            	// tv2 visibility is set in every branch because views are recycled between kinds.
            	holder.tv2.setVisibility(View.INVISIBLE);
            	// The embedded newline splits the two-word label over two lines in the title view.
            	holder.title.setText("学科\n简报");
            	holder.tv1.setText("评论"+mList.get(position).getPl());
                holder.total.setText("满分"+mList.get(position).getTotal());
            }else if("地市简报".equals(mList.get(position).getStatistics_name())){
            	holder.tv2.setVisibility(View.VISIBLE);
                holder.title.setText("地市\n简报");
                holder.tv1.setText("被评论"+mList.get(position).getBpl());
                // tv2 shows the comment count on this row.
                holder.tv2.setText("评论"+mList.get(position).getPl());
                holder.total.setText("满分"+mList.get(position).getTotal());
            }else if("专家在线研讨".equals(mList.get(position).getStatistics_name())){
            	holder.tv2.setVisibility(View.VISIBLE);
                holder.title.setText("专家\n在线");
            	holder.tv1.setText("主题"+mList.get(position).getZt());
                holder.total.setText("满分"+mList.get(position).getTotal());
                // Here tv2 holds the reply count rather than a comment count.
                holder.tv2.setText("回复"+mList.get(position).getHf());
            }
        }
		return convertView;
	}
	
	 /**
	  * Holds the five views found in item_learning_status, stored as the row's tag so later calls
	  * skip findViewById.
	  */
	 private class ViewHolder{
	        TextView title;
	        TextView score;
	        TextView tv1;
	        TextView tv2;
	        TextView total;
	    }

}
