/*
 * Adds pull-to-refresh and pull-to-load-more to a ListView by handling touches itself. A pull at
 * the top grows the header's height, and a pull at the bottom grows the footer's bottom padding.
 * Releasing past mPullDistance starts the matching load and calls the listener. mPullRefreshing
 * and mPullLoading stay true until the caller calls stopRefresh or stopLoadMore, and while set
 * they block a second start of the same kind.
 */
package com.tg.cten.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tg.cten.R;

/**
 * 下拉刷新、上拉加载更多的 ListView。列表前有且只有一个头部行，所以数据的第 n 项在第 n+1 行。
 */
public class XListView extends ListView {

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 拉动距离的阻尼 */
	private final static float OFFSET_RATIO = 1.8f;
	/** 头部或底部拉出这么多 dp 后松开即触发 */
	private final static int PULL_DP = 60;

	private IXListViewListener mListener;
	/**
	 * -1 means there is no earlier Y for this gesture, so the first MOVE takes its own Y, giving a
	 * delta of 0.
	 */
	private float mLastY = -1;
	/** 这次手势拉动过头部或底部，松开时交给 ListView 的是取消，不点开行 */
	private boolean mPulled;
	private final int mPullDistance;

	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ProgressBar mHeaderProgress;
	private boolean mPullRefreshing;

	private View mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This is 60 dp in pixels: at density 2.0 the threshold is 120 px.
		mPullDistance = (int) (PULL_DP * context.getResources().getDisplayMetrics().density);

		View header = inflate(context, R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = header.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		setHeaderHeight(0);
		addHeaderView(header, null, false);

		View footer = inflate(context, R.layout.xlistview_footer, null);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterHint = footer.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		// A tap on the footer also starts loading, under the same checks as a pull.
		mFooterContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
		// The footer stays hidden and ignores pulls until setPullLoadEnable(true) is called.
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/**
	 * 打开或关闭上拉加载更多，底部只在打开时显示
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterContent.setVisibility(enable ? VISIBLE : GONE);
		resetFooter();
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			resetFooter();
		}
	}

	/**
	 * 头部显示的上次更新时间
	 */
	public void setRefreshTime(String time) {
		mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPulled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			// Travel is damped: moving the finger 90 px down changes the pull by 50 px.
			final float deltaY = (ev.getRawY() - mLastY) / OFFSET_RATIO;
			mLastY = ev.getRawY();
			int headerHeight = mHeaderContent.getLayoutParams().height;
			// The header takes the move only at the very top, when no refresh is running, and when
			// it is already out or the finger goes down. Otherwise the footer check below gets its
			// chance.
			if (getFirstVisiblePosition() == 0 && !mPullRefreshing && (headerHeight > 0 || deltaY > 0)) {
				setHeaderHeight((int) Math.max(0, headerHeight + deltaY));
				mHeaderHint.setText(headerHeight + deltaY > mPullDistance
						? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				setSelection(0);
				mPulled = true;
				// Returning true consumes the move, so the list itself does not scroll during a
				// pull.
				return true;
			}
			int footerPull = mFooterContent.getPaddingBottom();
			if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || deltaY < 0)) {
				// Moving up gives a negative delta, so subtracting it makes the padding larger,
				// and the padding never goes below 0.
				footerPull = (int) Math.max(0, footerPull - deltaY);
				mFooterContent.setPadding(0, 0, 0, footerPull);
				mFooterHint.setText(footerPull > mPullDistance
						? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
				mPulled = true;
				return true;
			}
			break;
		// Every action other than DOWN and MOVE, including UP and CANCEL, ends the pull and
		// decides whether to load.
		default:
			mLastY = -1;
			if (mHeaderContent.getLayoutParams().height > mPullDistance && !mPullRefreshing) {
				mPullRefreshing = true;
				// The header settles at exactly the threshold height while refreshing, then
				// collapses in stopRefresh.
				setHeaderHeight(mPullDistance);
				mHeaderHint.setText(R.string.xlistview_header_hint_loading);
				mHeaderProgress.setVisibility(VISIBLE);
				if (mListener != null) {
					mListener.onRefresh();
				}
			} else if (!mPullRefreshing) {
				setHeaderHeight(0);
			}
			if (mFooterContent.getPaddingBottom() > mPullDistance) {
				startLoadMore();
			} else if (!mPullLoading) {
				resetFooter();
			}
			if (mPulled) {
				// A gesture that pulled is passed on as a cancel, so releasing it does not click
				// the row under the finger.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// This blocks a second load while one runs, and blocks loading when the footer is
		// disabled.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterContent.setPadding(0, 0, 0, 0);
		mFooterHint.setVisibility(GONE);
		mFooterProgress.setVisibility(VISIBLE);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private void resetFooter() {
		mFooterContent.setPadding(0, 0, 0, 0);
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		mFooterHint.setVisibility(VISIBLE);
		mFooterProgress.setVisibility(GONE);
	}

	/**
	 * 头部内容露出的高度，为 0 时头部收起
	 */
	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = mHeaderContent.getLayoutParams();
		params.height = height;
		mHeaderContent.setLayoutParams(params);
		// Collapsing also resets the hint and hides the spinner.
		if (height == 0) {
			mHeaderHint.setText(R.string.xlistview_header_hint_normal);
			mHeaderProgress.setVisibility(GONE);
		}
	}
}
