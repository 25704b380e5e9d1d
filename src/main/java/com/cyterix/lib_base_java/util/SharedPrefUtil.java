/*
 * Wraps one named SharedPreferences file. init must run first to store the application context;
 * open then builds a wrapper for a file name, and the typed put and get methods read and write
 * single keys. Writes use apply, which updates memory at once and saves to disk in the background.
 * Objects are stored as Base64 text of their Java-serialized bytes under ordinary string keys.
 */
package com.cyterix.lib_base_java.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences的封装类
 */
public class SharedPrefUtil {
    private SharedPreferences prefrence;
    public static final String NAME = "GRE";

    private static Context context;

    // Must call at first
    public static void init(Context context) {
        // The application context is kept rather than the one passed in, so this static field
        // holds no shorter-lived context such as an activity.
        SharedPrefUtil.context = context.getApplicationContext();
    }

    public static SharedPrefUtil open(String name) {
        synchronized (SharedPrefUtil.class) {
            // Every call returns a new wrapper; the platform gives back the same SharedPreferences
            // for the same name, so wrappers for one name see each other's writes.
            if(context == null)
                throw new RuntimeException("Must call init(Context context) at first");
            return new SharedPrefUtil(name);
        }
    }

    private SharedPrefUtil(String fileName) {
        prefrence = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value){
        SharedPreferences.Editor mEditor = prefrence.edit();
        mEditor.putString(key, value);
        mEditor.apply();
    }

    public String getString(String key){
        // A missing key reads as "", so a stored empty string cannot be told apart from no value;
        // getEntity relies on this.
        return prefrence.getString(key, "");
    }

    public void putInt(String key, int value){
        SharedPreferences.Editor mEditor = prefrence.edit();
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    public int getInt(String key){
        return prefrence.getInt(key, 0);
    }
    public int getInt(String key, int _default){
        return prefrence.getInt(key, _default);
    }

    public void putBoolean(String key, boolean value){
        SharedPreferences.Editor mEditor = prefrence.edit();
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    public boolean getBoolean(String key){
        return prefrence.getBoolean(key, false);
    }

    // 存储对象
    public void putEntity(String key, Object entity) {
        // Objects that are not Serializable are skipped without notice. A serialization failure is
        // only printed, leaving any older value under the key.
        if (entity instanceof Serializable) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(entity);
                oos.flush();
                oos.close();
                // NO_WRAP keeps the text on one line, and getEntity decodes with the same flag.
                String userStr = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                putString(key, userStr);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获取对象
    public Object getEntity(String key) {
        try {
            String userStr = getString(key);
            // A missing or empty value returns null, and so does any decoding or deserialization
            // failure caught below. Callers must cast the result themselves.
            if(TextUtils.isEmpty(userStr))
                return null;
            byte[] userByte = Base64.decode(userStr, Base64.NO_WRAP);
            ByteArrayInputStream bais = new ByteArrayInputStream(userByte);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void remove(String key){
        SharedPreferences.Editor mEditor = prefrence.edit();
        mEditor.remove(key);
        mEditor.apply();
    }

}
