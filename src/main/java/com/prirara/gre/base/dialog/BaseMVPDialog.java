package com.prirara.gre.base.dialog;

import com.cyterix.lib_base_java.entity.NetFielBean;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.util.ToastUtil;

import java.util.List;

/**
 * Dialog with its own presenter. Loading and login prompts go to the host activity when it is a
 * BaseView; subclasses implement vDownload and vDownloadFail.
 */
public abstract class BaseMVPDialog extends BaseCenterDialog implements BaseContract.BaseView {
    /**
     * Created while the object is constructed, before any view exists.
     */
    protected BaseContract.BasePresenter presenter = createPresenter();

    protected abstract BaseContract.BasePresenter createPresenter();

    private BaseContract.BaseView host() {
        return getActivity() instanceof BaseContract.BaseView ? (BaseContract.BaseView) getActivity() : null;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void upLoadFiels(List<NetFielBean> data) {

    }

    @Override
    public void upLoadFielsFail(String msg) {

    }

    @Override
    public void showLoadDialog() {
        if (host() != null) {
            host().showLoadDialog();
        }
    }

    @Override
    public void hideLoadDialog() {
        if (host() != null) {
            host().hideLoadDialog();
        }
    }

    @Override
    public void doPrompt(String contnet) {
        ToastUtil.getInstance().showNormal(mContext, contnet);
    }

    @Override
    public void onNoLogin() {
        if (host() != null) {
            host().onNoLogin();
        }
    }

    @Override
    public void onNetError(String er) {
        hideLoadDialog();
        doPrompt("网络连接失败");
    }
}
