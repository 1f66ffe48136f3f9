/*
 * Builds a row of text tabs from the ViewPager's adapter and keeps it in step with the pager.
 * setViewPager must be called after the pager has its adapter, because notifyDataSetChanged reads
 * that adapter. A page change updates mCurrentPosition, restyles the tabs, scrolls the chosen tab
 * into view and redraws. onDraw paints the underline, the indicator under the current tab and the
 * dividers. Setters for tab looks call updateTabStyles, while setters for drawn colours and
 * heights only invalidate.
 */
package com.tg.cten.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：每页一个标签，标题取自适配器的 getPageTitle；点击标签翻到该页，翻页时选中标签跟着移动，
 * 选中标签的文字用选中色，下方画指示条。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout mTabsContainer;
	private final Paint mPaint = new Paint();
	private ViewPager mPager;
	private int mCurrentPosition;

	private boolean mShouldExpand;
	/**
	 * Colours are ARGB ints; 0x1A000000 is black at low alpha.
	 */
	private int mDividerColor = 0x1A000000;
	private int mUnderlineColor = 0x1A000000;
	private int mUnderlineHeight;
	private int mIndicatorColor = 0xFF666666;
	private int mIndicatorHeight;
	private int mTextSize;
	private int mTextColor = 0xFF666666;
	private int mSelectedTextColor = 0xFF666666;
	private int mTabBackground;
	private final int mTabPadding;
	private final int mDividerPadding;
	private final int mDividerWidth;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the tab container to the strip's width when the tabs are
		// narrower, which the equal-weight layout of mShouldExpand needs.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and this turns it back on so the underline and
		// indicator get painted.
		setWillNotDraw(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mTabsContainer);
		mUnderlineHeight = dp(2);
		mIndicatorHeight = dp(8);
		mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics());
		mTabPadding = dp(24);
		mDividerPadding = dp(12);
		mDividerWidth = dp(1);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		// setOnPageChangeListener keeps a single listener, so this replaces any listener set on
		// the pager before.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mCurrentPosition = position;
				updateTabStyles();
				View tab = mTabsContainer.getChildAt(position);
				if (tab != null) {
					// This puts the tab about a third of the way in from the left: a tab at x 600
					// in a 900 px strip scrolls to 300.
					smoothScrollTo(tab.getLeft() - getWidth() / 3, 0);
				}
				invalidate();
			}
		});
		// It is read before the tabs are built, so the first updateTabStyles already colours the
		// right tab.
		mCurrentPosition = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	/**
	 * 按适配器重建标签
	 */
	public void notifyDataSetChanged() {
		// The tabs are rebuilt from scratch, so call this again after the adapter's page count or
		// titles change.
		mTabsContainer.removeAllViews();
		int count = mPager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(mPager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			mTabsContainer.addView(tab);
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) mTabsContainer.getChildAt(i);
			// With expand on, each tab gets width 0 and weight 1, so all tabs share the width
			// equally. Otherwise each tab is as wide as its text plus padding.
			tab.setLayoutParams(mShouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setPadding(mTabPadding, 0, mTabPadding, 0);
			tab.setBackgroundResource(mTabBackground);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			tab.setTextColor(i == mCurrentPosition ? mSelectedTextColor : mTextColor);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = mTabsContainer.getChildCount();
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();
		mPaint.setColor(mUnderlineColor);
		canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);
		View current = mTabsContainer.getChildAt(mCurrentPosition);
		mPaint.setColor(mIndicatorColor);
		// The indicator is drawn after the underline, so it covers the underline beneath the
		// current tab.
		canvas.drawRect(current.getLeft(), height - mIndicatorHeight, current.getRight(), height, mPaint);
		mPaint.setColor(mDividerColor);
		// n tabs get n - 1 dividers, each at the right edge of a tab except the last, inset by
		// mDividerPadding at top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = mTabsContainer.getChildAt(i);
			canvas.drawRect(tab.getRight(), mDividerPadding, tab.getRight() + mDividerWidth,
					height - mDividerPadding, mPaint);
		}
	}

	public void setShouldExpand(boolean shouldExpand) {
		mShouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setDividerColor(int color) {
		mDividerColor = color;
		invalidate();
	}

	public void setUnderlineHeight(int height) {
		mUnderlineHeight = height;
		invalidate();
	}

	public void setIndicatorHeight(int height) {
		mIndicatorHeight = height;
		invalidate();
	}

	public void setIndicatorColor(int color) {
		mIndicatorColor = color;
		invalidate();
	}

	public void setTextSize(int textSizePx) {
		mTextSize = textSizePx;
		updateTabStyles();
	}

	public void setSelectedTextColor(int color) {
		mSelectedTextColor = color;
		updateTabStyles();
	}

	public void setTabBackground(int resId) {
		mTabBackground = resId;
		updateTabStyles();
	}
}
