/*
 * Shows a role-filtered list of expert discussion entries for one project and opens a detail
 * screen when a row is tapped. viewDidLoad first builds an empty list and its adapter. initData
 * then fetches the entries off the main thread for the signed-in user and projId, and hands the
 * parsed list to showList on the UI thread. showList keeps only the entries whose code is in the
 * set picked by Const.roleType, and appends them to the list the adapter already holds. projId
 * must be set through setProjId before the view loads, because the request reads it then.
 */
package com.tg.cten.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.cten.R;
import com.tg.cten.activity.ExpertDetailActivity_;
import com.tg.cten.adapter.ExpertAdapter;
import com.tg.cten.bean.Expert;
import com.tg.cten.request.ExpertResearchRequest;
import com.tg.cten.tools.Const;
import com.tg.cten.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 专家研讨Fragment.
 */
@EFragment(R.layout.fragment_expert_research)
public class BBSFragment extends BaseFragment {
    @ViewById(R.id.expert_listView)
    ListView mListView;
    private ExpertAdapter mAdapter;
    ExpertResearchRequest mRequest;
    /**
     * Shared with the adapter built in initBoot. showList appends to this same instance, so the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private List<Expert> mList;
    private String projId;
    private String titleName;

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
     * Runs once the layout's views are injected. initBoot must run before initData, because
     * showList writes into the mList and mAdapter that initBoot creates.
     */
    @Override
    @AfterViews
    public void viewDidLoad() {
        initBoot();
        initData();
    }

    /**
     * 初始化控件.
     */
    @Override
    public void initBoot() {
        mRequest = new ExpertResearchRequest();
        mList = new ArrayList<Expert>();
        mAdapter = new ExpertAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {

    }

    /**
     * listview条目监听.
     *
     * @param position
     */
    @ItemClick(R.id.expert_listView)
    void itemClick(int position) {
        // Only the first three rows get a type; a tap on any later row sends an empty string.
        String type = "";
        if (position == 0) {
            type = "wd";
        } else if (position == 1) {
            type = "xk";
        } else if (position == 2) {
            type = "qb";
        }
        // The tap position is used as the mList index with no shift, so position 0 reads the first
        // kept entry.
        titleName = mList.get(position).getName();
        Intent intent = new Intent(getActivity(), ExpertDetailActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("projId", projId);
        bundle.putString("title", titleName);
        // The detail screen receives item 1 from this list, while ExpertResearchFragment sends 0
        // to the same screen.
        bundle.putInt("item", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 刷新UI.
     *
     * @param newList
     */
    @UiThread
    public void showList(List<Expert> newList) {
        // There are three code sets: one for role "3", one for role "2", and one for any other
        // role, including a null roleType. Kept entries are appended in server order. Nothing is
        // cleared, so a second call would add its matches after the first batch.
        for (Expert expert : newList) {
            if ("3".equals(Const.roleType)) {
                if ("40001301017".equals(expert.getCode()) || "40001301009".equals(expert.getCode()) || "40001301014".equals(expert.getCode())) {
                    mList.add(expert);
                }
            } else if ("2".equals(Const.roleType)) {
                if ("40001201006".equals(expert.getCode()) || "40001201009".equals(expert.getCode()) || "40001201014".equals(expert.getCode())) {
                    mList.add(expert);
                }
            } else {
                if ("40001101006".equals(expert.getCode()) || "40001101009".equals(expert.getCode()) || "40001101014".equals(expert.getCode())) {
                    mList.add(expert);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取数据.
     */
    @Background
    @Override
    public void initData() {
        // Runs on a background thread. Const.userInfo must be non-null, because its id is read
        // before the try and a null would not reach the catch.
        String backInfo = mRequest.getExpertInfo(Const.userInfo.getId(), projId);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(backInfo);
            String ssString = jsonObject.getString("cList");
            Gson gson = new Gson();
            // The first and last characters of the cList text are dropped before Gson parses the
            // rest. A failed request or a cList that can't be read this way ends in the catch below.
            List<Expert> newList = gson.fromJson(ssString.substring(1, ssString.length() - 1), new TypeToken<List<Expert>>() {
            }.getType());
            showList(newList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {

    }

}
