/*
 * Handles two answer requests. pGetSubs loads the AnswerBean list for a unit and hands its body to
 * vGetSubs. pSumbitResult sends the id, score, time and total, and passes the returned string to
 * vSumbitResult. Both requests go through AnswerModelImpl with a CommonObserver typed to match the
 * expected reply, and both send any error message to view.doPrompt.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.AnswerBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.AnswerContract;
import com.prirara.gre.mvp.model.AnswerModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class AnswerPresenrerImpl extends BasePresenterImpl<AnswerContract.View, AnswerContract.Model>
        implements AnswerContract.Presenter {

    public AnswerPresenrerImpl(AnswerContract.View view) {
        super(view);
    }

    @Override
    protected AnswerContract.Model createModel() {
        return new AnswerModelImpl();
    }

    @Override
    public void pGetSubs(String unitId) {
        // CommonObserver is given BaseListModel<AnswerBean> as its type, so onSuccess receives the
        // list wrapper. handleSubs passes only its body, and the view gets it as-is, whatever its
        // length.
        model.mGetSubs(new CommonObserver<BaseListModel<AnswerBean>>(new TypeToken<BaseListModel<AnswerBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<AnswerBean> object) {
                handleSubs(object);
            }

            protected void handleSubs(BaseListModel<AnswerBean> model) {
                view.vGetSubs(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, unitId);
    }

    @Override
    public void pSumbitResult(String id, int score, long time, int total) {
        // score, time and total are forwarded as given. The String body from the server is handed
        // straight to vSumbitResult.
        model.mSumbitReslut(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> object) {
                handleSubmitResult(object);
            }

            protected void handleSubmitResult(BaseObjectModel<String> model) {
                view.vSumbitResult(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, id, score, time, total);
    }
}
