/*
 * Fetches one page of learning records for the learn-finish screen. pLearnRecordList asks the
 * model, built by the overridable createLearnFinishModel factory, to load the given page, then
 * hands the list body of the reply to the view.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.WordsBean;
import com.prirara.gre.entity.base.BaseListModel;
import com.prirara.gre.mvp.contract.LearnFinishContract;
import com.prirara.gre.mvp.model.LearnFinishModelImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class LearnFinishPresebterImpl extends BasePresenterImpl<LearnFinishContract.View, LearnFinishContract.Model> implements LearnFinishContract.Presenter {

    public LearnFinishPresebterImpl(LearnFinishContract.View view) {
        super(view);
    }

    @Override
    protected LearnFinishContract.Model createModel() {
        return createLearnFinishModel();
    }

    /**
     * Subclasses may override this to supply another LearnFinishContract.Model, which
     * pLearnRecordList then uses.
     */
    protected LearnFinishContract.Model createLearnFinishModel() {
        return new LearnFinishModelImpl();
    }


    @Override
    public void pLearnRecordList(int page) {
        // The anonymous TypeToken subclass keeps the full generic type BaseListModel<WordsBean>,
        // which erasure would drop from a class literal. Only the body reaches the view.
        model.mLearnRecordList(new CommonObserver<BaseListModel<WordsBean>>(new TypeToken<BaseListModel<WordsBean>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseListModel<WordsBean> baseListModel) {
                view.vLearnRecordList(baseListModel.body);
            }

            // Failures are ignored here, so the view gets no call when the request fails.
            @Override
            public void onError(int code, String msg) {
            }
        }, page);
    }
}
