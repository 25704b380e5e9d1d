/*
 * Loads one word's details by id: pWordsDetails asks WordsDetailsModelImpl2 for a BaseObjectModel
 * of WordsDetailsBean, passes its body to vWordetails on success, and shows the server's message
 * through doPrompt on error.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.WordsDetailsContract2;
import com.prirara.gre.mvp.model.WordsDetailsModelImpl2;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class WordsDetailsPresenterImpl2 extends BasePresenterImpl<WordsDetailsContract2.View, WordsDetailsContract2.Model> implements WordsDetailsContract2.Presenter {

    public WordsDetailsPresenterImpl2(WordsDetailsContract2.View view) {
        super(view);
    }

    @Override
    protected WordsDetailsContract2.Model createModel() {
        return new WordsDetailsModelImpl2();
    }

    @Override
    public void pWordsDetails(String id) {
        // The TypeToken keeps the full generic type, BaseObjectModel<WordsDetailsBean>, which
        // erasure would otherwise lose, so the observer is given the exact type the reply should
        // be read as.
        model.mWordsDetails(new CommonObserver<BaseObjectModel<WordsDetailsBean>>(new TypeToken<BaseObjectModel<WordsDetailsBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<WordsDetailsBean> value) {
                view.vWordetails(value.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        },id);
    }
}
