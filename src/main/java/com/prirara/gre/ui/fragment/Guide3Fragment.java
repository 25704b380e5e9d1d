/*
 * A guide step that shows five fixed score-range options in a two-column grid and records the
 * chosen one. initView reads the SerializableMap from the arguments, fills dataList, and hands the
 * list to a Guide3Adapter that calls back onItemClick. The callback asks SelectHelper for the
 * selected bean, stores its content under "lastGrade" and enables the next button. Next posts a
 * GUIDE_NEXT event with next = 3, while skip posts GUIDE_SUMBIT with tag 0 and starts
 * MainActivity.
 */
package com.prirara.gre.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.gre.R;
import com.prirara.gre.adapter.Guide3Adapter;
import com.prirara.gre.base.fragment.BaseFragment;
import com.prirara.gre.entity.Guide3Bean;
import com.prirara.gre.entity.SerializableMap;
import com.prirara.gre.ui.activity.MainActivity;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;
import com.cyterix.lib_base_java.util.SelectHelper;

import java.util.ArrayList;
import java.util.List;

public class Guide3Fragment extends BaseFragment implements Guide3Adapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt1)
    Button bt1;
    @BindView(R.id.next_tv)
    Button nextTv;
    private Guide3Adapter adapter;
    private SerializableMap serializableMap;
    /**
     * Puts the map under the "parmsMap" key, the same key initView reads back, so the two strings
     * must match.
     */
    public static Guide3Fragment newInstance(SerializableMap serializableMap) {
        Guide3Fragment fragment = new Guide3Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parmsMap", serializableMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    private List<Guide3Bean> dataList = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before any item click, because onItemClick writes into this map.
        serializableMap = (SerializableMap) getArguments().getSerializable("parmsMap");
        bt1.setSelected(true);
        // Fills the list before the adapter is built, so the adapter gets all five options.
        initData();
        adapter = new Guide3Adapter(mContext, dataList);
        adapter.setOnItemClickListener(this);
        // Two columns, so the five options take three rows, with one option in the last row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_3;
    }

    @OnClick({R.id.skip_bt, R.id.next_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip_bt:
                MsgEvent msgEvent = new MsgEvent(MsgEvent.GUIDE_SUMBIT);
                msgEvent.put("tag", 0);
                RxBus.getInstance().post(msgEvent);
                MainActivity.startThis(mContext);
                break;
            case R.id.next_tv:
                send();
                break;

        }
    }

    /**
     * Posts next = 3 with nothing else, because the selection was already written into the map in
     * onItemClick.
     */
    private void send() {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.GUIDE_NEXT);
        msgEvent.put("next", 3);
        RxBus.getInstance().post(msgEvent);
    }


    private void initData() {
        // Clearing first means that a second initView on the same instance still gives five items,
        // not ten.
        dataList.clear();
        Guide3Bean bean = new Guide3Bean("315以下");
        dataList.add(bean);
        bean = new Guide3Bean("315+");
        dataList.add(bean);
        bean = new Guide3Bean("320+");
        dataList.add(bean);
        bean = new Guide3Bean("325+");
        dataList.add(bean);
        bean = new Guide3Bean("330+");
        dataList.add(bean);
    }

    @Override
    public void onItemClick() {
        // Returns null when nothing is selected, and then neither the map nor the button is
        // touched.
        Guide3Bean bean = SelectHelper.getSelectBean(dataList);
        if (bean != null) {
            serializableMap.getMap().put("lastGrade", bean.getContent());
            nextTv.setEnabled(true);
        }
    }
}
