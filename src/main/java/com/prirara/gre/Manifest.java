/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a constant.
 */
package com.prirara.gre;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.prirara.gre.permission.JPUSH_MESSAGE";
    }
}
