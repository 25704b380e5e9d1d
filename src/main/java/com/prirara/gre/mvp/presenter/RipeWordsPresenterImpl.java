/*
 * Presenter for the known-words list: it loads pages of words and removes single words. Each
 * request goes to the model with a CommonObserver that reports the result to the view. The list
 * call delivers the body of a BaseListModel<WordsBean>, while the delete call only signals
 * vRipeDelete and passes no data from the response.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.WordsBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.RipeWordsContract;
import com.prirara.gre.mvp.model.RipeWordsModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class RipeWordsPresenterImpl extends BasePresenterImpl<RipeWordsContract.View, RipeWordsContract.Model> implements RipeWordsContract.Presenter {
    public RipeWordsPresenterImpl(RipeWordsContract.View view) {
        super(view);
    }

    @Override
    protected RipeWordsContract.Model createModel() {
        return createRipeWordsModel();
    }

    protected RipeWordsContract.Model createRipeWordsModel() {
        return new RipeWordsModelImpl();
    }

    /**
     * GET A LIST OF KNOWN WORDS
     */
    @Override
    public void pRipeWordsList(int page) {
        // The page number is forwarded as is after the observer, and only bm.body, the list of
        // words, reaches the view.
        model.mRipeWordsList(new CommonObserver<BaseListModel<WordsBean>>(new TypeToken<BaseListModel<WordsBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<WordsBean> bm) {
                view.vRipeWordsList(bm.body);
            }

            @Override
            public void onError(int code, String errorMessage) {

            }
        }, page);
    }

    /**
     * REMOVE WORDS FROM THE ALREADY-KNOWN LIST
     */
    @Override
    public void pRipeDelete(String wordId) {
        // The raw BaseObjectModel token is enough because the success path reads nothing from the
        // response. On failure the server message is shown through doPrompt.
        model.mRipeDelete(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel bm) {
                view.vRipeDelete();
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        }, wordId);
    }
}
