/*
 * Has the same signature as RecyclerView.Adapter's method, so an adapter can hand row creation to
 * it.
 */
package pf;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates the row views of a RecyclerListBinding.
 */
public interface ViewHolderFactory {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
