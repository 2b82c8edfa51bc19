/*
 * Registry contract that maps int view types to IDelegate instances and routes each RecyclerView
 * adapter callback to the delegate for a type, with a separate fallback delegate that can be set
 * and read.
 */
package com.in05.link.CCTV.album.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IDelegateManager<T> {
    /**
     * Three overloads: without a viewType, with one, or with an extra boolean flag; each returns a
     * manager, so registrations can be chained.
     */
    IDelegateManager<T> addDelegate(@NonNull IDelegate<T> delegate);
    IDelegateManager<T> addDelegate(int viewType,
                                    @NonNull IDelegate<T> delegate);
    IDelegateManager<T> addDelegate(int viewType,
                                    boolean allowReplacingDelegate,
                                    @NonNull IDelegate<T> delegate);

    IDelegateManager<T> removeDelegate(@NonNull IDelegate<T> delegate);
    IDelegateManager<T> removeDelegate(int viewType);

    /**
     * Returns an int view type for the position; getDelegateForViewType and onCreateViewHolder
     * take that same int back.
     */
    int getItemViewType(T items, int position);

    /**
     * payloads is a raw List here, while IDelegate takes List<Object>; the three-argument overload
     * below carries no payloads.
     */
    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder,
                          @NonNull List payloads);
    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);

    int getViewType(@NonNull IDelegate<T> delegate);

    @NonNull
    IDelegate<T> getDelegateForViewType(int viewType);

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Takes an AbsFallbackAdapterDelegate of the same T, so TimeDelegate, built over
     * List<TimeBean>, fits a manager of List<TimeBean>.
     */
    IDelegateManager<T> setFallbackDelegate(@NonNull AbsFallbackAdapterDelegate<T> delegate);

    AbsFallbackAdapterDelegate<T> getFallbackDelegate();

    boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder);
    void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder);

    void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder);

    void onViewRecycled(@NonNull RecyclerView.ViewHolder holder);

}
