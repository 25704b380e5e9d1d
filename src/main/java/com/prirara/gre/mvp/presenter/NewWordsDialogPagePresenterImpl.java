/*
 * Builds the model for the new-words dialog page and adds no requests. createModel delegates to
 * createNewWordsDialogPageModel, so a subclass can swap in another
 * NewWordsDialogPageContract.Model.
 */
package com.prirara.gre.mvp.presenter;

import com.prirara.gre.mvp.contract.NewWordsDialogPageContract;
import com.prirara.gre.mvp.model.NewWordsDialogPageModelImpl;
import com.cyterix.lib_base_java.mvp.BaseContract;
import com.cyterix.lib_base_java.mvp.BasePresenterImpl;

/**
 * Extends the raw BasePresenterImpl, so view and model are not typed to this contract.
 */
public class NewWordsDialogPagePresenterImpl extends BasePresenterImpl implements NewWordsDialogPageContract.Presenter {
    public NewWordsDialogPagePresenterImpl(NewWordsDialogPageContract.View view) {
        super(view);
    }

    @Override
    protected BaseContract.BaseModel createModel() {
        return createNewWordsDialogPageModel();
    }

    protected NewWordsDialogPageContract.Model createNewWordsDialogPageModel(){
        return new NewWordsDialogPageModelImpl();
    }
}
