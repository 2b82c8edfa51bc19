/*
 * Contract for one view type of a RecyclerView adapter: isForViewType routes a position to it,
 * then onCreateViewHolder and onBindViewHolder build and fill the row, and the recycle and
 * attach/detach callbacks are passed through.
 */
package com.in05.link.CCTV.album.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IDelegate<T> {    // 可以随意使用任意类型T 使得IDelegate使用更加灵活

    /**
     * T is the whole data set rather than one item, so implementations index into it with
     * position, as AbsListItemAdapterDelegate does.
     */
    boolean isForViewType(@NonNull T items, int position);

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    // RecyclerView 相关回调
    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder,
                          @NonNull List<Object> payloads);

    void onViewRecycled(@NonNull RecyclerView.ViewHolder holder);

    boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder);

    void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder);

    void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder);
}
