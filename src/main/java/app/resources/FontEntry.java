package app.resources;

/**
 * An element of FontLoader.fonts.
 */
public final class FontEntry {
}
