/*
 * Declares no members of its own and relies wholly on BaseModelImpl.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.mvp.contract.WordCountContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;

public class WordCountModelImpl extends BaseModelImpl implements WordCountContract.Model {

}
