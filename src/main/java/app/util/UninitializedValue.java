/*
 * Carries no state; its one shared INSTANCE serves as the marker.
 */
package app.util;

/**
 * Marks a Lazy whose value is not made yet.
 */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
