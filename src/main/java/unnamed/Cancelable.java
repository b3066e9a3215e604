/*
 * A single callback, onCancel, for code that reacts to a cancellation.
 */
package unnamed;

public interface Cancelable {
    void onCancel();
}
