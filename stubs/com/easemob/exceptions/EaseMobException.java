// Replacement for the Easemob chat SDK's EaseMobException (not served by any registry): thrown when a message attribute is missing.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
