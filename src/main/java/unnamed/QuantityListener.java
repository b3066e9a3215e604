/*
 * Callback through which a quantity picker reports its new count.
 */
package unnamed;

/** Told when a quantity picker's count changes. */
public interface QuantityListener {
    void onQuantityChanged(int count);
}
