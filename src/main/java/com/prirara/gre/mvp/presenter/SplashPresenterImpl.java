/*
 * Presenter for the splash screen that only binds the view to a SplashModelImpl through the base
 * presenter. It issues no requests, and createSplashModel is the overridable point for supplying a
 * different model.
 */
package com.prirara.gre.mvp.presenter;

import com.prirara.gre.mvp.contract.SplashContract;
import com.prirara.gre.mvp.model.SplashModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class SplashPresenterImpl extends BasePresenterImpl<SplashContract.View, SplashContract.Model> implements SplashContract.Presenter {
    public SplashPresenterImpl(SplashContract.View view) {
        super(view);
    }

    @Override
    protected SplashContract.Model createModel() {
        return createSplashModel();
    }

    protected SplashContract.Model createSplashModel() {
        return new SplashModelImpl();
    }
}
