/*
 * Holds one row of the categories table: its id, display name and drawable name.
 */
package app.dictionary;

public final class Category {
    public int id;
    public String name;
    public String iconName;
}
