/*
 * Declares three loads: a paged new-words list, a count and a unit's word details. The View gets a
 * WordsBean list, a String count or a WordsDetailsBean list. Each Model method reports a raw
 * ResponseBody to an Observer.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.WordsBean;
import com.prirara.gre.entity.WordsDetailsBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface NewWordsContract {
    interface View extends BaseContract.BaseView {
        void vNewWordsList(List<WordsBean> words);

        /**
         * The count arrives as a String, so a caller must parse it before doing any arithmetic.
         */
        void vNewWordsCount(String wordCount);

        void vUnitDatails(List<WordsDetailsBean> wordsDetailsBeans);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * pageIndex matches the parameter of mNewWordsList, and the resulting WordsBean page is
         * delivered through vNewWordsList.
         */
        void pNewWordsList(int pageIndex);

        void pNewWordsCount();

        /**
         * It is keyed by unitId, and results arrive as a WordsDetailsBean list through
         * vUnitDatails.
         */
        void pUnitDetails(String unitId);
    }

    interface Model extends BaseContract.BaseModel {
        void mNewWordsList(Observer<ResponseBody> observer, int pageIndex);

        void mNewWordsCount(Observer<ResponseBody> observer);

        void mUnitDetails(Observer<ResponseBody> observer, String unitId);
    }
}
