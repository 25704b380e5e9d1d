/*
 * Applies for one activity. pActApply forwards the activity id and wechatNum to
 * ActivityDetailsModelImpl and, when the call succeeds, tells the view through vActApply. A
 * failure only shows the message with doPrompt.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.ActivityDetailsContract;
import com.prirara.gre.mvp.model.ActivityDetailsModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class ActivityDetailsPresenterImpl extends BasePresenterImpl<ActivityDetailsContract.View, ActivityDetailsContract.Model>
        implements ActivityDetailsContract.Presenter {
    public ActivityDetailsPresenterImpl(ActivityDetailsContract.View view) {
        super(view);
    }

    @Override
    protected ActivityDetailsContract.Model createModel() {
        return new ActivityDetailsModelImpl();
    }

    @Override
    public void pActApply(String activityId, String wechatNum) {
        model.mActApply(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel object) {
                handleApply(object);
            }

            // This method is declared on the anonymous observer, so its parameter named model
            // shadows the presenter's model field inside it. The response content is not read;
            // only reaching success matters.
            protected void handleApply(BaseObjectModel model) {
                view.vActApply();
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, activityId, wechatNum);
    }
}
