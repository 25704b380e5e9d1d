/*
 * Relays the unit-choosing screen's requests to the model and hands results back to the view. Each
 * public method builds an anonymous CommonObserver, passes it a Gson TypeToken for the full
 * generic response type, and gives it to the matching model method along with the caller's
 * arguments. On success the response body goes to a view callback; on failure the message goes to
 * doPrompt. createModel supplies the ChooseUnitModelImpl used as model.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.ChooseUnitBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.ChooseUnitContract;
import com.prirara.gre.mvp.model.ChooseUnitModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;
import com.cyterix.lib_base_java.net.download.DownloadInfo;
import com.cyterix.lib_base_java.util.L;

public class ChooseUnitPresenterImpl extends BasePresenterImpl<ChooseUnitContract.View, ChooseUnitContract.Model> implements ChooseUnitContract.Presenter {


    public ChooseUnitPresenterImpl(ChooseUnitContract.View view) {
        super(view);
    }

    @Override
    protected ChooseUnitContract.Model createModel() {
        return new ChooseUnitModelImpl();
    }

    /**
     * page and size go to the model unchanged; no paging state is kept here, so the caller tracks
     * which page it asked for.
     */
    @Override
    public void pUnitList(String bookId, int page, final int size) {

        // The anonymous TypeToken subclass keeps the full type BaseListModel<ChooseUnitBean> at
        // runtime, which erasure would otherwise lose, and the observer is given that Type.
        model.mUnitList(new CommonObserver<BaseListModel<ChooseUnitBean>>(
                new TypeToken<BaseListModel<ChooseUnitBean>>() {
                }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<ChooseUnitBean> t) {
                view.vUnitList(t.body);
            }

            @Override
            public void onError(int code, String msg) {
                // Only the message reaches the view; the numeric error code is dropped.
                view.doPrompt(msg);
            }

        }, bookId, page, size);

    }

    /**
     * pResourcesAddress and pResourcesAddress1 differ only in which model call and which view
     * callback they use; both take sourseId and expect a DownloadInfo body.
     */
    @Override
    public void pResourcesAddress(final String sourseId) {
        model.mResourcesAddress(new CommonObserver<BaseObjectModel<DownloadInfo>>(new TypeToken<BaseObjectModel<DownloadInfo>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<DownloadInfo> t) {
                view.vResourcesAddress(t.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, sourseId);
    }

    @Override
    public void pResourcesAddress1(final String sourseId) {
        model.mResourcesAddress1(new CommonObserver<BaseObjectModel<DownloadInfo>>(new TypeToken<BaseObjectModel<DownloadInfo>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<DownloadInfo> t) {
                view.vResourcesAddress1(t.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        }, sourseId);
    }

    @Override
    public void pLastUnit(final String unitId, final String unitName) {
        // Only unitId goes to the model. unitName is held by the observer and handed back to the
        // view with the result.
        model.mLastUnit(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> t) {
                // Both outcomes are logged through L.e under this class name as tag.
                L.e("ChooseUnitPresenterImpl", "onSuccess");
                // unitId and unitName are the values captured from this call, so the view can tie
                // the returned string to the unit that was chosen.
                view.vLastUnit(t.body, unitId, unitName);
            }

            @Override
            public void onError(int code, String msg) {
                L.e("ChooseUnitPresenterImpl", "onError->" + msg);
                view.doPrompt(msg);
            }
        }, unitId);

    }


}
