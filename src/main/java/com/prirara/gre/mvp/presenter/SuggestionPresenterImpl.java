/*
 * Presenter for sending feedback: pFeedBack passes the content and contact strings to the model
 * with an observer. That observer calls vFeedBack on success and shows the error message through
 * doPrompt on failure.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.SuggestionContract;
import com.prirara.gre.mvp.model.SuggestionModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class SuggestionPresenterImpl extends BasePresenterImpl<SuggestionContract.View, SuggestionContract.Model> implements SuggestionContract.Presenter {
    public SuggestionPresenterImpl(SuggestionContract.View view) {
        super(view);
    }

    @Override
    protected SuggestionContract.Model createModel() {
        return createSuggestionModel();
    }

    protected SuggestionContract.Model createSuggestionModel() {
        return new SuggestionModelImpl();
    }

    /**
     * FEEDBACK
     */
    @Override
    public void pFeedBack(String content, String contact) {
        // The untyped BaseObjectModel token is enough here, since the success callback reads
        // nothing from the response. Content and contact follow the observer in that order.
        model.mFeedBack(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel bm) {
                view.vFeedBack();
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.doPrompt(errorMessage);
            }
        }, content, contact);
    }
}
