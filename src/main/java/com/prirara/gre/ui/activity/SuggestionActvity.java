/*
 * Feedback form: tapping the right_tv header action reads the content and contact fields and, when
 * both are non-empty, passes them to the presenter's pFeedBack. The presenter reports success
 * through vFeedBack, which shows a confirmation toast and closes the screen. Validation stops at
 * the first empty field, so only one prompt is shown per tap.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.mvp.contract.SuggestionContract;
import com.prirara.gre.mvp.presenter.SuggestionPresenterImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.ToastUtil;

/**
 * 意见反馈
 */

public class SuggestionActvity extends BaseMVPActivity implements SuggestionContract.View {


    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.content_tv)
    EditText contentTv;
    @BindView(R.id.contract_tv)
    EditText contractTv;


    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createSuggestionPresenter();
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), SuggestionActvity.class);
        context.startActivity(intent);
    }

    protected SuggestionPresenterImpl createSuggestionPresenter() {
        return new SuggestionPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    protected void onRetryClicked() {

    }

    @OnClick(R.id.right_tv)
    protected void onClick(View v) {
        switch (v.getId()) {
            // right_tv is the only view bound to this handler, so this case is the single submit
            // path.
            case R.id.right_tv:
                sumbitDta();
                break;
        }
    }


    /**
     * Checks run in order, content then contact; with both empty the user sees only the content
     * prompt. TextUtils.isEmpty does not trim, so input made only of spaces passes both checks.
     */
    private void sumbitDta() {
        String content = String.valueOf(contentTv.getText());
        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance().showNormal(this, "请输入内容");
            return;
        }

        String contact = String.valueOf(contractTv.getText());
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.getInstance().showNormal(this, "请输入联系方式");
            return;
        }

        ((SuggestionPresenterImpl) presenter).pFeedBack(content, contact);

    }

    @Override
    public void vFeedBack() {
        ToastUtil.getInstance().showNormal(this,"意见已提交");
        finish();
    }
}
