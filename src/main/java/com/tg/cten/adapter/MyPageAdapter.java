/*
 * Supplies the project home ViewPager with ready-made fragments, one per page, and names each page
 * from the menu item at the same index.
 */
package com.tg.cten.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tg.cten.bean.MenuData;

import java.util.List;

/**
 * 项目首页各标签页的adapter，第 i 页的标题为第 i 个菜单的名称
 */
public class MyPageAdapter extends FragmentPagerAdapter {
	private List<MenuData> mList;
	private List<Fragment> mFragments;

	public MyPageAdapter(FragmentManager fm, List<MenuData> list, List<Fragment> fragments) {
		super(fm);
		this.mList = list;
		this.mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		// The page count follows mFragments, so mList must hold at least as many items for
		// getPageTitle to work.
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mList.get(position).getName();
	}
}
