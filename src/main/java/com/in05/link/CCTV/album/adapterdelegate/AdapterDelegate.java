package com.in05.link.CCTV.album.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of a delegate: it says which positions it shows, makes and binds their ViewHolders; the
 * other RecyclerView callbacks do nothing unless overridden.
 *
 * @param <T> the data of the whole adapter
 */
public abstract class AdapterDelegate<T> implements IDelegate<T> {

    @Override
    public abstract boolean isForViewType(@NonNull T items, int position);

    @NonNull
    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public abstract void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder,
                                          @NonNull List<Object> payloads);

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return false;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
