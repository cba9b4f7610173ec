// Replacement for xUtils 2 HttpException (not served by any registry), written from the app's callers:
// the error handed to RequestCallBack.onFailure (an HTTP status >= 300 or an I/O error).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(int exceptionCode, String detailMessage) {
        super(exceptionCode + " " + detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
