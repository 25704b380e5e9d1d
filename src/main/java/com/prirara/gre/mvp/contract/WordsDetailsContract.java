/*
 * Declares the calls for a word-study screen: saving a record, querying the last unit, loading
 * unit details, saving a word to either of two lists, finishing a unit, a create call, updating a
 * learn record and a today count. Each Presenter method has a Model method that reports a raw
 * ResponseBody to an Observer. Several View callbacks return a String or an int position instead
 * of a bean.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.WordsDetailsBean;
import com.cyterix.lib_base_java.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface WordsDetailsContract {
    interface View extends BaseContract.BaseView {
        void vRecordSave();

        void vLastUnit(String lastId);

        void vUnitDatails(List<WordsDetailsBean> wordsDetailsBeans);

        /**
         * vNewWordsSave and vRipeWordsSave return the pos passed to pNewWordsSave and
         * pRipeWordsSave. mNewWordsSave and mRipeWordsSave take only wordId, so the position is
         * not a parameter of any Model call.
         */
        void vNewWordsSave(int pos);

        void vRipeWordsSave(int pos);

        /**
         * vToFinishUnit hands back a unitId string, the same kind of key that pToFinishUnit takes.
         */
        void vToFinishUnit(String unitId);

        void vCreat(String result);

        void vCountToDay(String count);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pRecordSave(String wordId, String unitId);

        /**
         * The request is keyed by unitId, and the answer carries a lastId.
         */
        void pLastUnit(String unitId);

        void pUnitDetails(String unitId);

        void pNewWordsSave(String wordId, int pos);

        void pRipeWordsSave(String wordId, int pos);

        void pToFinishUnit(String unitId);

        /**
         * pCreat takes no arguments, and its answer returns as a String through vCreat.
         */
        void pCreat();

        /**
         * pLearnRecordUpdate has no View callback of its own, and its Model counterpart takes the
         * same learnId.
         */
        void pLearnRecordUpdate(String learnId);

        /**
         * pCountToDay takes no arguments, and the count arrives through vCountToDay as a String.
         */
        void pCountToDay();
    }

    interface Model extends BaseContract.BaseModel {
        void mRecordSave(Observer<ResponseBody> observer, String wordId, String unitId);

        void mLastUnit(Observer<ResponseBody> observer, String unitId);

        void mUnitDetails(Observer<ResponseBody> observer, String unitId);

        void mNewWordsSave(Observer<ResponseBody> observer, String wordId);

        void mRipeWordsSave(Observer<ResponseBody> observer, String wordId);

        void mToFinishUnit(Observer<ResponseBody> observer, String unitId);

        void mCreat(Observer<ResponseBody> observer);

        void mLearnRecordUpdate(Observer<ResponseBody> observer, String learnId);

        void mCountToDay(Observer<ResponseBody> observer);
    }
}
