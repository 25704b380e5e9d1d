/*
 * Drives the message list and push delivery through Robolectric. One test seeds eight pushes
 * through StandIn, opens the message list from the profile tab, then checks the row layout, the
 * paging and the detail screen. The other feeds JPushInterface.deliver a custom message and then a
 * notification tap, and follows the notification and intent they produce. Both use Host to bring
 * up requested activities and StandInTest's until and text helpers.
 */
package com.prirara.gre;

import static com.prirara.gre.ProfileJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.prirara.gre.ui.activity.MsgDetailActivity;
import com.prirara.gre.ui.activity.MyMsgActivity;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Test;

import standin.StandIn;

/** J41 and J42: the push messages, listed from the 我的 tab, and delivered by the push client. */
public class MessageJobsTest extends StandInTest {
    @Test
    public void messagesListTenAPageAndOpenOne() {
        // Pushes join the messages StandIn already holds. The later total of 15 means seven were
        // held before, the same seven the second test waits for.
        for (int i = 1; i <= 8; i++) {
            StandIn.push("通知 " + i, "第 " + i + " 条消息");
        }
        MyMsgActivity msgs = click(ProfileJobsTest.mine().findViewById(R.id.msg_tv));
        RecyclerView list = msgs.findViewById(R.id.mRecyclerView);
        // Both conditions are needed: getChildAt(0) below is null until the RecyclerView has laid
        // out a row, even once the adapter is filled.
        until("a page of ten", () -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        List<String> row = Host.texts(list.getChildAt(0));
        // title, time (MM-dd HH:mm), text
        assertTrue(row.toString(), row.get(0).startsWith("通知 ") && row.get(1).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Ties the body to its own title. For "通知 5", substring(3) gives "5", so the text must be
        // "第 5 条消息".
        assertEquals("第 " + row.get(0).substring(3) + " 条消息", row.get(2));

        // Scrolling far past the end fires the load-more request; the second page brings the
        // remaining 5 of 15.
        list.scrollBy(0, 100000);
        until("the next page, and no more", () -> list.getAdapter().getItemCount() == 15);
        // Reaching the end a second time must add nothing: after a short page, paging has stopped
        // and the count stays 15.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        Calls.idle(100);
        assertEquals(15, list.getAdapter().getItemCount());

        // Position 14 is the last row, and its ViewHolder exists only after the scroll has been
        // laid out during the idle.
        list.scrollToPosition(14);
        Calls.idle(20);
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(14);
        MsgDetailActivity detail = click(last.itemView.findViewById(R.id.constraintitem_ct));
        // The last row is a message StandIn held before the eight pushes, so the detail screen
        // shows that message's title and content.
        assertEquals("欢迎使用", text(detail, R.id.title_tv));
        assertEquals("开始你的 GRE 背词之旅吧。", text(detail, R.id.content_tv));
    }

    @Test
    public void aPushedMessageIsNotifiedAndATappedOneOpensTheMessages() {
        Context app = Host.app();
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE, "新词库上线啦");
        JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
        // Runs the main looper so the receiver has posted its notification before the manager is
        // read.
        Calls.idle(0);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("GRE", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("新词库上线啦", shadowOf(shown.get(0)).getContentText());
        // getSavedIntent reads the intent wrapped by the PendingIntent without sending it.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MyMsgActivity.class.getName(), open.getComponent().getClassName());

        Bundle tapped = new Bundle();
        tapped.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        JPushInterface.deliver(app, JPushInterface.ACTION_NOTIFICATION_OPENED, tapped);
        Calls.idle(0);
        // The receiver starts the activity from a non-activity context, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK, as checked next.
        Intent started = Host.nextIntent();
        assertEquals(MyMsgActivity.class.getName(), started.getComponent().getClassName());
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Robolectric only records the start, so Host.start builds the activity from the recorded
        // intent.
        Activity msgs = Host.start(started);
        RecyclerView list = msgs.findViewById(R.id.mRecyclerView);
        until("the messages are listed", () -> list.getAdapter().getItemCount() == 7);
    }
}
