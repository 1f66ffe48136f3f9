/*
 * Shows one project's course learning records in a paged pull-to-refresh list and opens a course
 * screen on tap. currentPage is the shared state: onRefresh resets it to 1 and clears the list,
 * onLoadMore raises it, and getLearningData fetches that page on a background thread. The result
 * is routed to the UI thread as showList for rows, refreshView for an empty page, or initView for
 * a failure. The last two step currentPage back so that page is not skipped. Each of the three
 * ends in onLoad, which stops both spinners.
 */
package com.tg.cten.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.cten.R;
import com.tg.cten.activity.CourseLearningActivity_;
import com.tg.cten.adapter.CourseLearningAdapter;
import com.tg.cten.bean.LearningData;
import com.tg.cten.request.LearnDataRequest;
import com.tg.cten.tools.Const;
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

/**
 * 公共资源课程学习Fragment.
 */
@EFragment(R.layout.fragment_course_learning)
public class CourseLearningFragment extends BaseFragment {
    @ViewById(R.id.cl_list)
    XListView mListView;
    private List<LearningData> mList;
    private CourseLearningAdapter mAdapter;
    private LearnDataRequest mRequest;
    private String projId;
    /**
     * The page number sent to the server starts at 1, and neither step-back path lowers it below
     * 1.
     */
    private int currentPage = 1;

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
     * initEvent comes last, so the pull listener is attached only after the first load has
     * started.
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
        mRequest = new LearnDataRequest();
        currentPage = 1;
        mList = new ArrayList<LearningData>();
        mListView.setPullLoadEnable(true);
        mAdapter = new CourseLearningAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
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
     * 获取课程信息.
     */
    @Override
    public void initData() {
        getLearningData();
    }

    /**
     * 刷新UI.
     */
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    @UiThread
    public void refreshView() {
        // An empty page means no more data: a toast is shown and the spinners stop. currentPage
        // goes back, so the next pull-up asks for the same page number again.
        if (currentPage > 1) {
            currentPage--;
        }
        ToastProgressBar.showToast(getActivity(), "没有更多了");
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
    public void showList(List<LearningData> newList) {
        try {
            // New rows are appended, so pages accumulate until onRefresh clears mList.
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
        // Both stop calls run every time, because the same finish path serves a pull-down refresh
        // and a pull-up load.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    /**
     * 获取数据.
     */
    @Background
    public void getLearningData() {
        try {
            // The page number goes out as a decimal string, so page 3 is sent as "3".
            String backInfo = mRequest.getLearningData(currentPage + "", projId, Const.userInfo.getId());
            Gson gson = new Gson();
            List<LearningData> newList = gson.fromJson(backInfo, new TypeToken<List<LearningData>>() {
            }.getType());
            // A failed request or an unreadable body ends in the catch below, which stops the spinners.
            if (newList.size() == 0)
                refreshView();
            else
                showList(newList);
        } catch (Exception e) {
            e.printStackTrace();
            initView();
        }
    }

    /**
     * 加载更多.
     */
    @Background
    public void loadData() {
        // Performs the same steps as onLoadMore, but from a background thread. initData then
        // starts getLearningData as its own background task.
        currentPage++;
        initData();
    }

    /**
     * 条目监听.
     *
     * @param position
     */
    @ItemClick(R.id.cl_list)
    void itemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CourseLearningActivity_.class);
        Bundle bundle = new Bundle();
        // The tap position is one past the mList index, so position 1 opens mList's first record.
        bundle.putSerializable("course", mList.get(position - 1));
        bundle.putString("projId", projId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置监听.
     */
    @Override
    public void initEvent() {
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Setting page 1 and emptying the list makes the refresh a fresh first load rather
                // than an append.
                currentPage = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                initData();// 刷新数据
            }

            @Override
            public void onLoadMore() {
                // Example: after page 2 has loaded, a pull-up asks for page 3. If page 3 comes
                // back empty, refreshView sets currentPage back to 2.
                currentPage++;
                initData();// 加载更多
            }
        });
    }

}
