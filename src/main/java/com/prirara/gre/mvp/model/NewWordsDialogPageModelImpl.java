/*
 * Declares no members of its own, so all of its behaviour comes from BaseModelImpl.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.mvp.contract.NewWordsDialogPageContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;

public class NewWordsDialogPageModelImpl extends BaseModelImpl implements NewWordsDialogPageContract.Model {

}
