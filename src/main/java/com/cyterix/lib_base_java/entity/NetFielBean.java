package com.cyterix.lib_base_java.entity;

/**
 * One uploaded file in the upload response. sourcePath is relative to the resource server.
 */
public class NetFielBean {

    private String sourcePath;

    public String getSourcePath() {
        return sourcePath;
    }
}
