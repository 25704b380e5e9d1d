/*
 * Lets the user pick one of four fixed range labels in a three-column grid and, on confirm, opens
 * WordsDetailsActivity for that range. parseArguments reads a count from the "sizes" argument.
 * Each selection maps its label to a position from 0 to 3 and enables the next button only when
 * that count reaches the range's minimum. The next button starts disabled and is enabled only in
 * onItemClick, which sets currentPosition in the same step.
 */
package com.prirara.gre.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.prirara.gre.R;
import com.prirara.gre.adapter.SelectedWordsAdapter;
import com.prirara.gre.base.dialog.BaseMVPDialog;
import com.prirara.gre.entity.Guide3Bean;
import com.prirara.gre.mvp.contract.NewWordsDialogPageContract;
import com.prirara.gre.mvp.presenter.NewWordsDialogPagePresenterImpl;
import com.prirara.gre.ui.activity.WordsDetailsActivity;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.util.SelectHelper;

import java.util.ArrayList;
import java.util.List;

public class NewWordsPageDialog extends BaseMVPDialog implements View.OnClickListener, SelectedWordsAdapter.OnItemClickListener, NewWordsDialogPageContract.View {

    private RecyclerView mRecyclerView;
    private SelectedWordsAdapter adapter;

    private List<Guide3Bean> dataList = new ArrayList<>();
    private Guide3Bean guide3Bean;
    private Button nextTv;
    private int currentPosition;
    /**
     * Stays 0 when the "sizes" argument is absent, which leaves all four ranges disabled.
     */
    private int sizes = 0;

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle.getString("sizes") != null) {
            // A value that is not a plain integer string makes Integer.parseInt throw
            // NumberFormatException here.
            sizes = Integer.parseInt(bundle.getString("sizes"));
        }
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected factory, so a subclass can supply a different presenter; createPresenter only
     * delegates to it.
     */
    protected NewWordsDialogPagePresenterImpl newPresenter() {
        return new NewWordsDialogPagePresenterImpl(this);
    }

    @Override
    public void vDownload(DownloadInfo downloadInfo) {

    }

    @Override
    public void vDownloadFail(String str) {

    }

    @Override
    protected void initViews(View root) {
        // initData must run before the adapter is built, because the adapter is created over
        // dataList. Clearing first keeps a rebuilt view from doubling the four labels.
        initData();
        mRecyclerView = root.findViewById(R.id.mrecyclerview);
        nextTv = root.findViewById(R.id.next_tv);
        // Stays disabled until a range is selected that the current count allows.
        nextTv.setEnabled(false);
        nextTv.setOnClickListener(this);

        adapter = new SelectedWordsAdapter(mContext, dataList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(adapter);
    }

    private void initData() {
        dataList.clear();
        guide3Bean = new Guide3Bean("1/4之前");
        dataList.add(guide3Bean);
        guide3Bean = new Guide3Bean("1/4 ~ 1/2");
        dataList.add(guide3Bean);
        guide3Bean = new Guide3Bean("1/2 ~ 3/4");
        dataList.add(guide3Bean);
        guide3Bean = new Guide3Bean("3/4 ~ 全部");
        dataList.add(guide3Bean);
    }

    @Override
    public void onItemClick() {
        // When SelectHelper returns null, currentPosition and the button state stay as they were.
        Guide3Bean bean = SelectHelper.getSelectBean(dataList);
        if(bean != null){
            // Labels are matched by exact text, so they must stay identical to those in initData.
            // The minimum counts are 1 for the first range, 3 for the middle two and 5 for the
            // last. For example, sizes = 4 enables the first three ranges and disables the last.
            if(bean.getContent().equals("1/4之前")){
                currentPosition = 0;
                if (sizes == 0) {
                    nextTv.setEnabled(false);
                } else {
                    nextTv.setEnabled(true);
                }
            } else if(bean.getContent().equals("1/4 ~ 1/2")){
                currentPosition = 1;
                if(sizes <3){
                    nextTv.setEnabled(false);
                }else{
                    nextTv.setEnabled(true);
                }
            } else if(bean.getContent().equals("1/2 ~ 3/4")){
                currentPosition = 2;
                if(sizes <3){
                    nextTv.setEnabled(false);
                }else{
                    nextTv.setEnabled(true);
                }
            } else if(bean.getContent().equals("3/4 ~ 全部")){
                currentPosition = 3;
                if(sizes <5){
                    nextTv.setEnabled(false);
                }else{
                    nextTv.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tv:
                // Every branch passes currentPosition unchanged as the last argument, and the
                // dialog is dismissed after the activity is started.
                if(currentPosition == 0){
                    WordsDetailsActivity.startThis(mContext, "unripe", 0, true, 0);
                } else if (currentPosition == 1){
                    WordsDetailsActivity.startThis(mContext, "unripe", 0, true, 1);
                } else if (currentPosition == 2){
                    WordsDetailsActivity.startThis(mContext, "unripe", 0, true, 2);
                } else if (currentPosition == 3){
                    WordsDetailsActivity.startThis(mContext, "unripe", 0, true, 3);
                }
                dismissThis(true);
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_selectpage;
    }

}
