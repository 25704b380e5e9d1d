/*
 * Wraps a map so it can be put into a Bundle as Serializable. Serializing it writes out the map,
 * so the map and its values must be Serializable.
 */
package com.prirara.gre.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 让引导页之间通过 Bundle 共用同一个 Map。
 */
public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
