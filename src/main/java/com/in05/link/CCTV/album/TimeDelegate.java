/*
 * Adapter delegate that shows each TimeBean of a list in a TaTimeView: onCreateViewHolder wraps a
 * new view in a holder, and onBindViewHolder hands the bean at the given position to that view.
 */
package com.in05.link.CCTV.album;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.album.adapterdelegate.AbsFallbackAdapterDelegate;

import java.util.List;

class TimeDelegate extends AbsFallbackAdapterDelegate<List<TimeBean>> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TaTimeView taTimeView = new TaTimeView(parent.getContext());
        return new TimeDelegateHolder(taTimeView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<TimeBean> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Runs the parent's bind first and then casts, so the holder must come from this
        // delegate's onCreateViewHolder or the cast throws ClassCastException.
        super.onBindViewHolder(items, position, holder, payloads);
        TimeDelegateHolder timeDelegateHolder = (TimeDelegateHolder) holder;
        timeDelegateHolder.timeView.notify(items.get(position));
    }

    /**
     * Keeps a typed reference to the view, so binding needs no view lookup.
     */
    static class TimeDelegateHolder extends RecyclerView.ViewHolder {

        TaTimeView timeView;

        public TimeDelegateHolder(TaTimeView timeView) {
            super(timeView);
            this.timeView = timeView;
        }
    }
}
