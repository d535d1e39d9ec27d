// Stand-in for the user-center SDK (not served by any registry here): the account server's address, a setting
// that points at this machine unless a game's run or test sets it.
package com.gameserver.usercenter;

public class Url {

    public static String accountSystemHost = "http://127.0.0.1:8080";
}
