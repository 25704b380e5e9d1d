/*
 * Loads push messages one page at a time, passing page and pageSize straight to the model. The
 * view's load dialog is hidden whichever way the request ends. Only on success is the list body
 * delivered through vPushList.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.PushListBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.mvp.contract.MyMsgContract;
import com.prirara.gre.mvp.model.MyMsgModelImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class MyMsgPresenterImpl extends BasePresenterImpl<MyMsgContract.View, MyMsgContract.Model> implements MyMsgContract.Presenter {

    public MyMsgPresenterImpl(MyMsgContract.View view) {
        super(view);
    }

    @Override
    protected MyMsgContract.Model createModel() {
        return createMyMsgModel();
    }

    protected MyMsgContract.Model createMyMsgModel(){
        return new MyMsgModelImpl();
    }

    @Override
    public void pPushList(int page,int pageSize) {
        model.mPushList(new CommonObserver<BaseListModel<PushListBean>>(new TypeToken<BaseListModel<PushListBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseListModel<PushListBean> pushListBeanBaseListModel) {
                // The dialog is hidden before vPushList, so it is already gone when vPushList
                // runs.
                view.hideLoadDialog();
                view.vPushList(pushListBeanBaseListModel.body);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the dialog is the only thing touched, and no message is shown.
                view.hideLoadDialog();
            }
        },page,pageSize);
    }
}
