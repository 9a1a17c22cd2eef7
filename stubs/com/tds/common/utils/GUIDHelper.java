package com.tds.common.utils;

import java.util.UUID;

/**
 * Replacement for GUIDHelper of TapTap's common library: one random id for the process.
 */
public enum GUIDHelper {
    INSTANCE;
    private String uid;

    public synchronized String getUID() {
        if (uid == null) {
            uid = UUID.randomUUID().toString();
        }
        return uid;
    }
}
