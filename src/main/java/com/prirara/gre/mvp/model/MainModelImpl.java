/*
 * Declares no members of its own and relies entirely on BaseModelImpl.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.mvp.contract.MainContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;

public class MainModelImpl extends BaseModelImpl implements MainContract.Model {
}
