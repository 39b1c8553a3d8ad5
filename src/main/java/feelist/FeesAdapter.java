/*
 * Creates a plain TextView holder for every view type. It uses an anonymous subclass because
 * ViewHolder is abstract.
 */
package feelist;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pf.ViewHolderFactory;

/**
 * Makes the text rows of an order's fee list.
 */
public class FeesAdapter implements ViewHolderFactory {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }
}
