/*
 * Stand-in for the SDK core's bean base class (com.s1.lib, outside code).
 */
package com.s1.lib.internal;

public class BaseBean {
}
