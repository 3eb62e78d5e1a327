/*
 * Stand-in for the redeem-code server (outside code; the server is not rebuilt here): refuses every
 * code unless a test's own call registered that code for a product.
 */
package com.redeem.server;

import java.util.HashMap;
import java.util.Map;

public final class RedeemServer {
    private static final Map<String, String> codes = new HashMap<String, String>();

    /** For tests only. */
    public static synchronized void register(String code, String productId) {
        codes.put(code, productId);
    }

    /** The product the code redeems, or null when the server refuses it. */
    public static synchronized String redeem(String code) {
        return codes.get(code);
    }
}
