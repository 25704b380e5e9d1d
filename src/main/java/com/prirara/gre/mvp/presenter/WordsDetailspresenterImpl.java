/*
 * Backs the word-study screen with one request per presenter method, each sent through
 * WordsDetailsModelImpl and answered by a CommonObserver whose TypeToken names the expected reply
 * shape. Replies with data pass their body to a matching view callback: a unit's word list,
 * today's count, the result of pCreat, the last or finished unit. The save calls only report
 * success, and the position they carry never reaches the model; it is echoed back so the view
 * knows which item the result belongs to. Most methods prompt the server message on error, while
 * pRecordSave, pLastUnit and pToFinishUnit drop errors silently.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.WordsDetailsBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.WordsDetailsContract;
import com.prirara.gre.mvp.model.WordsDetailsModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class WordsDetailspresenterImpl extends BasePresenterImpl<WordsDetailsContract.View, WordsDetailsContract.Model> implements WordsDetailsContract.Presenter {
    public WordsDetailspresenterImpl(WordsDetailsContract.View _view) {
        super(_view);
    }

    @Override
    protected WordsDetailsContract.Model createModel() {
        return new WordsDetailsModelImpl();
    }

    @Override
    public void pUnitDetails(String unit_id) {
        // The reply is a list model, unlike the object models used elsewhere here, and its body
        // goes to vUnitDatails as is.
        model.mUnitDetails(new CommonObserver<BaseListModel<WordsDetailsBean>>(new TypeToken<BaseListModel<WordsDetailsBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<WordsDetailsBean> value) {
                view.vUnitDatails(value.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, unit_id);
    }

    /**
     * word_ids is passed to the model as one string; the reply body is never read, so the raw
     * BaseObjectModel type is enough.
     */
    @Override
    public void pNewWordsSave(String word_ids, int position) {
        model.mNewWordsSave(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel value) {
                view.vNewWordsSave(position);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, word_ids);
    }


    /**
     * Same as pNewWordsSave but through mRipeWordsSave and vRipeWordsSave; position again stays
     * local to this call.
     */
    @Override
    public void pRipeWordsSave(String word_ids, int position) {
        model.mRipeWordsSave(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel value) {
                view.vRipeWordsSave(position);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, word_ids);
    }


    /**
     * Only success reaches the view; a failed record save is ignored with no prompt.
     */
    @Override
    public void pRecordSave(String word_id, String unit_id) {
        model.mRecordSave(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel value) {
                view.vRecordSave();
            }

            @Override
            public void onError(int code, String msg) {
            }
        }, word_id, unit_id);
    }


    @Override
    public void pCountToDay() {
        // The body is a plain string handed straight to vCountToDay; no parsing into a number
        // happens here.
        model.mCountToDay(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> value) {
                view.vCountToDay(value.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }

    /**
     * Success has no effect here; only a failure is visible, through doPrompt.
     */
    @Override
    public void pLearnRecordUpdate(String learn_id) {
        model.mLearnRecordUpdate(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel value) {
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, learn_id);
    }


    @Override
    public void pCreat() {
        model.mCreat(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> value) {
                view.vCreat(value.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        });
    }


    /**
     * Both this and pToFinishUnit ignore errors, so the view hears only of success, with the body
     * string passed as is.
     */
    @Override
    public void pLastUnit(String unit_id) {
        model.mLastUnit(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            protected void onSuccess(BaseObjectModel<String> value) {
                view.vLastUnit(value.body);
            }
        }, unit_id);
    }



    @Override
    public void pToFinishUnit(String unit_id) {
        model.mToFinishUnit(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            protected void onSuccess(BaseObjectModel<String> value) {
                view.vToFinishUnit(value.body);
            }
        }, unit_id);
    }
}
