/*
 * Forwards share requests to the platform FriendCenter for the Huawei channel and turns its
 * StateListener callbacks into ICommonListener calls. Each method builds a new FriendCenter for
 * the given activity, so no state is kept between shares. Completion and error strings both go to
 * onShareFinished, and a cancel goes to onShareCancel.
 */
package com.galtavia.android.commonadapter.channel;

import android.app.Activity;
import android.graphics.Bitmap;

import com.gameserver.friendscenter.FriendCenter;
import com.gameserver.usercenter.thridplugin.wbplugin.listener.StateListener;
import com.galtavia.android.commonadapter.iwidgets.IZHSharedHandle;
import com.galtavia.android.commonadapter.listeners.ICommonListener;

/**
 * Des: 华为分享
 */
public class HuaweiSharedHandle implements IZHSharedHandle {

    @Override
    public void doShowShareFriendView(Activity context, int shareType,
                                      String title, String content, String imageUrl, String targetUrl, Bitmap bm, final ICommonListener listener) {
        // A new FriendCenter is built for each call, and the activity is passed both to its
        // constructor and to the share call.
        FriendCenter center = new FriendCenter(context);

        center.doShowShareFriendView(context, shareType, title, content, imageUrl, targetUrl, bm, new StateListener<String>() {
            @Override
            public void onComplete(String t) {
                listener.onShareFinished(t);
            }

            @Override
            public void onError(String err) {
                // Errors use the same callback as success, so the caller can tell them apart only
                // by the string's content.
                listener.onShareFinished(err);
            }

            @Override
            public void onCancel() {
                listener.onShareCancel();
            }
        });
    }

    @Override
    public void sharedMediaToWXWithImage(Activity context, int scene, int type,
                                         String title, String content, String imgUrl, String targetUrl, Bitmap bitmap, final ICommonListener listener) {
        FriendCenter center = new FriendCenter(context);

        // scene and type are passed through unchanged, along with both the image URL and the
        // bitmap.
        center.ZHWXShare(scene, type, title, content, imgUrl, targetUrl, bitmap, new StateListener<String>() {
            @Override
            public void onComplete(String t) {
                listener.onShareFinished(t);
            }

            @Override
            public void onError(String err) {
                listener.onShareFinished(err);
            }

            @Override
            public void onCancel() {
                listener.onShareCancel();
            }
        });
    }

    @Override
    public void sharedMediaToQQWithImage(Activity context, int type, String title,
                                         String content, String imgUrl, String targetUrl, final ICommonListener listener) {
        FriendCenter center = new FriendCenter(context);

        // The QQ share takes no bitmap; only the image URL and target URL go with the text.
        center.ZHQQShare(type, title, content, imgUrl, targetUrl, new StateListener<String>() {
            @Override
            public void onComplete(String t) {
                listener.onShareFinished(t);
            }

            @Override
            public void onError(String err) {
                listener.onShareFinished(err);
            }

            @Override
            public void onCancel() {
                listener.onShareCancel();
            }
        });
    }

    @Override
    public void sharedMediaToWBWithRedirectURL(Activity context, int type, String title,
                                               String content, String imageUrl, String targetUrl, final ICommonListener listener) {
        FriendCenter center = new FriendCenter(context);

        // Uses the same callback mapping as the QQ share, with targetUrl passed as the redirect
        // URL named in the method.
        center.ZHWBShare(type, title, content, imageUrl, targetUrl, new StateListener<String>() {
            @Override
            public void onComplete(String t) {
                listener.onShareFinished(t);
            }

            @Override
            public void onError(String err) {
                listener.onShareFinished(err);
            }

            @Override
            public void onCancel() {
                listener.onShareCancel();
            }
        });
    }

}
