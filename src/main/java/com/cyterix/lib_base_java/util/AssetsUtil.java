/*
 * Reads a text file from the app's assets into one string.
 */
package com.cyterix.lib_base_java.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtil {
    public static String getJsonStr(String name, Context context){

        StringBuilder stringBuilder=new StringBuilder();

        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(name)));
            String line;
            // Lines are joined with no separator, so "a\nb" comes back as "ab". On an I/O error,
            // such as a missing asset, the text read so far is returned, possibly "".
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
