/*
 * Unchecked exception for wheel widget errors; its four constructors pass message and cause
 * straight to RuntimeException, so callers need no throws clause.
 */
package com.prirara.gre.widget.wheel.util;

/**
 * 异常处理
 */
public class WheelViewException extends RuntimeException {

    public WheelViewException() {
        super();
    }

    public WheelViewException(String message) {
        super(message);
    }

    public WheelViewException(String message, Throwable cause) {
        super(message, cause);
    }

    public WheelViewException(Throwable cause) {
        super(cause);
    }
}
