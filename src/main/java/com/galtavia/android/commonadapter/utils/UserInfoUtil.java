/*
 * Turns a user-center UserInfo into a ZHLoginRes that always reports ErrorCode.LOGIN_SUCCESS. Both
 * branches copy the same fields and differ only in the offline flag set on the ZHUserLoginInfo.
 */
package com.galtavia.android.commonadapter.utils;

import com.gameserver.usercenter.entity.UserInfo;
import com.galtavia.android.commonadapter.config.ErrorCode;
import com.galtavia.android.commonadapter.entities.ZHLoginRes;
import com.galtavia.android.commonadapter.entities.ZHUserLoginInfo;

public class UserInfoUtil {

	/**
	 * A null userInfo still yields a success result, with an empty user info and no login type
	 * set.
	 */
	public static ZHLoginRes packageZhLoginRes(UserInfo userInfo, boolean isOffLine) {
		
		ZHLoginRes retObj = new ZHLoginRes();
		ZHUserLoginInfo loginUserInfo = new ZHUserLoginInfo();
		if (isOffLine) {
			if(userInfo != null){
				loginUserInfo.setAvatar_s(userInfo.getAvatar_s());
				loginUserInfo.setNickName(userInfo.getNickname());
				loginUserInfo.setPhoneEnc(userInfo.getPhoneEnc());
				loginUserInfo.setSex(userInfo.getSex());
				loginUserInfo.setToken(userInfo.getToken());
				loginUserInfo.setUserId(userInfo.getUserId());
				loginUserInfo.setUserPhone(userInfo.getUserPhone());
				loginUserInfo.setUserType(userInfo.getFromFlag());
				retObj.setLoginType(userInfo.getLoginType());
			}
			// Set after the null check so an offline result is marked even when no user data was
			// copied.
			loginUserInfo.setOffLine(true);
			retObj.setUserInfo(loginUserInfo);
			retObj.setCode(ErrorCode.LOGIN_SUCCESS);
		} else {
			if(userInfo != null){
				loginUserInfo.setAvatar_s(userInfo.getAvatar_s());
				loginUserInfo.setNickName(userInfo.getNickname());
				loginUserInfo.setPhoneEnc(userInfo.getPhoneEnc());
				loginUserInfo.setSex(userInfo.getSex());
				loginUserInfo.setToken(userInfo.getToken());
				loginUserInfo.setUserId(userInfo.getUserId());
				loginUserInfo.setUserPhone(userInfo.getUserPhone());
				loginUserInfo.setUserType(userInfo.getFromFlag());
				retObj.setLoginType(userInfo.getLoginType());
			}
			// The online path mirrors the offline one, so a newly copied field has to be added to
			// both blocks.
			loginUserInfo.setOffLine(false);
			retObj.setUserInfo(loginUserInfo);
			retObj.setCode(ErrorCode.LOGIN_SUCCESS);
		}
		return retObj;
	}
}
