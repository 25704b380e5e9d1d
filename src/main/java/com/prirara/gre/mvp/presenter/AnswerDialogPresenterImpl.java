/*
 * Saves words from the answer dialog. pNewWordsSave sends the words string through
 * AnswerDialogModelImpl, then calls view.vNewWordsSave once the request succeeds, or view.doPrompt
 * with the message if it fails. No response data reaches the view.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.AnswerDialogContract;
import com.prirara.gre.mvp.model.AnswerDialogModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class AnswerDialogPresenterImpl extends BasePresenterImpl<AnswerDialogContract.View, AnswerDialogContract.Model>
        implements AnswerDialogContract.Presenter {

    public AnswerDialogPresenterImpl(AnswerDialogContract.View view) {
        super(view);
    }

    @Override
    protected AnswerDialogContract.Model createModel() {
        return new AnswerDialogModelImpl();
    }

    @Override
    public void pNewWordsSave(String words) {
        model.mNewWordsSave(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel object) {
                handleNewWordsSave(object);
            }

            // The parsed BaseObjectModel is ignored here; the view is told only that the save went
            // through.
            protected void handleNewWordsSave(BaseObjectModel model) {
                view.vNewWordsSave();
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, words);
    }
}
