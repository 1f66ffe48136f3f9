/*
 * Shows a role-filtered list of expert research entries for one project and opens a detail screen
 * on tap. initData fetches the entries off the main thread for the signed-in user and projId,
 * parses the cList field, and passes the list to showList on the UI thread. showList keeps only
 * the entries whose code is in the set chosen by Const.roleType, then builds the adapter and
 * attaches it to the ListView. A tap reads mList by position and passes the row's type (set only
 * for the first three rows), the project id and the row's name to the detail screen.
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
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 专家研讨Fragment.
 */
@EFragment(R.layout.fragment_expert_research)
public class ExpertResearchFragment extends BaseFragment {
    @ViewById(R.id.expert_listView)
    ListView mListView;
    private ExpertAdapter mAdapter;
    ExpertResearchRequest mRequest;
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
     * 设置项目Id.
     *
     * @param projId
     */
    public void setProjId(String projId) {
        this.projId = projId;
    }

    /**
     * initBoot must run before initData, because showList adds to the mList that initBoot creates.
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
        // No adapter is created here. The ListView stays without an adapter until showList runs
        // with data.
        mRequest = new ExpertResearchRequest();
        mList = new ArrayList<Expert>();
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
        String type = "";
        // Rows past the third keep the empty type.
        if (position == 0) {
            type = "wd";
        } else if (position == 1) {
            type = "xk";
        } else if (position == 2) {
            type = "qb";
        }
        // The position is used as the mList index with no shift, so row 0 is the first kept entry.
        titleName = mList.get(position).getName();
        Intent intent = new Intent(getActivity(), ExpertDetailActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("projId", projId);
        bundle.putString("title", titleName);
        // The detail screen gets item 0 from this list and 1 from the list in BBSFragment.
        bundle.putInt("item", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 刷新UI.
     *
     * @param newList
     */
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    @UiThread
    public void showList(List<Expert> newList) {

        // The same three-way choice on role type applies: "3", "2", or any other value including
        // null, each with its own three codes. Kept entries stay in server order.
        for (Expert expert : newList) {
            if ("3".equals(Const.roleType)) {
                if ("40002301017".equals(expert.getCode()) || "40002301009".equals(expert.getCode())
                        || "40002301014".equals(expert.getCode())) {
                    mList.add(expert);
                }
            } else if ("2".equals(Const.roleType)) {
                if ("40002201006".equals(expert.getCode()) || "40002201009".equals(expert.getCode())
                        || "40002201014".equals(expert.getCode())) {
                    mList.add(expert);
                }
            } else {
                if ("40002101006".equals(expert.getCode()) || "40002101009".equals(expert.getCode())
                        || "40002101014".equals(expert.getCode())) {
                    mList.add(expert);
                }
            }
        }
        // A new adapter is built on each call over the same mList and replaces any adapter set
        // before.
        mAdapter = new ExpertAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取数据.
     */
    @Background
    @Override
    public void initData() {
        // Const.userInfo must be non-null here. It is read outside the try, so a null would not
        // reach the catch.
        String backInfo = mRequest.getExpertInfo(Const.userInfo.getId(), projId);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(backInfo);
            String ssString = jsonObject.getString("cList");
            Gson gson = new Gson();
            // The first and last characters of the cList text are dropped before parsing. A failed
            // request or a cList that can't be read this way ends in the catch below.
            List<Expert> newList = gson.fromJson(ssString.substring(1, ssString.length() - 1), new TypeToken<List<Expert>>() {
            }.getType());
            // showList runs on the UI thread, and @IgnoreWhen drops the call if the view was
            // destroyed while the request ran.
            showList(newList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {

    }

}
