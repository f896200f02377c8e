package com.bumptech.glide;

import android.util.Base64;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import billing.BillingResponse;

/**
 * The billing client's log events, and the store's public key that purchase signatures are
 * checked against.
 */
public final class e_2 {
    // a failed billing operation: why, which operation, and the answer
    public static String B(int reason, int operation, BillingResponse response) {
        return "operation " + operation + " failed (" + reason + "): " + response.code + " " + response.message;
    }

    public static String D(int operation) {
        return "operation " + operation + " done";
    }

    // a key that cannot be read is an IOException
    public static PublicKey k() throws IOException {
        try {
            byte[] encoded = Base64.decode("YOUR_BASE64_ENCODED_PUBLIC_KEY", Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (IllegalArgumentException | InvalidKeySpecException e) {
            throw new IOException("Invalid key specification: " + e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
