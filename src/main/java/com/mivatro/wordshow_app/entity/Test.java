/*
 * Holds an error code, an error message and a request id, which are set through the setters and
 * read back through the getters with no checks.
 */
package com.mivatro.wordshow_app.entity;

public class Test {

    /**
     * error_code : 0
     * error_msg :
     * request_id : 1522826812831
     */

    private int error_code;
    private String error_msg;
    /**
     * A long, not an int: the sample id 1522826812831 is larger than the int maximum of 2147483647
     * and would not fit.
     */
    private long request_id;

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setRequest_id(long request_id) {
        this.request_id = request_id;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public long getRequest_id() {
        return request_id;
    }

    @Override
    public String toString() {
        return "Test{" +
                "error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                ", request_id=" + request_id +
                '}';
    }
}
