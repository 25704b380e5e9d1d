/*
 * A guide step that shows five fixed target-score options in a two-column grid. An item click only
 * enables next; the selection itself is read when next is tapped. At that point the content of the
 * selected bean, if any, goes into the map under "target" and a GUIDE_SUMBIT event with tag 0 is
 * posted. Skip posts the same event but also starts MainActivity, which next does not do.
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
import com.cyterix.lib_base_java.util.L;
import com.cyterix.lib_base_java.util.SelectHelper;

import java.util.ArrayList;
import java.util.List;

public class Guide6Fragment extends BaseFragment implements Guide3Adapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.next_tv)
    Button nextTv;
    private Guide3Adapter adapter;
    private SerializableMap serializableMap;

    public static Guide6Fragment newInstance(SerializableMap serializableMap) {
        Guide6Fragment fragment = new Guide6Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parmsMap", serializableMap);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled by initData and shared by reference with the adapter.
     */
    private List<Guide3Bean> dataList = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Neither call depends on the other, so the order of these two lines does not matter here.
        initData();
        serializableMap = (SerializableMap) getArguments().getSerializable("parmsMap");
        adapter = new Guide3Adapter(mContext, dataList);
        adapter.setOnItemClickListener(this);
        // Two columns: the five options take three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_6;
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
                // Read at click time, unlike Guide3Fragment, which reads the selection in
                // onItemClick.
                Guide3Bean bean = SelectHelper.getSelectBean(dataList);
                // With no selection, "target" is not written but the submit event is still posted.
                if (bean != null)
                    serializableMap.getMap().put("target", bean.getContent());
                // Reuses the variable declared in the skip case; in Java it stays in scope across
                // cases of the switch, but it must be assigned again here.
                msgEvent = new MsgEvent(MsgEvent.GUIDE_SUMBIT);
                msgEvent.put("tag", 0);
                RxBus.getInstance().post(msgEvent);
                break;
        }
    }


    private void initData() {
        // Clearing prevents duplicates if initView runs again on the same instance.
        dataList.clear();
        Guide3Bean bean = new Guide3Bean("315+");
        dataList.add(bean);
        bean = new Guide3Bean("320+");
        dataList.add(bean);
        bean = new Guide3Bean("325+");
        dataList.add(bean);
        bean = new Guide3Bean("330+");
        dataList.add(bean);
        bean = new Guide3Bean("335+");
        dataList.add(bean);
    }

    @Override
    public void onItemClick() {
        // Logs under the tag "KKKKK" at error level through the library's L helper.
        L.e("KKKKK", "onItemClick");
        // Enables next on any item click without checking that a bean is now selected; onClick
        // handles a null selection.
        nextTv.setEnabled(true);
    }
}
