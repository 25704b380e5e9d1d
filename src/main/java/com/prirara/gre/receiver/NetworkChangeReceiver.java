/*
 * Maps the current active network to a status code and posts it on RxBus to whoever listens for
 * NET_STATUS.
 */
package com.prirara.gre.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyterix.lib_base_java.entity.MsgEvent;
import com.cyterix.lib_base_java.net.RxBus;

/**
 * 网络变化广播：发出 NET_STATUS 事件，"status" 为 1 运营商网络，0 无网络，2 Wi-Fi
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int status;
        // A missing ConnectivityManager, no active network or one not yet connected all count as
        // offline; any connected type other than mobile, not only Wi-Fi, yields 2.
        if (info == null || !info.isConnected()) {
            status = 0;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            status = 1;
        } else {
            status = 2;
        }
        RxBus.getInstance().post(new MsgEvent(MsgEvent.NET_STATUS).put("status", status));
    }
}
