/*
 * A RecyclerView adapter that reads its rows from the callback's address list on every count and
 * bind. It builds each row as a plain full-width TextView in the callback's activity, and it
 * reports row clicks to the callback's listener by index.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.AddressesCallback;

/**
 * Shows a screen's addresses (given by its AddressesCallback) one per row.
 */
public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.Row> {
    public final AddressesCallback callback;

    public AddressesAdapter(AddressesCallback callback) {
        this.callback = callback;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(callback.activity);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(text);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        ((TextView) row.itemView).setText(callback.getAddresses().get(position));
        // The listener is read at click time, so one set after binding still gets clicks.
        // getAdapterPosition is also read then, so the index it reports follows later moves of the
        // row.
        row.itemView.setOnClickListener(v -> {
            if (callback.listener != null) {
                callback.listener.accept(row.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return callback.getAddresses().size();
    }

    /** One address row. */
    public static class Row extends RecyclerView.ViewHolder {
        public Row(View itemView) {
            super(itemView);
        }
    }
}
