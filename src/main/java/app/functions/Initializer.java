/*
 * Functional interface with one no-argument method, so a lambda can supply it.
 */
package app.functions;

/**
 * Makes the value of a Lazy.
 */
public interface Initializer {
    Object create();
}
