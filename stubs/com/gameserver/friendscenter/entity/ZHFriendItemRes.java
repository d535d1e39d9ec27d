// Stand-in for the user-center SDK's friend center (not served by any registry here): the added friends' entry, which the adapter does not read.
package com.gameserver.friendscenter.entity;

public class ZHFriendItemRes {
}
