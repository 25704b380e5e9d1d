/*
 * Presenter for word search: pSearch sends the keyword to the model with an observer typed as
 * BaseListModel<WordsBean>. On success it hands the list body to the view's vSearch.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.WordsBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.mvp.contract.SearchContract;
import com.prirara.gre.mvp.model.SearchModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class SearchPresenterImpl extends BasePresenterImpl<SearchContract.View, SearchContract.Model> implements SearchContract.Presenter {
    public SearchPresenterImpl(SearchContract.View view) {
        super(view);
    }

    @Override
    protected SearchContract.Model createModel() {
        return createSearchModel();
    }

    protected SearchContract.Model createSearchModel() {
        return new SearchModelImpl();
    }

    /**
     * Search
     */
    @Override
    public void pSearch(String keyword) {
        // The keyword is passed unchanged after the observer, and the TypeToken subclass keeps the
        // generic list type at runtime so the observer can be given it.
        model.mSearch(new CommonObserver<BaseListModel<WordsBean>>(new TypeToken<BaseListModel<WordsBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<WordsBean> bm) {
                view.vSearch(bm.body);
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        }, keyword);
    }
}
