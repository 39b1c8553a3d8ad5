/*
 * Immutable pair of a section number and an index within that section.
 */
package de;

/**
 * The place of an item in a sectioned list.
 */
public class ItemPosition {
    public final int section;
    public final int index;

    public ItemPosition(int section, int index) {
        this.section = section;
        this.index = index;
    }
}
