/*
 * Receives JPush broadcasts and acts on each one by its action string. Registration ids and
 * connection changes are only logged. Custom messages and arriving push notifications both post a
 * local notification that opens MyMsgActivity when tapped. Tapping a JPush notification starts
 * MyMsgActivity directly. The notification manager field is fetched again on each post, so no
 * state carries over between broadcasts.
 */
package com.prirara.gre.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirara.gre.R;
import com.prirara.gre.ui.activity.MyMsgActivity;
import com.cyterix.lib_base_java.util.L;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushReceiver";

    /**
     * Reassigned from the context at the start of every processCustomMessage call before it is
     * used.
     */
    private NotificationManager mNotificationManager;

    /**
     * Every notify call passes this same id, so a new message replaces the notification still
     * showing instead of adding a second one.
     */
    private static final int NOTIFICATION_FLAG = 1;

    /**
     * A null extras bundle throws inside printBundle before any branch runs. That exception, and
     * any other, is printed and swallowed, so the receiver never crashes the process.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            L.e(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                L.e(TAG, "[JPushReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                L.e(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // Arriving notifications also go through processCustomMessage, so a local
                // notification carrying the message text is posted as well.
                L.e(TAG, "[JPushReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                L.e(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                //自定义消息发气泡
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                L.e(TAG, "[JPushReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                ActionNotificationOpened(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                L.e(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                L.e(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                L.e(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra for the log. The notification id and the connection flag are
        // read with their own types. EXTRA is parsed as JSON and expanded per key, so the EXTRA
        // {"a":"1","b":"2"} gives the lines "key:cn.jpush.android.EXTRA, value: [a - 1]" and "[b -
        // 2]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA adds no line and is only logged.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    L.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON, the lines added before the failing point stay and the
                    // rest of EXTRA is skipped.
                    L.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for a value that is not a String, so such extras
                // print as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // open MyMsgActivity
    private void ActionNotificationOpened(Context context, Bundle bundle) {
        Intent i = new Intent(context, MyMsgActivity.class);
        // Starting an activity from a receiver's non-Activity context requires the new-task flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    //自定义通知栏
    private void processCustomMessage(Context context, Bundle bundle) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent activityIntent = new Intent(context, MyMsgActivity.class);

        // Tapping any notification posted here opens MyMsgActivity through this intent.
        PendingIntent pi = PendingIntent.getActivity(context, 0, activityIntent, 0);
        //Android o Version
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // From Android O a notification is only shown on a registered channel, so id "8"
                // must match setChannelId below. Registering an existing id again leaves that
                // channel in place.
                NotificationChannel mChannel = new NotificationChannel("8", "消息推送",
                        NotificationManager.IMPORTANCE_DEFAULT);

                mNotificationManager.createNotificationChannel(mChannel);
                Notification notification;
                // The later setSmallIcon call wins, so R.mipmap.ic_log is the icon shown on this
                // path.
                notification = new Notification.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher_background)
                        .setContentTitle("GRE")
                        .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                        .setTicker("新消息")
                        .setContentIntent(pi)
                        .setChannelId("8")
                        .setAutoCancel(false).setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.ic_log)
                        .build();

                // Setting the flag after build overrides the earlier setAutoCancel(false), so
                // tapping dismisses the notification.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;


                mNotificationManager.notify(NOTIFICATION_FLAG, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below Android O no channel is needed, and the small icon stays
            // ic_launcher_background.
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher_background)
                    .setContentTitle("GRE")
                    .setContentText(bundle.getString("cn.jpush.android.MESSAGE"))
                    .setTicker("新消息")
                    .setContentIntent(pi)
                    .build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFICATION_FLAG, notification);
        }
    }

}
