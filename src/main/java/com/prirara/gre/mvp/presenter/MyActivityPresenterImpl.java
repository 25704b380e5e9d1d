/*
 * Lists the user's activities page by page and routes a chosen activity to its detail view.
 * pActivityList fetches a page from the model and passes the list body to vActivitylist.
 * pActDetails makes no request and hands the given ActivityBean straight back to the view.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.ActivityBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.mvp.contract.MyActivityContract;
import com.prirara.gre.mvp.model.MyActivityModelImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class MyActivityPresenterImpl extends BasePresenterImpl<MyActivityContract.View, MyActivityContract.Model> implements MyActivityContract.Presenter {

    public MyActivityPresenterImpl(MyActivityContract.View view) {
        super(view);
    }

    @Override
    protected MyActivityContract.Model createModel() {
        return createMyActivityModel();
    }

    protected MyActivityContract.Model createMyActivityModel(){
        return new MyActivityModelImpl();
    }


    @Override
    public void pActivityList(int page) {
        model.mActivityList(new CommonObserver<BaseListModel<ActivityBean>>(new TypeToken<BaseListModel<ActivityBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseListModel<ActivityBean> activityBeanBaseListModel) {
                view.vActivitylist(activityBeanBaseListModel.body);
            }

            // A failed page load is dropped without any view call.
            @Override
            public void onError(int code, String msg) {

            }
        },page);
    }


    @Override
    public void pActDetails(ActivityBean activityBean) {
        // The same object is passed through unchanged, with no null check.
        view.vActDetails(activityBean);
    }
}
