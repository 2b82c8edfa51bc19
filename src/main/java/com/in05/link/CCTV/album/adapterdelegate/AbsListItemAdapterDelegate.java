package com.in05.link.CCTV.album.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 因为delegation使用的是一张表，因此各个delegation中的数据类型应该是相同的。
 * 此封装有利于统一各个delegation的数据类型，方便统一使用I i.
 *
 * @param <I> 相应的type对应的数据类型
 * @param <T> parent数据类型
 * @param <VH> 相应数据需要展示的RecyclerView的ViewHolder
 */
public abstract class  AbsListItemAdapterDelegate<I extends T, T, VH  extends RecyclerView.ViewHolder> extends AdapterDelegate<List<T>> {
    /**
     * position must be a valid index into items; the element is fetched here so that subclasses
     * test only the item.
     */
    @Override
    public final boolean isForViewType(@NonNull List<T> items, int position) {
        return isForViewType(items.get(position), items, position);
    }

    protected abstract boolean isForViewType(@NonNull T item, @NonNull List<T> items, int position);

    @Override
    public final void onBindViewHolder( @NonNull List<T> items,
                                          int position,
                                          @NonNull RecyclerView.ViewHolder holder,
                                           @NonNull List<Object> payloads) {
        // Both casts are unchecked, so isForViewType must return true only for items of type I,
        // and the holder must be one made by this delegate's onCreateViewHolder; otherwise a
        // ClassCastException occurs once the subclass method runs.
        onBindViewHolder((I) items.get(position), (VH) holder, payloads);
    }

    protected abstract void onBindViewHolder( @NonNull I item,  @NonNull VH holder,
                                             @NonNull List<Object> payloads);

    /**
     * Re-declared abstract with the narrower return type VH, so subclasses return their own holder
     * type.
     */
    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent);


}
