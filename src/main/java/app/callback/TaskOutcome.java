/*
 * Abstract key and value pair whose subclasses also report whether it is valid.
 */
package app.callback;

public abstract class TaskOutcome {
    public abstract String getKey();

    public abstract String getValue();

    public abstract boolean isValid();
}
