/*
 * Flattens a sectioned list into one index space by counting through the sections in order:
 * sections of sizes 2 and 3 give positions 0 to 4, and position 3 maps to section 1, index 1.
 * getItemPosition and getPosition convert between the two forms, getItem reads through them, and
 * getHeaderId returns the section so that the sticky-header decoration groups rows by it. Every
 * call asks getListAdapter again, so counts and positions follow the list as it is now.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.ItemPosition;
import list.ItemAdapter;

/**
 * A list adapter over the sections of a screen component's list: the items of all sections one
 * after another, each under the sticky header of its section (the section is the header id).
 */
public abstract class SectionAdapter<VH extends RecyclerView.ViewHolder> extends UltimateViewAdapter<VH>
        implements StickyRecyclerHeadersAdapter<VH> {
    /** The list this adapter is attached to. */
    public RecyclerView recyclerView;

    /** The component's list, asked for on every use. */
    public abstract ItemAdapter<?, ?, ?> getListAdapter();

    @Override
    public int getAdapterItemCount() {
        // Summed again on each call; an empty list or sections that are all empty give 0.
        ItemAdapter<?, ?, ?> list = getListAdapter();
        int count = 0;
        for (int section = 0; section < list.getSectionCount(); section++) {
            count += list.getSectionSize(section);
        }
        return count;
    }

    /** The section and index of the item at an adapter position. */
    public ItemPosition getItemPosition(int position) {
        ItemAdapter<?, ?, ?> list = getListAdapter();
        int section = 0;
        // Subtracts each section's size until the rest fits, so empty sections are always skipped.
        // With sizes 2 and 3, position 3 leaves section 0 as 1 and stops at section 1, index 1;
        // callers keep the position below getAdapterItemCount.
        while (position >= list.getSectionSize(section)) {
            position -= list.getSectionSize(section);
            section++;
        }
        return new ItemPosition(section, position);
    }

    /** The adapter position of an item. */
    public int getPosition(ItemPosition item) {
        int position = item.index;
        for (int section = 0; section < item.section; section++) {
            position += getListAdapter().getSectionSize(section);
        }
        return position;
    }

    /** The component's item at an adapter position. */
    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        return (T) getListAdapter().getItem(getItemPosition(position));
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the last item get -1 instead of a section, so the item walk never runs
        // for them.
        return position < getAdapterItemCount() ? getItemPosition(position).section : -1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
