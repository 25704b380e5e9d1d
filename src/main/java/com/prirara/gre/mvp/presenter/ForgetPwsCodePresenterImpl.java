/*
 * Wires the forgot-password view to a new ForgetPwsCodeModelImpl through createModel and declares
 * no request methods of its own, so it only does this wiring.
 */
package com.prirara.gre.mvp.presenter;

import com.prirara.gre.mvp.contract.ForgetPwsCodeContract;
import com.prirara.gre.mvp.model.ForgetPwsCodeModelImpl;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

public class ForgetPwsCodePresenterImpl extends BasePresenterImpl<ForgetPwsCodeContract.View, ForgetPwsCodeContract.Model> implements ForgetPwsCodeContract.Presenter {
    public ForgetPwsCodePresenterImpl(ForgetPwsCodeContract.View view) {
        super(view);
    }

    @Override
    protected ForgetPwsCodeContract.Model createModel() {
        return new ForgetPwsCodeModelImpl();
    }
}
