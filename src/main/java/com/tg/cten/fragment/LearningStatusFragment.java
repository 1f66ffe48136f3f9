/*
 * Shows a teacher's learning status for one project: a list of selected statistic rows with their
 * scores, plus a total score line. getLearningInfo makes two requests on a background thread, one
 * for the person's statistics and one for the examine scores. It parses them into mPersonData and
 * a score list, then calls showList on the UI thread. showList copies each score's total onto the
 * title whose code matches its ptcode, keeps only the three named statistic rows, and sets the
 * total text. mPersonData is written by the background method and read by showList, so showList
 * depends on that call order.
 */
package com.tg.cten.fragment;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tg.cten.R;
import com.tg.cten.adapter.LearningStatusAdapter;
import com.tg.cten.bean.PersonData;
import com.tg.cten.bean.Score;
import com.tg.cten.bean.Titles;
import com.tg.cten.request.ExamineRequest;
import com.tg.cten.request.LearningStatusRequest;
import com.tg.cten.tools.Const;
import com.tg.cten.view.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教师学习状态Fragment.
 */
@EFragment(R.layout.fragment_learning_status)
public class LearningStatusFragment extends BaseFragment {
    @ViewById(R.id.learning_status_list)
    ListView mListView;
    @ViewById(R.id.total_score)
    TextView mScoreTv;
    LearningStatusAdapter mAdapter;
    private String projectId;
    private LearningStatusRequest mRequest;
    private ExamineRequest mExamineRequest;
    private PersonData mPersonData;
    private List<Score> mScoreList;
    private List<Titles> mList;
    /**
     * Holds the total score as text. showList parses it as an int, so it must be a whole number.
     */
    private String total;

    /**
     * 获取项目id.
     *
     * @return
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * 设置项目id.
     *
     * @param projectId
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @AfterViews
    @Override
    public void viewDidLoad() {
        // initBoot must run first, because the background result fills mList through mAdapter.
        initBoot();
        initData();
    }

    /**
     * 初始化控件.
     */
    @Override
    public void initBoot() {
        mRequest = new LearningStatusRequest();
        mExamineRequest = new ExamineRequest();
        mList = new ArrayList<Titles>();
        mScoreList = new ArrayList<Score>();
        mAdapter = new LearningStatusAdapter(getActivity(), mList);
        mListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新UI.
     *
     * @param ps
     */
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    @UiThread
    public void showList(List<Score> ps) {
        // mScoreList is replaced on each call. mList is not cleared here, so each call appends its
        // matching titles again.
        mScoreList.clear();
        mScoreList.addAll(ps);
        total = mPersonData.getTotal();
        List<Titles> newList = Arrays.asList(mPersonData.getPersonDataList());
        // Each title is checked against every score. When several scores share its code, the last
        // one in the list wins.
        for (Titles titles : newList) {
            for (Score score : mScoreList) {
                if (titles.getCode() != null && titles.getCode().equals(score.getPtcode())) {
                    titles.setTotal(score.getTotalScrore());
                }
            }
            // Every title receives its score in the step above, whether or not it passes this name
            // filter, but only these three names reach the list.
            if ("学科简报".equals(titles.getStatistics_name()) || "地市简报".equals(titles.getStatistics_name()) || "专家在线研讨".equals(titles.getStatistics_name())) {
                mList.add(titles);
            }
        }
        // 获取内容统计成绩
        int score = Integer.parseInt(total);
        // Example: a total of "-1" shows the still-counting text, while "85" shows 85 with the
        // stopped note. Zero counts as a final score.
        if (score < 0) {
            mScoreTv.setText("学习成绩正在统计");
        } else {
            mScoreTv.setText(total + "分 系统数据更新已停止");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        getLearningInfo();

    }

    @Override
    public void initEvent() {
    }

    /**
     * 获取数据.
     */
    @Background
    public void getLearningInfo() {
        // The learning request sends the project id, the user id and Const.roleType; the examine
        // request needs only the project id.
        String backInfo = mRequest.getLearningInfo(projectId, Const.userInfo.getId(), Const.roleType);
        String examineInfo = mExamineRequest.getExamineInfo(projectId);
        try {
            JSONObject jsonObject = new JSONObject(backInfo);
            JSONObject examineObject = new JSONObject(examineInfo);
            // The score list sits in the examine response's cList field, and the person data in
            // the learning response's c field.
            String scoreString = examineObject.getString("cList");
            // 内容统计

            String ssString = jsonObject.getString("c");
            Gson gson = new Gson();
            mPersonData = gson.fromJson(ssString, PersonData.class);
            List<Score> ps = gson.fromJson(scoreString, new TypeToken<List<Score>>() {
            }.getType());
            showList(ps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {

    }

}
