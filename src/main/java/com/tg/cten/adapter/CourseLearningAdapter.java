/*
 * Fills each course row with the course name and its studied time, reusing the row view and its
 * ViewHolder whenever the list passes one back.
 */
package com.tg.cten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.cten.R;
import com.tg.cten.bean.LearningData;

import java.util.List;

/**
 * 课程列表的adapter
 */
public class CourseLearningAdapter extends RowAdapter<LearningData> {

	public CourseLearningAdapter (Context context,List<LearningData> list){
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so the layout is inflated once and
		// its text views are kept in the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_learning, null, false);
			holder.title = convertView.findViewById(R.id.learn_title);
			holder.time = convertView.findViewById(R.id.learn_time);
			convertView.setTag(holder);
		}else{
			holder =(ViewHolder) convertView.getTag();
		}
		LearningData item = mList.get(position);
		holder.title.setText(item.getName());
		// studyTime is shown exactly as stored, e.g. "120" gives 已学习120秒.
		holder.time.setText("已学习"+item.getStudyTime()+"秒");
		return convertView;
	}

	private class ViewHolder{
		TextView title;
		TextView time;
	}

}
