// Replacement for xUtils 2 DbException (not served by any registry), written from the app's callers:
// thrown by DbUtils when SQLite fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
