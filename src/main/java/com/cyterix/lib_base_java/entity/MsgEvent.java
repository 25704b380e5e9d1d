/*
 * Carries an integer event code plus a string-keyed payload map, so one message object can hold an
 * event kind and any values that go with it. The constants are predefined codes for the event
 * field. They all start at 0x00FFA100, so an event built with the no-argument constructor keeps
 * code 0 and matches none of them.
 */
package com.cyterix.lib_base_java.entity;

import java.util.HashMap;
import java.util.Map;

public class MsgEvent {
    private int event;
    public static final int MODIFY_NICK = 0x00FFA100;
    public static final int MODIFY_PHONE = 0x00FFA101;

    public static final int GUIDE_NEXT = 0x00FFA102;
    public static final int GUIDE_SUMBIT = 0x00FFA103;

    public static final int NEW_WORDS_CHANGE = 0x00FFA104;
    public static final int RIPE_WORDS_CHANGE = 0x00FFA105;
    public static final int LEARN_HISTORY = 0x00FFA106;

    public static final int UPDATE_PER = 0x00FFA107;
    public static final int LOGIN_REGISTER = 0x00FFA108;

    public static final int NET_STATUS = 0x00FFA109;

    public static final int SHOW_MODLE = 0x00FFA110;
    public static final int DOWANLOAD_PRO = 0x00FFA111;
    public static final int DOWANLOAD_FINISH = 0x00FFA112;

    public static final int CHOOSE_AREAID = 0x00FFA113;
    public static final int REGIST_FAILED = 0x00FFA114;
    public static final int LOGIN_WX = 0x00FFA115;



    /**
     * Starts empty and is returned as-is by getMap(). setMap() must get a non-null map, because
     * put() and get() call it directly.
     */
    private Map<String, Object> map = new HashMap<>();

    public MsgEvent(){

    }
    public MsgEvent(int event) {
        this.event = event;
    }


    /**
     * Returns this so calls chain, e.g. new MsgEvent(MODIFY_NICK).put("a", 1).put("b", 2) stores
     * two entries. A repeated key overwrites the earlier value.
     */
    public MsgEvent put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Object get(String key) {
        return map.get(key);
    }


    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
