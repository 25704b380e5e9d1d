/*
 * Ties the answer-finish view to a new AnswerFinishModelImpl through createModel. It declares no
 * request methods of its own, so the view gets no calls from this class.
 */
package com.prirara.gre.mvp.presenter;

import com.prirara.gre.mvp.contract.AnswerFinishContract;
import com.prirara.gre.mvp.model.AnswerFinishModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class AnswerFinishPresenterImpl extends BasePresenterImpl<AnswerFinishContract.View, AnswerFinishContract.Model>
        implements AnswerFinishContract.Presenter {

    public AnswerFinishPresenterImpl(AnswerFinishContract.View view) {
        super(view);
    }

    @Override
    protected AnswerFinishContract.Model createModel() {
        return new AnswerFinishModelImpl();
    }
}
