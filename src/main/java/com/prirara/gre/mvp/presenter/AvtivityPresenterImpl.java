/*
 * Serves the activity screen. pActivityList loads one page of ActivityBean through
 * AvtivityModelImpl and passes the body to vActivitylist. pActApply applies with an activity id
 * and wechatNum, then reports success through vActApply or the message through doPrompt.
 * pActDetails hands a bean straight to the view. Only the first two of these go through the model.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.ActivityBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.AvtivityContract;
import com.prirara.gre.mvp.model.AvtivityModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class AvtivityPresenterImpl extends BasePresenterImpl<AvtivityContract.View, AvtivityContract.Model>
        implements AvtivityContract.Presenter {
    public AvtivityPresenterImpl(AvtivityContract.View view) {
        super(view);
    }

    @Override
    protected AvtivityContract.Model createModel() {
        return new AvtivityModelImpl();
    }

    @Override
    public void pActivityList(int page) {
        // The page number is passed to mActivityList as given, with no check or offset applied
        // here.
        model.mActivityList(new CommonObserver<BaseListModel<ActivityBean>>(new TypeToken<BaseListModel<ActivityBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<ActivityBean> object) {
                handleActivityList(object);
            }

            protected void handleActivityList(BaseListModel<ActivityBean> model) {
                view.vActivitylist(model.body);
            }

            @Override
            public void onError(int code, String msg) {
            }
        }, page);
    }

    @Override
    public void pActApply(String activityId, String wechatNum) {
        // This is the same apply flow as in ActivityDetailsPresenterImpl, sent through this
        // presenter's own AvtivityModelImpl.
        model.mActApply(new CommonObserver<BaseObjectModel>(new TypeToken<BaseObjectModel>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel object) {
                handleApply(object);
            }

            protected void handleApply(BaseObjectModel model) {
                view.vActApply();
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, activityId, wechatNum);
    }

    /**
     * No request is made here; the caller's bean goes to vActDetails at once, on the calling
     * thread.
     */
    @Override
    public void pActDetails(ActivityBean activityBean) {
        view.vActDetails(activityBean);
    }
}
