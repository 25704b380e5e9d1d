/*
 * Search screen that switches between a history list and live results as the query text changes.
 * Each non-empty edit sends the text to the presenter, and vSearch replaces the results. An empty
 * query shows the history instead. Queries are saved to the history store when the keyboard search
 * action fires or a result's detail is opened, and the history is read once when the screen
 * starts.
 */
package com.prirara.gre.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.flowlayout.FlowLayoutManager;
import com.prirara.gre.R;
import com.prirara.gre.adapter.SearchAdapter;
import com.prirara.gre.adapter.SearchHistoryAdapter;
import com.prirara.gre.base.activity.BaseMVPActivity;
import com.prirara.gre.db.search.DemoDBManager;
import com.prirara.gre.entity.WordsBean;
import com.prirara.gre.mvp.contract.SearchContract;
import com.prirara.gre.mvp.presenter.SearchPresenterImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseMVPActivity implements SearchHistoryAdapter.OnHistoryItemClickLiatener, SearchContract.View {
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.historyRcy)
    RecyclerView historyRcy;
    @BindView(R.id.contentRcy)
    RecyclerView contentRcy;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;

    private SearchHistoryAdapter historyAdapter;
    /**
     * Replaced by a new list in initHistory before its adapter is created, so the adapter always
     * holds that newer list.
     */
    private List<String> historyList = new ArrayList<>();
    private List<WordsBean> dataList = new ArrayList<>();
    private SearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), SearchActivity.class);
        context.startActivity(intent);
    }

    protected SearchPresenterImpl createSearchPresenter() {
        return new SearchPresenterImpl(this);
    }

    @Override
    protected void onRetryClicked() {

    }

    @OnClick({R.id.cancel_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The keyboard search action saves the text, even when it is empty, and hides the
        // keyboard, and returning true consumes the action. It does not search by itself, because
        // the results already come from the text watcher; any other action is passed on.
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = String.valueOf(v.getText());
                    DemoDBManager.getInstance().saveSearchHistory(text);
                    closeKeyBord(v);
                    return true;
                }
                return false;
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The three views flip together. An empty box shows the history list and its
                // container and hides the results, and any text does the reverse.
                historyRcy.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
                historyLl.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
                contentRcy.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // A request is sent on every non-empty change, so each keystroke starts a new
                // search.
                if (s.length() != 0) {
                    ((SearchPresenterImpl) presenter).pSearch(String.valueOf(s));
                }
            }
        });

        adapter = new SearchAdapter(this, dataList);
        contentRcy.setLayoutManager(new LinearLayoutManager(this));
        contentRcy.setAdapter(adapter);
        adapter.setOnDetailClickListener(new SearchAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(String id, String name) {
                // Opening a result's detail also saves its name to history, even if the user never
                // pressed the search action.
                WordsDetailsActivity2.startThis(SearchActivity.this,id);
                DemoDBManager.getInstance().saveSearchHistory(name);
            }
        });
        initHistory();
    }

    private void initHistory() {
        historyList = new ArrayList<>();
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        historyAdapter.setOnHistoryItemClickLiatener(this);
        historyRcy.setLayoutManager(new FlowLayoutManager());
        historyRcy.setAdapter(historyAdapter);
        // The entries are loaded after the adapter is attached and then announced with
        // notifyDataSetChanged. Because they are copied once into historyList, searches saved
        // while the screen is open appear only the next time it opens.
        historyList.addAll(DemoDBManager.getInstance().getSearchHistory());
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHistoryItemClick(String text) {
        // setText fires afterTextChanged, so tapping a history item runs a search for it. The
        // cursor then moves to the end of the text.
        searchEdt.setText(text);
        searchEdt.setSelection(text.length());
    }

    @Override
    public void vSearch(List<WordsBean> dataBeans) {
        // The results are replaced, not appended, so the list shows only the latest response.
        dataList.clear();
        dataList.addAll(dataBeans);
        adapter.notifyDataSetChanged();
    }
}
