/*
 * Popup listing country and region dialing codes read from a bundled JSON array of strings;
 * picking a row closes it.
 */
package com.prirara.gre.ui.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.gre.R;
import com.prirara.gre.adapter.AreasAdapter;
import com.prirara.gre.base.popupwindow.BasePopupWindow;
import com.cyterix.lib_base_java.util.AssetsUtil;

import java.util.List;

/**
 * 国家/地区区号列表。The codes come from assets/areas.json ("名称 +区号"); AreasAdapter posts the
 * chosen code and the popup closes.
 */
public class AreaPopup extends BasePopupWindow implements AreasAdapter.OnItemClickListener {

    public AreaPopup(Context context) {
        super(context);
    }

    @Override
    public void initBase() {
        // The TypeToken keeps the List<String> element type that erasure would otherwise drop, so
        // Gson yields strings; the file is read and parsed again on each initBase call.
        List<String> areas = new Gson().fromJson(AssetsUtil.getJsonStr("areas.json", context),
                new TypeToken<List<String>>() {
                }.getType());
        RecyclerView recyclerView = getContentView().findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AreasAdapter adapter = new AreasAdapter(context, areas);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.pop_area;
    }

    @Override
    public void onItemClick() {
        // The adapter's callback carries no data; all the popup does on a pick is close itself.
        dismiss();
    }
}
