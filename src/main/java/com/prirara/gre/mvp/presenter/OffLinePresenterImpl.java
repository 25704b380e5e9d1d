/*
 * Presenter for the offline screen that only binds its view to an OffLineModelImpl through the
 * base presenter. It defines no requests of its own, and the model comes from a factory method
 * that subclasses can override.
 */
package com.prirara.gre.mvp.presenter;

import com.prirara.gre.mvp.contract.OffLineContract;
import com.prirara.gre.mvp.model.OffLineModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class OffLinePresenterImpl extends BasePresenterImpl<OffLineContract.View, OffLineContract.Model> implements OffLineContract.Presenter {
    public OffLinePresenterImpl(OffLineContract.View view) {
        super(view);
    }

    @Override
    protected OffLineContract.Model createModel() {
        return createOffLineModel();
    }

    protected OffLineContract.Model createOffLineModel() {
        return new OffLineModelImpl();
    }
}
