/*
 * Checked exception carrying a message and optionally a wrapped cause.
 */
package app.callback;

public class BackendException extends Exception {
    public BackendException(String str) {
        super(str);
    }

    public BackendException(String str, Throwable th) {
        super(str, th);
    }
}
