package list;

import de.ItemPosition;

/**
 * A screen component's sectioned list: how many sections and items it has, and how a section's
 * header (H) and an item's row (I) show an item (M).
 */
public interface ItemAdapter<H, I, M> {
    int getSectionCount();

    int getSectionSize(int section);

    M getItem(ItemPosition position);

    /** Binds a header from what its screen passes for it (the section, or its first item's value). */
    void bindHeader(Object header, H view);

    void bindItem(M item, I view);
}
