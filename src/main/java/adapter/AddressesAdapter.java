package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.AddressesCallback;

/**
 * Lists a screen's addresses, one text row each.
 */
public class AddressesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AddressesCallback callback;

    public AddressesAdapter(AddressesCallback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(callback.getAddresses().get(position));
    }

    @Override
    public int getItemCount() {
        return callback.getAddresses().size();
    }
}
