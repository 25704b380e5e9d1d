/*
 * Loads the two data sets of the personal page, statistics and user info, through the model made
 * by createMineModel. Each request wraps a CommonObserver that receives the generic reply type
 * through a Gson TypeToken. On success, only the reply's body is passed to the matching view
 * method. The two calls don't depend on each other and can run in either order.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.StatisticalInfo;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.MineContract;
import com.prirara.gre.mvp.model.MineModelImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class  MinePresenterImpl extends BasePresenterImpl<MineContract.View, MineContract.Model> implements MineContract.Presenter{

    public MinePresenterImpl(MineContract.View view) {
        super(view);
    }

    @Override
    protected MineContract.Model createModel() {
        return createMineModel();
    }

    /**
     * An override may return another MineContract.Model, which both request methods then use.
     */
    protected MineContract.Model createMineModel(){
        return new MineModelImpl();
    }

    @Override
    public void pStatistical() {
        // The statistics body is forwarded to vStatiscal as it is, with no check on it.
        model.mStatistical(new CommonObserver<BaseObjectModel<StatisticalInfo>>(new TypeToken<BaseObjectModel<StatisticalInfo>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<StatisticalInfo> baseObjectModel) {
                view.vStatiscal(baseObjectModel.body);
            }

            // Both error handlers in this class are empty, so a failed request makes no view call
            // at all.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void pGetUserInfo() {
        model.mGetUserInfo(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> userBeanBaseObjectModel) {
                view.vGetUserInfo(userBeanBaseObjectModel.body);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
