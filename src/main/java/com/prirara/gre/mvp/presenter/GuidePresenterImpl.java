/*
 * Sends the guide data map built by the view to the model and reports back. On success the view's
 * vSaveGuide is called with no data; on failure the message goes to doPrompt.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.GuideContract;
import com.prirara.gre.mvp.model.GuideModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import java.util.Map;

public class GuidePresenterImpl extends BasePresenterImpl<GuideContract.View, GuideContract.Model> implements GuideContract.Presenter {

    public GuidePresenterImpl(GuideContract.View view) {
        super(view);
    }

    @Override
    protected GuideContract.Model createModel() {
        return new GuideModelImpl();
    }


    @Override
    public void pSaveGuide(Map<String, Object> map) {
        // A raw BaseObjectModel is enough because the response body is never read; only whether
        // the call succeeded matters.
        model.mSaveGuide(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {

            @Override
            protected void onSuccess(BaseObjectModel t) {
                showSaveGuide(t);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }

            protected void showSaveGuide(BaseObjectModel t) {
                view.vSaveGuide();
            }
        }, map);
    }

}
