/*
 * Declares no members of its own and relies entirely on BaseModelImpl.
 */
package com.prirara.gre.mvp.model;

import com.prirara.gre.mvp.contract.OffLineContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;

public class OffLineModelImpl extends BaseModelImpl implements OffLineContract.Model {

}
