package com.prirara.gre.mvp.model;

import com.prirara.gre.mvp.contract.SplashContract;
import com.cyterix.lib_base_java.mvp.BaseModelImpl;

/**
 * Declares no members of its own and relies wholly on BaseModelImpl.
 */
public class SplashModelImpl extends BaseModelImpl implements SplashContract.Model {

    
}
