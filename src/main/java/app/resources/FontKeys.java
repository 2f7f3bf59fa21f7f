/*
 * Holds only static byte tables and no methods; which table applies is decided by the code that
 * reads these fields.
 */
package app.resources;

/**
 * One byte table per range of API levels, picked by FontLoader.
 */
public final class FontKeys {
    public static final byte[] forApi24 = {24};
    public static final byte[] forApi26 = {26};
    public static final byte[] forApi27 = {27};
    public static final byte[] forApi28 = {28};
    public static final byte[] forApi31 = {31};
}
