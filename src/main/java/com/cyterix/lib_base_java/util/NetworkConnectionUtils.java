/*
 * Builds Wi-Fi configurations through WifiManager. connectToSocketWifi adds and enables an open
 * network. getWifiConfiguration chooses key management for a named network from the latest scan
 * results and returns the configuration without adding it. SSIDs and keys are wrapped in double
 * quotes, the form WifiConfiguration expects for text values.
 */
package com.cyterix.lib_base_java.util;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class NetworkConnectionUtils {
    @SuppressLint("MissingPermission")
    public static boolean connectToSocketWifi(WifiManager wifiManager, String wifiSSID) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + wifiSSID + "\"";
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        // The first attempt sets WEP key 0 to an empty quoted string. If addNetwork rejects it
        // with -1, a second configuration without that key is tried before giving up.
        wifiConfig.wepKeys[0] = "\"\"";

        int netId = wifiManager.addNetwork(wifiConfig);
        if (netId != -1) {
            // Passing true asks to disable the other configured networks. Success is reported once
            // the network was added, whatever enableNetwork returns.
            wifiManager.enableNetwork(netId, true);
            return true;
        }

        wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + wifiSSID + "\"";
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        netId = wifiManager.addNetwork(wifiConfig);
        if (netId != -1) {
            wifiManager.enableNetwork(netId, true);
            return true;
        }

        return false;
    }

    @SuppressLint("MissingPermission")
    public static WifiConfiguration getWifiConfiguration(WifiManager wifiManager, String wifiSSID, String wifiPsd){
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // 1.设置SSID，记得为 SSID 字符串添加双引号""
        wifiConfiguration.SSID = "\"" + wifiSSID + "\"";
        // 2.得到AccessPoint的capabilities
        List<ScanResult> scanResults = wifiManager.getScanResults();
        // Each scan result whose SSID matches sets key-management bits on the same configuration.
        // With no match, only the SSID is filled in.
        for (ScanResult scanResult : scanResults) {
            if (TextUtils.equals(wifiSSID, scanResult.SSID)) {
                String capabilities = scanResult.capabilities;
                // WEP is checked before WPA, in either letter case. For example,
                // "[WPA2-PSK-CCMP][ESS]" contains "WPA" and gets WPA_PSK with the password, while
                // "[ESS]" alone is treated as an open network.
                if (!capabilities.contains("WEP") && !capabilities.contains("wep")) {
                    if (!capabilities.contains("WPA") && !capabilities.contains("wpa")) {
                        // 不需要密码验证
                        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    } else {
                        // WPA验证
                        wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                        //密码一定要加双引号
                        wifiConfiguration.preSharedKey = "\"" + wifiPsd + "\"" ;
                    }
                } else {
                    // WEP验证
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    //密码一定要加双引号
                    wifiConfiguration.wepKeys[0] = "\"" + wifiPsd + "\"" ;
                    // WEP keeps key management NONE, stores the password as key 0 and selects that
                    // key for transmitting.
                    wifiConfiguration.wepTxKeyIndex = 0;
                }
            }
        }
        return wifiConfiguration;
    }
}
