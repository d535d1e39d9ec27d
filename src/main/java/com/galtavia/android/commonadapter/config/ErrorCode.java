/*
 * Holds shared constants: SDK init and login result codes, third-party login type codes, lifecycle
 * and statistics event types, function flags, SDK selection values and platform ids. Values repeat
 * across groups, so a code only has meaning within its own group.
 */
package com.galtavia.android.commonadapter.config;

public class ErrorCode {
	/**
	 * sdk初始化成功
	 */
	public static int SDK_INIT_SUCCESS = 1;
	/**
	 * sdk初始化失败
	 */
	public static int SDK_INIT_FAILURE = -1;
	/**
	 * sdk初始化失败
	 */
	public static int SDK_INIT_FAIL = -1;
	/**
	 * sdk登录成功
	 */
	public static int LOGIN_SUCCESS = 1;
	
	
	/**
	 * Login type codes are strings, not ints, and cover each value from 6 to 23 exactly once, in
	 * no particular order.
	 */
	public static final String THIRD_LOGIN_TYPE_YSDK_QQ = "19";
	public static final String THIRD_LOGIN_TYPE_YSDK_WX = "22";
	public static final String THIRD_LOGIN_TYPE_WANDOUJIA = "17";
	public static final String THIRD_LOGIN_TYPE_OPPO = "10";
	public static final String THIRD_LOGIN_TYPE_QIHOO360 = "6";
	public static final String THIRD_LOGIN_TYPE_SOGOU = "9";
	public static final String THIRD_LOGIN_TYPE_LENOVO = "7";
	public static final String THIRD_LOGIN_TYPE_MEIZU = "8";
	public static final String THIRD_LOGIN_TYPE_IQIYI = "11";
	public static final String THIRD_LOGIN_TYPE_HUAWEI = "12";
	public static final String THIRD_LOGIN_TYPE_GIONEE = "13";
	public static final String THIRD_LOGIN_TYPE_COOLPAD = "14";
	public static final String THIRD_LOGIN_TYPE_VIVO = "15";
	public static final String THIRD_LOGIN_TYPE_BAIDU = "16";
	public static final String THIRD_LOGIN_TYPE_MI = "18";
	public static final String THIRD_LOGIN_TYPE_ZHUOYI = "21";
	public static final String THIRD_LOGIN_TYPE_UC = "20";
	public static final String THIRD_LOGIN_TYPE_DY = "23";
	
	
	/**
	 * Lifecycle types 1 to 8 do not follow callback order: START is 8, after DESTROY at 4.
	 */
	public static final int LIFECYCLE_TYPE_RESUME = 1;
	public static final int LIFECYCLE_TYPE_PAUSE = 2;
	public static final int LIFECYCLE_TYPE_STOP = 3;
	public static final int LIFECYCLE_TYPE_DESTROY = 4;
	public static final int LIFECYCLE_TYPE_RESTART = 5;
	public static final int LIFECYCLE_TYPE_ACTIVITYRESULT = 6;
	public static final int LIFECYCLE_TYPE_NEWINTENT = 7;
	public static final int LIFECYCLE_TYPE_START = 8;
	
	/**
	 * These reuse 1 and 2, the same values as LIFECYCLE_TYPE_RESUME and LIFECYCLE_TYPE_PAUSE.
	 */
	public static final int STATICS_TYPE_RESUME = 1;
	public static final int STATICS_TYPE_PAUSE = 2;
	
	public static final int LONGIN_FUNC_FLAG = 1;
	public static final int SWITCHACCOUNT_FUNC_FLAG = 2;
	
	public static final int NOW_SDK_TYPE_ZHRT = 1;//使用自有SDK
	public static final int NOW_SDK_TYPE_THIRD = 2;//使用第三方SDK
	/**
	 * String forms holding the same digits as NOW_SDK_TYPE_ZHRT and NOW_SDK_TYPE_THIRD.
	 */
	public static String USE_ZHRT_SDK = "1";
	public static String NOT_USE_ZHRT_SDK = "2";
	public static final String LIGHT_PLAT_ID_IOS = "2";
	public static final String LIGHT_PLAT_ID_ANDROID = "1";
}
