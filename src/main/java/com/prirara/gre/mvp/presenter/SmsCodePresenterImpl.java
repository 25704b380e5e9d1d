/*
 * Presenter that requests an SMS code for a phone, type and area code and returns the body string
 * to the view's vSmsCode. On failure it does more than prompt the view: it also posts the error as
 * a MsgEvent on the RxBus singleton, then closes the loading dialog.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.mvp.contract.SmsCodeContract;
import com.prirara.gre.mvp.model.SmsCodeModelImpl;
import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;
import com.cyterix.lib_base_java.net.RxBus;

public class SmsCodePresenterImpl extends BasePresenterImpl<SmsCodeContract.View, SmsCodeContract.Model> implements SmsCodeContract.Presenter {
    public SmsCodePresenterImpl(SmsCodeContract.View view) {
        super(view);
    }

    @Override
    protected SmsCodeContract.Model createModel() {
        return createSmsCodeModel();
    }

    protected SmsCodeContract.Model createSmsCodeModel() {
        return new SmsCodeModelImpl();
    }

    /**
     * SEND SMS CODE
     */
    @Override
    public void pSmsCode(String phone, int type, String areaCode) {
        model.mSmsCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<String> bm) {
                view.vSmsCode(bm.body);
            }

            @Override
            public void onError(int code, String errorMessage) {
                view.doPrompt(errorMessage);
                // The failure is posted as a MsgEvent of type REGIST_FAILED, whose "msg" entry
                // carries the same errorMessage shown in the prompt. The event is posted before
                // the loading dialog is closed.
                MsgEvent event = new MsgEvent(MsgEvent.REGIST_FAILED);
                event.put("msg", errorMessage);
                RxBus.getInstance().post(event);
                view.hideLoadDialog();
            }
        }, phone, type, areaCode);
    }
}
