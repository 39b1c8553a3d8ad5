/*
 * Compares list items; DEFAULT treats two nulls as the same and null against non-null as
 * different.
 */
package app.userinfo;

/**
 * Tells whether two list items are the same.
 */
public interface ItemEquality {
    /** Items are the same when they are equal. */
    ItemEquality DEFAULT = java.util.Objects::equals;

    boolean same(Object first, Object second);
}
