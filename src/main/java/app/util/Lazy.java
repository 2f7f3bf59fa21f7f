/*
 * Holds a value that is computed on first request. getValue runs the Initializer under a lock and
 * caches its result in a volatile field. UninitializedValue.INSTANCE marks that no value has been
 * stored yet, so even a null result counts as initialized.
 */
package app.util;

import app.functions.Initializer;

import java.io.Serializable;
import java.util.Objects;

public final class Lazy implements Serializable {
    public final Object lock;
    public Initializer initializer;
    public volatile Object value;

    public Lazy(Initializer initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // Because the lock is the instance itself, any outside code that synchronizes on this Lazy
        // contends with initialization.
        this.lock = this;
    }

    // Double-checked locking: the initializer runs at most once and is dropped afterwards
    public final Object getValue() {
        Object result = this.value;

        if (result == UninitializedValue.INSTANCE) {
            synchronized(this.lock) {
                result = this.value;
                if (result == UninitializedValue.INSTANCE) {
                    Objects.requireNonNull(this.initializer);
                    result = this.initializer.create();
                    this.value = result;
                    this.initializer = null;
                }
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // Checks the field first, so printing a Lazy never triggers the initializer.
        return this.value != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
