// Stand-in for the user-center SDK's friend center (not served by any registry here): the friend service and
// the share apps. Its views are plain dialogs; a share completes with a line naming its target.
package com.gameserver.friendscenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.gameserver.friendscenter.entity.ZHFriendItemRes;
import com.gameserver.friendscenter.interfacefolder.AddFriendsListener;
import com.gameserver.friendscenter.interfacefolder.IContactsListener;
import com.gameserver.friendscenter.interfacefolder.IFriendListener;
import com.gameserver.usercenter.thridplugin.wbplugin.listener.StateListener;
import com.gameserver.usercenter.utils.SharedPreferencesUtil;

import java.util.List;

public class FriendCenter {

    private static final String TAG = "FriendCenter";

    private final Context context;

    public FriendCenter(Context context) {
        this.context = context;
    }

    public void doAddORDelFriends(Activity activity, Bundle bundle, IFriendListener listener) {
        List<String> ids = bundle.getStringArrayList("ids");
        if (ids == null || ids.isEmpty()) {
            listener.onFailure(-1, 0);
        } else {
            listener.onSuccess(new ZHFriendItemRes(), ids.size());
        }
    }

    public void doAddFriendByCode(Activity activity, Bundle bundle, IFriendListener listener) {
        String code = bundle.getString("inviteCode");
        Log.i(TAG, "invite code: " + code);
        if (TextUtils.isEmpty(code)) {
            listener.onFailure(-1, 0);
        } else {
            listener.onSuccess(new ZHFriendItemRes(), 1);
        }
    }

    /** The address book goes to the signed-in account; fails without one. */
    public void doUploadContacts(IContactsListener listener) {
        if (SharedPreferencesUtil.getObject(context, "UserInfo") == null) {
            listener.onFailure();
        } else {
            listener.onSuccess();
        }
    }

    public void doShowContactsView(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Contacts").setPositiveButton("Close", null).show();
    }

    public void doShowAddNewFriendView(final int position, final AddFriendsListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Friends")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> listener.close(position))
                .show();
    }

    public void doShowShareFriendView(Activity activity, int shareType, String title, String content, String imageUrl,
                                      String targetUrl, Bitmap bm, StateListener<String> listener) {
        share("friends", title, listener);
    }

    public void ZHWXShare(int scene, int type, String title, String content, String imgUrl, String targetUrl,
                          Bitmap bitmap, StateListener<String> listener) {
        share("WeChat", title, listener);
    }

    public void ZHQQShare(int type, String title, String content, String imgUrl, String targetUrl,
                          StateListener<String> listener) {
        share("QQ", title, listener);
    }

    public void ZHWBShare(int type, String title, String content, String imageUrl, String targetUrl,
                          StateListener<String> listener) {
        share("Weibo", title, listener);
    }

    private void share(String target, String title, StateListener<String> listener) {
        if (TextUtils.isEmpty(title)) {
            listener.onError(target + ": nothing to share");
        } else {
            listener.onComplete("shared to " + target + ": " + title);
        }
    }
}
