/*
 * Unchecked module-error exception that hands message and cause directly to RuntimeException.
 */
package com.github.talsavel.cdp.core.exception;

/**
 * <p>
 * Module模块异常
 * </p>
 */
public class CdpModuleException extends RuntimeException {

    public CdpModuleException() {
        super();
    }

    public CdpModuleException(String message) {
        super(message);
    }

    /**
     * Keeps the given message even when cause has its own.
     */
    public CdpModuleException(String message, Throwable cause) {
        super(message, cause);
    }

    public CdpModuleException(Throwable cause) {
        super(cause);
    }
}
