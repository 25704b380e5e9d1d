/*
 * Declares the calls for a unit picker: a paged unit list for a book, two resource-address lookups
 * and a last-unit query. Every Model method takes an Observer for the raw ResponseBody. The View
 * receives either typed beans or a DownloadInfo.
 */
package com.prirara.gre.mvp.contract;

import com.prirara.gre.entity.ChooseUnitBean;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.net.download.DownloadInfo;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface ChooseUnitContract {
    interface View extends BaseContract.BaseView {
        /**
         * vUnitList delivers the ChooseUnitBean list answering pUnitList, whose bookId, page and
         * size match mUnitList's parameters.
         */
        void vUnitList(List<ChooseUnitBean> list);

        /**
         * vResourcesAddress and vResourcesAddress1 both deliver a DownloadInfo, and each pairs
         * with its own Presenter and Model method that takes a single id.
         */
        void vResourcesAddress(DownloadInfo info);

        void vResourcesAddress1(DownloadInfo info);

        /**
         * unitId and unitName come back as given to pLastUnit, after the lastId the server
         * returned.
         */
        void vLastUnit(String lastId, String unitId, String unitName);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pUnitList(String bookId, int page, int size);

        void pResourcesAddress(String id);

        void pResourcesAddress1(String id);

        /**
         * Only unitId reaches mLastUnit; unitName is not part of the model call.
         */
        void pLastUnit(String unitId, String unitName);
    }

    interface Model extends BaseContract.BaseModel {
        void mUnitList(Observer<ResponseBody> observer, String bookId, int page, int size);

        void mResourcesAddress(Observer<ResponseBody> observer, String id);

        void mResourcesAddress1(Observer<ResponseBody> observer, String id);

        void mLastUnit(Observer<ResponseBody> observer, String unitId);
    }
}
