/*
 * Data-layer error whose status holds an integer code when the second constructor supplies one,
 * and null otherwise.
 */
package com.bellaria.ocpos.reports.data;

public final class ApiException extends Exception {
    public final Integer status;

    public ApiException(String message) {
        super(message);
        this.status = null;
    }

    public ApiException(String message, Integer status) {
        super(message);
        this.status = status;
    }
}
