/*
 * Builds a game signature by joining appid, cpid and ts, then passing the UTF-8 bytes and a key
 * string read from app metadata to RSAUtil.sha256WithRsa.
 */
package com.galtavia.android.commonadapter.channel.uitls;

import android.app.Activity;

import com.galtavia.android.commonadapter.utils.MetaDataUtils;

public class GameSignUtils {
	/**
	 * 创建gamesign
	 */
	public static String createGameSign(Activity activity, String appid, String cpid, String ts) {
		String gamesign = null;
		String gameSignMeta = appid + cpid + ts;
		String keyString;
		try {
			keyString = MetaDataUtils.getAppStringMetaValue(activity, "huawei.flowsigncode");
			gamesign = RSAUtil.sha256WithRsa(gameSignMeta.getBytes("UTF-8"), keyString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null when reading the key or signing throws.
		return gamesign;
	}
}
