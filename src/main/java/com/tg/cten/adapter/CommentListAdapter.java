/*
 * Backs a list whose row 0 is a header built from an ExpertDetail and whose other rows each show
 * one Comment. Every position is shifted by one: getCount adds the header, and getItem and getView
 * read mList at position - 1. The header is inflated fresh each time and carries no tag, so a
 * comment row that receives it as convertView finds no holder and inflates a new item view.
 * Avatars load through the ImageLoader singleton with display options supplied by the caller.
 */
package com.tg.cten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tg.cten.R;
import com.tg.cten.bean.Comment;
import com.tg.cten.bean.ExpertDetail;
import com.tg.cten.tools.DateTimeUtils;

import java.util.List;

/**
 * 评论列表的adapter，第一项为专家研讨的头部
 */
public class CommentListAdapter extends BaseAdapter {

	private List<Comment> mList;
	private Context mContext;
	private ExpertDetail mExpert;
	private ImageLoader mImageLoader;
	private DisplayImageOptions options;
	
	public CommentListAdapter (Context context,List<Comment> list,ExpertDetail bean,DisplayImageOptions option){
		this.mContext = context;
		this.mList = list;
		this.mExpert = bean;
		this.options = option;
		mImageLoader = ImageLoader.getInstance();
		// Done in the constructor so the loader is configured before the first getView asks it to
		// display an avatar.
		mImageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}
	
	@Override
	public int getCount() {
		// One extra row for the header; an empty list still gives a count of 1, showing only the
		// header.
		return mList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Example: position 3 returns mList.get(2), the third comment.
		return position == 0 ? mExpert : mList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (position == 0) {
			// The header is never reused: the passed convertView is ignored and a new header is
			// inflated on every call.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.expert_head_view, null, false);
			TextView title = convertView.findViewById(R.id.research_title_tv);
			TextView content = convertView.findViewById(R.id.research_content_tv);
			TextView total = convertView.findViewById(R.id.total_tv);
			title.setText(mExpert.getTitle());
			content.setText(mExpert.getContent());
			// The count is the list size at the moment the header is drawn.
			total.setText("评论数："+mList.size());
		} else {
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null, false);
				holder.name = convertView.findViewById(R.id.comment_name_tv);
				holder.time = convertView.findViewById(R.id.comment_time_tv);
				holder.content = convertView.findViewById(R.id.comment_tv);
				holder.img = convertView.findViewById(R.id.user_img);
				convertView.setTag(holder);
			}else{
				// A recycled header has no tag, so the null holder below detects it.
				holder =(ViewHolder) convertView.getTag();
				// 复用的是头部视图时没有holder，需重新创建
				if(holder == null){
					holder = new ViewHolder();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null, false);
					holder.name = convertView.findViewById(R.id.comment_name_tv);
					holder.time = convertView.findViewById(R.id.comment_time_tv);
					holder.content = convertView.findViewById(R.id.comment_tv);
					holder.img = convertView.findViewById(R.id.user_img);
					convertView.setTag(holder);
				}
			}
			
			if (mList.size()!= 0) {
				// Any exception, such as a comment with no ext info, is only logged. The row then
				// keeps whatever text and image the recycled view last held for the fields not yet
				// set.
				try{
					holder.name.setText(mList.get(position - 1).getExtInfo().getRealName());
					holder.time.setText(DateTimeUtils.getShort(mList.get(position-1).getReplayTime()));
					holder.content.setText(mList.get(position-1).getContext());
					mImageLoader.displayImage(mList.get(position - 1).getExtInfo().getUserIdpicUrl(),
							holder.img, options);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		
		return convertView;
	}
	
	/**
	 * Caches an item_comment row's four child views as its tag, so findViewById runs once per
	 * inflated row.
	 */
	private class ViewHolder{
		TextView name;
		TextView time;
		TextView content;
		ImageView img;
	}

}
