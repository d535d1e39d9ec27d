/*
 * Sharing contract: one general friend-share view plus one method each for WeChat, QQ and Weibo.
 * Successes and failures both come back as text through onShareFinished on the listener.
 */
package com.galtavia.android.commonadapter.iwidgets;

import android.app.Activity;
import android.graphics.Bitmap;

import com.galtavia.android.commonadapter.listeners.ICommonListener;

public interface IZHSharedHandle {

    void doShowShareFriendView(Activity context, int shareType, String title, String content, String imageUrl,
                               String targetUrl, Bitmap bm, ICommonListener listener);

    /**
     * Only the WeChat variant takes a scene and a Bitmap; QQ and Weibo take image and target URLs
     * only.
     */
    void sharedMediaToWXWithImage(Activity context, int scene, int type, String title, String content, String imgUrl,
                                  String targetUrl, Bitmap bitmap, ICommonListener listener);

    void sharedMediaToQQWithImage(Activity context, int type, String title, String content, String imgUrl,
                                  String targetUrl, ICommonListener listener);

    void sharedMediaToWBWithRedirectURL(Activity context, int type, String title, String content, String imageUrl,
                                        String targetUrl, ICommonListener listener);
}
