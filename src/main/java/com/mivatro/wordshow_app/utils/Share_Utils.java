/*
 * Shares content to WeChat Moments, WeChat chats, Sina Weibo, QZone and QQ through ShareSDK. Each
 * method follows the same steps: initialise the SDK with the context, fill that platform's
 * ShareParams, get the Platform, attach an anonymous listener, then call share(). The listeners
 * run asynchronously after the platform replies. Most show a success Toast on completion and log
 * errors or cancellation; the QQ listener only shows the Toast. The platforms take different
 * fields: the two WeChat targets send a webpage card built from title, text, image and url, Weibo
 * sends only text and an image, and QZone and QQ add a title link and site fields.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;

/**
 * Describe:分享
 */
public class Share_Utils implements PlatformActionListener {


    /**
     * 分享朋友圈
     *
     * @param context      上下文环境
     * @param title        标题
     * @param titleurl     链接URL
     * @param text         内容界面
     * @param imageurl     图片url
     * @param site         分享方site字段
     * @param siteurl      分享方网站地址
     */
    public void WechatMomentsShare(final Context context, String title, String titleurl, String text, String imageurl, String site, String siteurl) {
        // initSDK must run before getPlatform, or the platform lookup has no SDK state to read.
        ShareSDK.initSDK(context);
        WechatMoments.ShareParams wechat = new WechatMoments.ShareParams();
        wechat.setTitle(title);
        wechat.setText(text);
        wechat.setImageUrl(imageurl);
        wechat.setUrl(titleurl);
        // SHARE_WEBPAGE makes WeChat send a link card, so the url set above is required for the
        // share to open anything.
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        Platform weixin = ShareSDK.getPlatform(context, WechatMoments.NAME);
        // The listener is attached before share() so that the result of this share reaches it; the
        // Toast needs the final context captured here.
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.e(platform.getName());
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // getMessage() can be null, in which case the log line ends with the text "null".
                LogUtils.e(platform.getName() + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e(platform.getName());
            }
        });
        weixin.share(wechat);
    }

    /**
     * 分享微信
     *
     * @param context      上下文环境
     * @param name         标题
     * @param url          链接URL
     * @param content      内容界面
     * @param imageurl     图片url
     * @param site         分享方site字段
     * @param siteurl      分享方网站地址
     */
    public void WhatShare(final Context context, String name, String url, String content, String imageurl, String site, String siteurl) {
        ShareSDK.initSDK(context);
        // Same webpage card as the Moments share, but sent to a single WeChat chat chosen by the
        // user.
        Wechat.ShareParams wechat = new Wechat.ShareParams();
        wechat.setTitle(name);
        wechat.setText(content);
        wechat.setImageUrl(imageurl);
        wechat.setUrl(url);
        wechat.setShareType(Platform.SHARE_WEBPAGE);
        // WeChat platforms are looked up with the context, unlike the Weibo, QZone and QQ lookups
        // below, which rely on initSDK having run.
        Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.e(platform.getName());
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e(platform.getName());

            }
        });
        weixin.share(wechat);
    }

    /**
     * 分享新浪微博
     *
     * @param context
     * @param text
     * @param ImageUrl
     */
    public void SinaShare(final Context context, String text, String ImageUrl) {
        ShareSDK.initSDK(context);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // The text and the image URL are set on the Weibo share params.
        sp.setText(text);
        sp.setImageUrl(ImageUrl);

        // The platform is looked up by name alone; this depends on the initSDK call at the start
        // of this method.
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        sina.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The "weibo" prefix marks these log lines so they can be told apart from the
                // other platforms' logs.
                LogUtils.e("weibo" + platform.getName());
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e("weibo" + throwable.getMessage());

            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.e("weibo" + platform.getName());
            }
        });
        sina.share(sp);
    }

    /**
     * 分享空间
     *
     * @param context       上下文环境
     * @param title         标题
     * @param titleurl      链接URL
     * @param text          内容界面
     * @param imageurl      图片url
     * @param site          分享方site字段
     * @param siteurl       分享方网站地址
     */
    public void ZoneShare(final Context context, String title, String titleurl, String text, String imageurl, String site, String siteurl) {
        ShareSDK.initSDK(context);
        // QZone uses titleUrl as the link behind the title, while site and siteUrl name the source
        // shown with the post.
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleurl);
        sp.setText(text);
        sp.setImageUrl(imageurl);
        sp.setSite(site);
        sp.setSiteUrl(siteurl);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The full result map returned by the platform is logged on success.
                LogUtils.e(hashMap.toString());
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e("Qzone Share" + throwable.getMessage());
            }

            // Cancelling a QZone share gives no feedback and writes no log.
            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qzone.share(sp);
    }

    /**
     * 分享QQ
     *
     * @param context       上下文环境
     * @param title         标题
     * @param titleurl      链接URL
     * @param text          内容界面
     * @param imageurl      图片url
     * @param site          分享方site字段
     * @param siteurl       分享方网站地址
     */
    public void QqShare(final Context context, String title, String titleurl, String text, String imageurl, String site, String siteurl) {
        ShareSDK.initSDK(context);
        // QQ takes the same fields as the QZone share: title link, text, image, site and site
        // link.
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(titleurl);
        sp.setText(text);
        sp.setImageUrl(imageurl);
        sp.setSite(site);
        sp.setSiteUrl(siteurl);
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only success is reported; errors and cancellation give no Toast and write no
                // log.
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qzone.share(sp);
    }

    /**
     * The class implements PlatformActionListener, but the share methods above each attach their
     * own anonymous listener rather than this object.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
