/*
 * Supplies the main screen's model and nothing else: createModel delegates to createMainModel,
 * which a subclass can override, and the presenter adds no requests of its own.
 */
package com.prirara.gre.mvp.presenter;

import com.prirara.gre.mvp.contract.MainContract;
import com.prirara.gre.mvp.model.MainModelImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class MainPresenterImpl extends BasePresenterImpl implements MainContract.Presenter {

    public MainPresenterImpl(MainContract.View view) {
        super(view);
    }

    @Override
    protected BaseContract.BaseModel createModel() {
        return createMainModel();
    }

    protected MainContract.Model createMainModel() {
        return new MainModelImpl();
    }

}
