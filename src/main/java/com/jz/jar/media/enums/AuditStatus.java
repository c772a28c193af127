/*
 * Ties the single audit status, online, to the integer code 1.
 */
package com.jz.jar.media.enums;

public enum AuditStatus {
    online(1);

    private int code;

    AuditStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
