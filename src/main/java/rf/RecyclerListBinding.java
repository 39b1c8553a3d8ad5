/*
 * Serves both as the RecyclerView's adapter and as the app's ListBinding. The constructor sets up
 * the recycler and installs itself as its adapter. setValue replaces the items and redraws them,
 * and each bound row gets a click handler that passes its item to the current listener.
 */
package rf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import binding.ListBinding;
import list.ListItem;
import pf.ViewHolderFactory;

/**
 * A list binding over a RecyclerView: rows come from the factory, and each ListItem binds itself
 * into its row. A null layout manager means a vertical LinearLayoutManager; null decoration and
 * animator mean none and the default.
 */
public class RecyclerListBinding<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListBinding<T> {
    public final RecyclerView recyclerView;
    public final ViewHolderFactory factory;
    /**
     * The adapter's own copy of the items; the positions passed to onBindViewHolder index into it.
     */
    public final List<T> items = new ArrayList<>();
    /**
     * Null until setListener is called. It is read at click time, so a listener set after binding
     * still receives clicks.
     */
    public Consumer<T> listener;

    /** Kotlin's default-arguments form: the last argument is the mask of the defaulted ones. */
    public RecyclerListBinding(Activity activity, int recyclerId, ViewHolderFactory factory,
                               RecyclerView.LayoutManager layoutManager, boolean hasFixedSize,
                               RecyclerView.ItemDecoration decoration, RecyclerView.ItemAnimator animator,
                               int defaultsMask) {
        // Looks up the RecyclerView by id in the activity's current layout, so that layout must
        // already be set, and hands everything to the main constructor.
        this((RecyclerView) activity.findViewById(recyclerId), factory, layoutManager, hasFixedSize, decoration, animator);
    }

    public RecyclerListBinding(RecyclerView recyclerView, ViewHolderFactory factory,
                               RecyclerView.LayoutManager layoutManager, boolean hasFixedSize,
                               RecyclerView.ItemDecoration decoration, RecyclerView.ItemAnimator animator) {
        this.recyclerView = recyclerView;
        this.factory = factory;
        // A RecyclerView with no layout manager lays out no rows, so one is always set, before the
        // adapter.
        recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(hasFixedSize);
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        if (animator != null) {
            recyclerView.setItemAnimator(animator);
        }
        // Set last, once the recycler is configured; from then on this object feeds it.
        recyclerView.setAdapter(this);
    }

    @Override
    public void setValue(List<T> newItems) {
        // Null clears the list. Otherwise the items are copied, so later changes to the caller's
        // list are not seen until setValue is called again. notifyDataSetChanged then rebinds
        // every visible row.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setListener(Consumer<T> listener) {
        this.listener = listener;
    }

    @Override
    public void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden list takes no space in the layout.
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        recyclerView.setEnabled(enabled);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is passed through unchanged; getItemViewType is not overridden, so it is always
        // 0.
        return factory.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        // Only ListItem entries bind data into the row; any other item binds nothing but still
        // gets a click handler.
        if (item instanceof ListItem) {
            ((ListItem<Object, ?>) item).bind(holder);
        }
        // The item is captured at bind time, and the handler is replaced on every rebind, so a
        // recycled row always reports its current item.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.accept(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
