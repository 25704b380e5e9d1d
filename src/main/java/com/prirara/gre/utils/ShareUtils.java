/*
 * Shares a web page link to one of four targets and reports the outcome through ShareInterface.
 * WeChat friends and Moments go through the WeChat SDK with an optional thumbnail made from
 * imagePath; QQ and Weibo get a plain-text send intent aimed at their package, and imagePath is
 * not used for them. Success is reported as soon as the request is handed off, before any reply
 * about whether the user finished sharing.
 */
package com.prirara.gre.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.cyterix.lib_base_java.global.GlobalApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 分享网页：微信好友、朋友圈走微信SDK（截图作缩略图）；QQ、微博交给已安装的客户端，没有客户端时分享失败
 */
public class ShareUtils {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Side length in pixels of the square thumbnail sent to WeChat.
     */
    private static final int THUMB_SIZE = 120;

    private ShareInterface shareInterface;

    public ShareUtils(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    public void doWechat(String title, String content, String url, String imagePath) {
        shareWechat(title, content, url, imagePath, SendMessageToWX.Req.WXSceneSession);
    }

    public void doWechatMoment(String title, String content, String url, String imagePath) {
        shareWechat(title, content, url, imagePath, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void doQQ(String title, String content, String url, String imagePath) {
        shareToApp("com.tencent.mobileqq", title, content, url);
    }

    public void doSina(String title, String content, String url, String imagePath) {
        shareToApp("com.sina.weibo", title, content, url);
    }

    private void shareWechat(String title, String content, String url, String imagePath, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(GlobalApplication.getContext(), WX_APP_ID, true);
        // Without WeChat installed the share fails at once, before any registration.
        if (!api.isWXAppInstalled()) {
            shareInterface.shareFailed();
            return;
        }
        // The app id is registered before sendReq, using the same id the API object was created
        // with.
        api.registerApp(WX_APP_ID);
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = content;
        Bitmap thumb = thumb(imagePath);
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp keeps each transaction id distinct between requests.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        if (api.sendReq(req)) {
            shareInterface.shareSuccess();
        } else {
            shareInterface.shareFailed();
        }
    }

    /**
     * 截图可能很长，先按比例缩小再居中裁成方形缩略图
     */
    private static Bitmap thumb(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // The bounds-only pass reads the size without allocating pixels; an unreadable file leaves
        // nonpositive sizes, so null is returned and the share goes out without a thumbnail.
        int side = Math.min(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        // Example: a 1080x5000 screenshot gives side 1080 and inSampleSize 9, which the decoder
        // rounds down to 8, decoding about 135x625; extractThumbnail then crops the centre to
        // 120x120 and recycles the larger bitmap. Images under 120 px use a sample size of 1.
        options.inSampleSize = Math.max(1, side / THUMB_SIZE);
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, THUMB_SIZE, THUMB_SIZE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 没有SDK的平台：把标题、内容和链接作为文本交给该平台的客户端
     */
    private void shareToApp(String packageName, String title, String content, String url) {
        Context context = GlobalApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        // The application context is not an activity, so the new-task flag is needed to start the
        // client.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when nothing in that package accepts the send, for example
        // when the client is not installed.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            shareInterface.shareFailed();
            return;
        }
        context.startActivity(intent);
        shareInterface.shareSuccess();
    }

    public interface ShareInterface {
        void shareSuccess();

        void shareFailed();
    }
}
