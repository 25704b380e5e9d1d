package com.prirara.gre.mvp.presenter;

import com.prirara.gre.entity.BannerBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.mvp.contract.HomeContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import java.lang.reflect.Type;

/**
 * Banner observer. Success passes the list body to vBannerData, and errors are ignored.
 */
class HomePresenterImpl$2 extends BasePresenterImpl<HomeContract.View, HomeContract.Model>.CommonObserver<BaseListModel<BannerBean>> {
    final HomePresenterImpl presenter;

    HomePresenterImpl$2(final HomePresenterImpl presenter, final Type type) {
        // The qualified super call binds the inner CommonObserver to this presenter.
        presenter.super(type);
        this.presenter = presenter;
    }

    protected void showBannerData(final BaseListModel<BannerBean> baseListModel) {
        ((HomeContract.View)this.presenter.mView).vBannerData(baseListModel.body);
    }

    @Override
    public void onError(final int code, final String msg) {
    }

    @Override
    protected void onSuccess(final BaseListModel<BannerBean> o) {
        this.showBannerData(o);
    }
}
