/*
 * Unchecked exception that callers may throw without declaring; every constructor forwards
 * straight to RuntimeException.
 */
package com.github.talsavel.cdp.core.exception;

/**
 * <p>
 * CdpController异常
 * </p>
 */
public class CdpControllerException extends RuntimeException {

    public CdpControllerException() {
        super();
    }

    public CdpControllerException(String message) {
        super(message);
    }

    public CdpControllerException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Message becomes cause.toString(), or null when cause is null.
     */
    public CdpControllerException(Throwable cause) {
        super(cause);
    }
}
