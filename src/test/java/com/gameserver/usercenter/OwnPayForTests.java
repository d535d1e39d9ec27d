package com.gameserver.usercenter;

/** Lets a test, and only a test, have the own billing stand-in answer paid. */
public final class OwnPayForTests {

    public static void setPaid(boolean paid) {
        ZHLogin.paid = paid;
    }
}
