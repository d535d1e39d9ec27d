// Stand-in for the user-center SDK (not served by any registry here): the platform settings that the real SDK
// gets from its server; here a game's run or test sets them.
package com.gameserver.usercenter;

public class PlatmInfo {

    /** "1" shows the own login screens instead of the channel's. */
    public static String ShowChangeZHLogin;
    public static String chanAppVerSeq;
}
