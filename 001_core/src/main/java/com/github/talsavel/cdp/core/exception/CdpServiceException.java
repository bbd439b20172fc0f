/*
 * Unchecked service-layer exception; each constructor delegates to the matching RuntimeException
 * constructor with no extra state.
 */
package com.github.talsavel.cdp.core.exception;

/**
 * <p>
 * CDP的Service异常
 * </p>
 */
public class CdpServiceException extends RuntimeException{

    public CdpServiceException() {
        super();
    }

    /**
     * A cause can be attached later once via initCause.
     */
    public CdpServiceException(String message) {
        super(message);
    }

    public CdpServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public CdpServiceException(Throwable cause) {
        super(cause);
    }

}
