/*
 * Pairs the word-count view with a WordCountModelImpl through the base presenter; it defines no
 * requests of its own, so createModel is its only behaviour.
 */
package com.prirara.gre.mvp.presenter;

import com.prirara.gre.mvp.contract.WordCountContract;
import com.prirara.gre.mvp.model.WordCountModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class WordCountPresenterImpl  extends BasePresenterImpl<WordCountContract.View, WordCountContract.Model> implements WordCountContract.Presenter{


    public WordCountPresenterImpl(WordCountContract.View _view) {
        super(_view);
    }

    @Override
    protected WordCountContract.Model createModel() {
        return new WordCountModelImpl();
    }
}
