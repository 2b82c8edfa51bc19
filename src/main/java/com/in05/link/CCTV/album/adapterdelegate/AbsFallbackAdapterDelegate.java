package com.in05.link.CCTV.album.adapterdelegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The delegate used for every position no other delegate takes; subclasses make the ViewHolder
 * and bind it.
 */
public abstract class AbsFallbackAdapterDelegate<T> extends AdapterDelegate<T> {

    @Override
    public boolean isForViewType(@NonNull T items, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder,
                                 @NonNull List<Object> payloads) {
    }
}
