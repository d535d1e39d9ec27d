package com.huawei.gameservice.sdk;

/** Lets a test, and only a test, have the Huawei pay stand-in answer paid. */
public final class HuaweiPayForTests {

    public static void setPaid(boolean paid) {
        GameServiceSDK.paid = paid;
    }
}
