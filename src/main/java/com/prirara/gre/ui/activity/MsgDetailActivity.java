/*
 * Shows one pushed message. startThis puts a title and content into the intent as extras, and
 * initView reads them back into the title and content text views.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.prirara.gre.R;
import com.prirara.gre.base.activity.BaseCenterActivity;

/**
 * 消息推送详情页
 */
public class MsgDetailActivity extends BaseCenterActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    private String title,content,updateTime;

    public static void startThis(Context context,String title,String content) {
        // The intent's component is resolved with the application context, but it is started from
        // the caller's context.
        Intent intent=new Intent(context.getApplicationContext(),MsgDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The extra keys must match the ones startThis writes. startThis never puts "updateTime",
        // so it is null when the screen is opened that way.
        title=getIntent().getStringExtra("title");
        content=getIntent().getStringExtra("content");
        updateTime=getIntent().getStringExtra("updateTime");
        titleTv.setText(title);
        contentTv.setText(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msgdetail;
    }
}
