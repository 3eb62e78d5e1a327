/*
 * Stand-in for the MTA analytics SDK's start failure (outside code).
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
