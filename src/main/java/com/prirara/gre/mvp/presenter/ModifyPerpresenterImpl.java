/*
 * Reads and updates the user's profile. pGetUserInfo fetches the current user and gives it to the
 * view. pChangeInfo sends the changed fields as a key-value map. On success it saves the returned
 * token and user through Apphelper before updating the view, so the stored values match what the
 * view is given.
 */
package com.prirara.gre.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.gre.entity.UserBean;
import com.prirara.gre.entity.base.BaseObjectModel;
import com.prirara.gre.helper.Apphelper;
import com.prirara.gre.mvp.contract.ModifyPerContract;
import com.prirara.gre.mvp.model.ModifyPerModelImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

import java.util.Map;

public class ModifyPerpresenterImpl extends BasePresenterImpl<ModifyPerContract.View, ModifyPerContract.Model> implements ModifyPerContract.Presenter{

    public ModifyPerpresenterImpl(ModifyPerContract.View view) {
        super(view);
    }

    @Override
    protected ModifyPerContract.Model createModel() {
        return createModifyPerModel();
    }

    protected ModifyPerContract.Model createModifyPerModel(){
        return new ModifyPerModelImpl();
    }

    @Override
    public void pGetUserInfo() {
        model.mGetUserInfo(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> baseObjectModel) {
                view.vGetUserInfo(baseObjectModel.body);
            }

            // Fetch failures are silent here, unlike pChangeInfo, which prompts with msg.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void pChangeInfo(Map<String, Object> params) {
        model.mChangeInfo(new CommonObserver<BaseObjectModel<UserBean>>(new TypeToken<BaseObjectModel<UserBean>>(){}.getType()) {
            @Override
            protected void onSuccess(BaseObjectModel<UserBean> baseObjectModel) {
                // Expects a non-null body, since getToken is called on it first. The token and
                // user are stored before vChangInfo, so code the view runs from that callback
                // reads the new values from Apphelper.
                Apphelper.putToken(baseObjectModel.body.getToken());
                Apphelper.putUserInfo(baseObjectModel.body);
                view.vChangInfo(baseObjectModel.body);
            }

            @Override
            public void onError(int code, String msg) {
                view.doPrompt(msg);
            }
        },params);
    }
}
