// Stand-in for Huawei pay's utilities (not served by any registry here): the pay request's signature.
package com.android.huawei.pay.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class Rsa {

    /** SHA256withRSA over the UTF-8 content with a Base64 PKCS#8 key, in Base64; null on failure. */
    public static String sign(String content, String privateKey) {
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signer.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
