/*
 * Callback with one method for coming online and one for going offline.
 */
package com.mivatro.wordshow_app.Interface;

public interface CheckListener {
    void online();
    void offline();
}
