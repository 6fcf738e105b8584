/*
 * Holds two permission name strings as constants, grouped under a nested permission class.
 */
package com.ralsalix.nm_app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ralsalix.nm_app.permission.C2D_MESSAGE";
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
