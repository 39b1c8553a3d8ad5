/*
 * A list row for any fee value. Its binder casts the holder's item view to TextView and sets the
 * formatter's text.
 */
package fee;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Function;

import list.ListItem;

/**
 * A fee row: the fee, shown as its formatter writes it.
 */
public class FeeItem<M, F extends Function<M, String>> extends ListItem<RecyclerView.ViewHolder, M> {
    public FeeItem(M fee, F formatter) {
        super(fee, (holder, value) -> ((TextView) holder.itemView).setText(formatter.apply(value)));
    }
}
