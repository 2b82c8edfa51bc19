/*
 * Maps view types to delegates in a SparseArray. getItemViewType returns the type of the first
 * registered delegate that claims a position, else the fallback's reserved type. Every
 * holder-based call then looks the delegate up again by the holder's view type, with the fallback
 * as default. Lookups throw IllegalStateException when neither a delegate nor a fallback applies.
 */
package com.in05.link.CCTV.album.adapterdelegate;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The IDelegateManager of AbsDelegationAdapter: delegates by view type, asked in the order of
 * their view types; positions none of them takes go to the fallback delegate.
 */
public class AdapterDelegatesManager<T> implements IDelegateManager<T> {

    /**
     * Large, so that automatically numbered types, which count up from the delegate count, do not
     * reach it in practice.
     */
    static final int FALLBACK_DELEGATE_VIEW_TYPE = Integer.MAX_VALUE - 1;

    private final SparseArray<IDelegate<T>> delegates = new SparseArray<>();
    private AbsFallbackAdapterDelegate<T> fallbackDelegate;

    @Override
    public IDelegateManager<T> addDelegate(@NonNull IDelegate<T> delegate) {
        // Starts at the delegate count and steps past taken types. With 0 and 5 taken, 2 is used;
        // with 0 and 2 taken, 2 is taken, so 3 is used.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        return addDelegate(viewType, false, delegate);
    }

    @Override
    public IDelegateManager<T> addDelegate(int viewType, @NonNull IDelegate<T> delegate) {
        return addDelegate(viewType, false, delegate);
    }

    @Override
    public IDelegateManager<T> addDelegate(int viewType, boolean allowReplacingDelegate, @NonNull IDelegate<T> delegate) {
        // A second delegate for a taken type throws rather than silently displacing the first.
        if (!allowReplacingDelegate && delegates.get(viewType) != null) {
            throw new IllegalArgumentException("A delegate is already registered for view type " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    @Override
    public IDelegateManager<T> removeDelegate(@NonNull IDelegate<T> delegate) {
        // indexOfValue compares by identity; a delegate registered under two types loses only its
        // lowest one.
        int index = delegates.indexOfValue(delegate);
        if (index >= 0) {
            delegates.removeAt(index);
        }
        return this;
    }

    @Override
    public IDelegateManager<T> removeDelegate(int viewType) {
        delegates.remove(viewType);
        return this;
    }

    @Override
    public int getItemViewType(T items, int position) {
        // SparseArray keeps keys sorted, so delegates are asked by ascending view type, and the
        // first match wins.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        if (fallbackDelegate != null) {
            return FALLBACK_DELEGATE_VIEW_TYPE;
        }
        throw new IllegalStateException("No delegate for position " + position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        getDelegateForViewType(holder.getItemViewType()).onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // Delegates always receive a non-null payload list; an empty one means a full bind.
        onBindViewHolder(items, position, holder, Collections.emptyList());
    }

    @Override
    public int getViewType(@NonNull IDelegate<T> delegate) {
        int index = delegates.indexOfValue(delegate);
        // -1 means not registered, and the fallback is never found here since it is not in the
        // array.
        return index >= 0 ? delegates.keyAt(index) : -1;
    }

    @NonNull
    @Override
    public IDelegate<T> getDelegateForViewType(int viewType) {
        // Any type not in the array, the reserved fallback type included, resolves to the fallback
        // when one is set.
        IDelegate<T> delegate = delegates.get(viewType, fallbackDelegate);
        if (delegate == null) {
            throw new IllegalStateException("No delegate for view type " + viewType);
        }
        return delegate;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDelegateForViewType(viewType).onCreateViewHolder(parent);
    }

    @Override
    public IDelegateManager<T> setFallbackDelegate(@NonNull AbsFallbackAdapterDelegate<T> delegate) {
        fallbackDelegate = delegate;
        return this;
    }

    @Override
    public AbsFallbackAdapterDelegate<T> getFallbackDelegate() {
        return fallbackDelegate;
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return getDelegateForViewType(holder.getItemViewType()).onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        getDelegateForViewType(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        getDelegateForViewType(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        getDelegateForViewType(holder.getItemViewType()).onViewRecycled(holder);
    }
}
