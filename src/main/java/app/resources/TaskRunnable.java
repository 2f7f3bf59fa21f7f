/*
 * Delivers an int and a payload to a LoadCallback when an Executor runs it. kind decides how
 * target is read, and target must match it, or run throws a ClassCastException.
 */
package app.resources;

import java.io.Serializable;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;
    public final Object payload;

    /**
     * The payload is kept as an Object, and run passes it on unchanged.
     */
    public TaskRunnable(int value, int kind, Object target, Serializable payload) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind 0: target is a FontLoader whose callback gets the result; otherwise target is the callback itself
        switch (this.kind) {
            case 0:
                FontLoader task = (FontLoader) this.target;
                task.callback.onResult(this.value, this.payload);
                return;
            default:
                LoadCallback callback = (LoadCallback) this.target;
                callback.onResult(this.value, this.payload);
        }
    }
}
