/*
 * Lists one project's resource notices page by page in a pull-to-refresh list and opens a notice
 * detail on tap. A pull-down resets currentPage to 1 and clears mList, a pull-up raises
 * currentPage, and both call initData, which fetches on a background thread. When the response has
 * status "1", its artileList field is parsed: rows go to showList and an empty page goes to
 * refreshView. Any other status, or any exception, goes to initView. refreshView and initView step
 * currentPage back so the page that yielded nothing is asked for again, and every path ends in
 * onLoad to stop the spinners.
 */
package com.tg.cten.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.cten.R;
import com.tg.cten.activity.NoticeDetailActivity_;
import com.tg.cten.adapter.NoticetListAdapter;
import com.tg.cten.bean.Notice;
import com.tg.cten.request.NoticeListRequest;
import com.tg.cten.tools.ToastProgressBar;
import com.tg.cten.view.BaseFragment;
import com.tg.cten.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 扩展资源Fragment.
 */
@EFragment(R.layout.fragment_notic)
public class ExpandResourceFragment extends BaseFragment {
    @ViewById(R.id.notice_list)
    XListView mListview;
    private NoticeListRequest mRequest;
    private NoticetListAdapter mAdapter;
    private List<Notice> mList;
    /**
     * Starts at 1, and the step-back paths never lower it below 1.
     */
    private int currentPage = 1;
    private String projId;

    /**
     * 获取项目id.
     *
     * @return
     */
    public String getProjId() {
        return projId;
    }

    /**
     * 设置项目id.
     *
     * @param projId
     */
    public void setProjId(String projId) {
        this.projId = projId;
    }

    /**
     * initEvent runs last, after the first page request is already under way.
     */
    @AfterViews
    @Override
    public void viewDidLoad() {
        initBoot();
        initData();
        initEvent();
    }

    /**
     * 初始化控件.
     */
    @Override
    public void initBoot() {
        mRequest = new NoticeListRequest();
        currentPage = 1;
        mList = new ArrayList<Notice>();
        mListview.setPullLoadEnable(true);
        mAdapter = new NoticetListAdapter(getActivity(), mList);
        mListview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 条目监听.
     *
     * @param position
     */
    @ItemClick(R.id.notice_list)
    void itemClick(int position) {
        // position is one past the mList index, so position 1 reads mList's first notice.
        Notice notice = mList.get(position - 1);
        Intent intent = new Intent(getActivity(), NoticeDetailActivity_.class);
        Bundle bundle = new Bundle();
        // The same category code is sent with the list request, so the detail screen gets the
        // category the list came from.
        bundle.putString("type", "37003");
        bundle.putSerializable("notice", notice);
        bundle.putString("projId", projId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    @UiThread
    @Override
    public void initView() {
        // A failed load adds no page, so the next load-more asks for the same page again.
        if (currentPage > 1) {
            currentPage--;
        }
        mAdapter.notifyDataSetChanged();
        onLoad();
    }

    /**
     * 刷新UI.
     *
     * @param newList
     */
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    @UiThread
    public void showList(List<Notice> newList) {
        try {
            // Appends the new rows, so pages build up until onRefresh clears mList.
            mList.addAll(newList);
            mAdapter.notifyDataSetChanged();
            onLoad();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止刷新.
     */
    public void onLoad() {
        mListview.stopRefresh();
        mListview.stopLoadMore();
        mListview.setRefreshTime("刚刚");
    }

    /**
     * 刷新界面.
     */
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    @UiThread
    public void refreshView() {
        // Example: a pull-up raises currentPage from 2 to 3. An empty page 3 brings it back to 2,
        // so the next pull-up asks for 3 again.
        if (currentPage > 1) {
            currentPage--;
        }
        ToastProgressBar.showToast(getActivity(), "没有更多了");
        mAdapter.notifyDataSetChanged();
        onLoad();
    }

    /**
     * 获取数据.
     */
    @Background
    @Override
    public void initData() {
        // Each request sends the fixed "15", the current page as a string, projId and the category
        // code. projId must be set before the view loads.
        String backInfo = mRequest.getNoticeInfo("15", currentPage + "", projId, "37003");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(backInfo);
            String status = jsonObject.getString("status");
            // A status other than "1" leaves the list unchanged and stops the pull spinners.
            if ("1".equals(status)) {
                String ssString = jsonObject.getString("artileList");
                Gson gson = new Gson();
                List<Notice> newList = gson.fromJson(ssString, new TypeToken<List<Notice>>() {
                }.getType());
                // An empty page shows the no-more toast and stops the spinners.
                if (newList.size() == 0) {
                    refreshView();
                } else {
                    showList(newList);
                }
            } else {
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            initView();
        }

    }

    /**
     * 设置监听.
     */
    @Override
    public void initEvent() {
        mListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and emptying the list before the load makes the refresh
                // replace the rows instead of appending to them.
                currentPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                initData();// 刷新数据
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                initData();// 加载更多
            }
        });
    }

}
