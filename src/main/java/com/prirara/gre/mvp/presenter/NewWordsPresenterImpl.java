/*
 * Presenter for the new-words screen: each public method builds a typed CommonObserver and hands
 * it to the model, and the observer's callbacks push the response body back to the view. The
 * TypeToken anonymous subclass captures the full generic type, such as BaseListModel<WordsBean>,
 * which erasure would otherwise drop. Listing a page, fetching the count and loading a unit's
 * words are independent calls that share only the model and view held by the base presenter.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.WordsBean;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.NewWordsContract;
import com.prirara.gre.mvp.model.NewWordsModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class NewWordsPresenterImpl extends BasePresenterImpl<NewWordsContract.View, NewWordsContract.Model> implements NewWordsContract.Presenter {
    public NewWordsPresenterImpl(NewWordsContract.View view) {
        super(view);
    }

    @Override
    protected NewWordsContract.Model createModel() {
        return createNewWordsModel();
    }

    protected NewWordsContract.Model createNewWordsModel() {
        return new NewWordsModelImpl();
    }

    /**
     * GET A LIST OF NEW WORDS
     */
    @Override
    public void pNewWordsList(int page) {
        // The page number follows the observer and is passed on unchanged; the view gets the list
        // body, not the wrapper.
        model.mNewWordsList(new CommonObserver<BaseListModel<WordsBean>>(new TypeToken<BaseListModel<WordsBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<WordsBean> bm) {
                // The loading dialog is closed in both the success and the error callback of this
                // request, unlike the count and unit requests, which never touch it.
                view.hideLoadDialog();
                view.vNewWordsList(bm.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.hideLoadDialog();
            }
        }, page);
    }

    /**
     * GET NUMBER OF NEW WORDS
     */
    @Override
    public void pNewWordsCount() {
        model.mNewWordsCount(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> bm) {
                view.vNewWordsCount(bm.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        });
    }

    /**
     * GET A DETAIL OF THE UNIT LIST
     */
    @Override
    public void pUnitDetails(String unitId) {
        model.mUnitDetails(new CommonObserver<BaseListModel<WordsDetailsBean>>(new TypeToken<BaseListModel<WordsDetailsBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<WordsDetailsBean> bm) {
                view.vUnitDatails(bm.body);
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        }, unitId);
    }
}
