/*
 * Pairs a file path with a local flag; list uploads send only local entries.
 */
package com.cyterix.lib_base_java.entity;

public class FielBean {
    public FielBean() {
    }

    public FielBean(String path, boolean isLocal) {
        this.path = path;
        this.isLocal = isLocal;
    }

    public String path;
    public boolean isLocal = false;

}
