/*
 * Callback interface with one no-argument hook, which pages run just before finishing their
 * activity.
 */
package unnamed;

/** Told right before a page's activity finishes. */
public interface FinishCallback {
    void onFinish();
}
