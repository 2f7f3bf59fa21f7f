/*
 * onResult receives a task's value and payload unchanged, as HelpersTest checks.
 */
package app.resources;

/**
 * Told by FontLoader of a compressed asset and, through TaskRunnable, of each result.
 */
public interface LoadCallback {
    void onCompressedAsset();

    void onResult(int value, Object payload);
}
