/*
 * Unchecked exception for failed login validation; constructors add no fields, only delegating to
 * RuntimeException.
 */
package com.github.talsavel.cdp.core.exception;

/**
 * <p>
 * 用户登录验证异常
 * </p>
 */
public class CdpUserOrPassInvalidException extends RuntimeException {

    public CdpUserOrPassInvalidException() {
        super();
    }

    public CdpUserOrPassInvalidException(String message) {
        super(message);
    }

    /**
     * Wraps an underlying failure while keeping this login-specific message.
     */
    public CdpUserOrPassInvalidException(String message, Throwable cause) {
        super(message, cause);
    }

    public CdpUserOrPassInvalidException(Throwable cause) {
        super(cause);
    }

}
