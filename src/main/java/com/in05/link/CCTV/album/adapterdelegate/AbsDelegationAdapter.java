/*
 * Keeps the item data of type T and forwards each RecyclerView callback to the IDelegateManager.
 * getItemViewType lets the manager choose a view type for a position, and onCreateViewHolder turns
 * that type into a holder. The bind and lifecycle calls go to the delegate of the holder's type.
 */
package com.in05.link.CCTV.album.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over items of type T that hands every call to the delegate for the
 * position, as the delegates manager picks it. Subclasses give the item count.
 */
public abstract class AbsDelegationAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected IDelegateManager<T> delegatesManager;
    protected T items;

    public AbsDelegationAdapter() {
        // Starts with an empty AdapterDelegatesManager, to which delegates are added later.
        this(new AdapterDelegatesManager<T>());
    }

    public AbsDelegationAdapter(@NonNull IDelegateManager<T> delegatesManager) {
        this.delegatesManager = delegatesManager;
    }

    public void setItems(T items) {
        // Does not notify the adapter; callers such as AlbumFragment and TaTimeView call
        // notifyDataSetChanged afterwards.
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The manager turns this payload-free bind into one with an empty payload list.
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return delegatesManager.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewDetachedFromWindow(holder);
    }
}
