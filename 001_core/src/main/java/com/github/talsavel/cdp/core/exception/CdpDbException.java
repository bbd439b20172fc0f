/*
 * Unchecked exception whose four constructors pass their arguments to RuntimeException unchanged.
 */
package com.github.talsavel.cdp.core.exception;

/**
 * <p>
 * 数据库异常
 * </p>
 */
public class CdpDbException extends RuntimeException {

    /**
     * Message and cause start null; initCause may set the cause once.
     */
    public CdpDbException() {
        super();
    }

    public CdpDbException(String message) {
        super(message);
    }

    public CdpDbException(String message, Throwable cause) {
        super(message, cause);
    }

    public CdpDbException(Throwable cause) {
        super(cause);
    }
}
