/*
 * Stand-in for the door-phone SDK's exception (com.videogo.exception), a device SDK that can't be
 * had here.
 */
package com.videogo.exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
