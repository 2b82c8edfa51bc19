/*
 * Shows one TimeBean as a date line over a four-column grid of square cells that does not scroll
 * by itself. notify may come before the view is attached, so the grid stays empty until
 * onAttachedToWindow has found the enclosing AlbumFragment. From then on each cell reads the
 * choose mode from that fragment, loads its thumbnail through it and reports clicks and long
 * presses to it.
 */
package com.in05.link.CCTV.album;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.album.adapterdelegate.AbsListItemAdapterDelegate;
import com.in05.link.CCTV.album.adapterdelegate.AdapterDelegatesManager;
import com.in05.link.CCTV.album.adapterdelegate.ListDelegationAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One day of the album: the date over a four-column grid of its photos and videos. The album
 * fragment holding it loads the pictures and gets the taps; the view finds it once attached.
 */
public class TaTimeView extends LinearLayout {

    /**
     * AlbumFragment decodes grid pictures at a quarter of the screen width to match these columns.
     */
    private static final int COLUMNS = 4;

    private final TextView mDate;
    private final ListDelegationAdapter<List<AlbumBean>> mAdapter;
    /**
     * Uses the default time zone, the same one in which AlbumFragment cut times to midnight, so
     * the shown date is the day the group was built for.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
    private AlbumFragment mAlbum;
    private TimeBean mTimeBean;

    public TaTimeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // These are RecyclerView layout params because the view is a row of the album's
        // RecyclerView.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mDate = new TextView(context);
        mDate.setTextColor(Color.BLACK);
        mDate.setTextSize(16);
        mDate.setPadding(padding, padding, padding, padding);
        addView(mDate);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // The outer album list does all the scrolling; this grid only wraps its content.
        grid.setNestedScrollingEnabled(false);
        mAdapter = new ListDelegationAdapter<>(new AdapterDelegatesManager<List<AlbumBean>>().addDelegate(new ItemDelegate()));
        grid.setAdapter(mAdapter);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the day of timeBean.
     */
    public void notify(TimeBean timeBean) {
        mTimeBean = timeBean;
        mDate.setText(mFormat.format(new Date(timeBean.date)));
        showItems();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fragment is looked up only on the first attach. findFragment throws
        // IllegalStateException when this view is not inside a fragment's view, and the assignment
        // fails with ClassCastException for a fragment that is not an AlbumFragment.
        if (mAlbum == null) {
            mAlbum = FragmentManager.findFragment(this);
            showItems();
        }
    }

    private void showItems() {
        // The pictures are bound only once the album fragment is known.
        mAdapter.setItems(mAlbum == null || mTimeBean == null ? null : mTimeBean.itemList);
        mAdapter.notifyDataSetChanged();
    }

    private class ItemDelegate extends AbsListItemAdapterDelegate<AlbumBean, AlbumBean, ItemHolder> {

        @Override
        protected boolean isForViewType(@NonNull AlbumBean item, @NonNull List<AlbumBean> items, int position) {
            // Every item comes here, and as the only added delegate it has view type 0.
            return true;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent) {
            // A square cell, as high as the grid column is wide.
            FrameLayout cell = new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The int cast truncates: density 2.75 gives 2 px per side, so neighbouring pictures
            // are 4 px apart.
            int margin = (int) (getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageParams.setMargins(margin, margin, margin, margin);
            cell.addView(image, imageParams);
            TextView video = new TextView(parent.getContext());
            video.setText("\u25B6");
            video.setTextColor(Color.WHITE);
            cell.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            TextView check = new TextView(parent.getContext());
            check.setText("\u2713");
            check.setGravity(Gravity.CENTER);
            // A 24 dp box for the mark; density 3 gives 72 px.
            int checkSize = (int) (24 * getResources().getDisplayMetrics().density);
            cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
            return new ItemHolder(cell, image, video, check);
        }

        @Override
        protected void onBindViewHolder(@NonNull final AlbumBean item, @NonNull final ItemHolder holder, @NonNull List<Object> payloads) {
            // mAlbum is non-null here because showItems gives the adapter items only after the
            // fragment is found.
            mAlbum.loadOverrideImage(item.path, holder.image);
            holder.video.setVisibility(item.isVideo ? VISIBLE : GONE);
            // In choose mode every cell shows its mark: coloured when chosen.
            holder.check.setVisibility(mAlbum.isChoose() ? VISIBLE : GONE);
            holder.check.setTextColor(item.isChoose ? Color.WHITE : Color.TRANSPARENT);
            holder.check.setBackgroundColor(item.isChoose ? Color.parseColor("#00bcd4") : Color.parseColor("#80ffffff"));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is the cell's index in this day's grid, not in the whole
                    // album; AlbumFragment.onClick finds the preview index itself.
                    mAlbum.onClick(item, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mAlbum.onLongClick(item, holder.getAdapterPosition());
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Keeps the cell's child views, so binding needs no view lookups.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView video;
        final TextView check;

        ItemHolder(View itemView, ImageView image, TextView video, TextView check) {
            super(itemView);
            this.image = image;
            this.video = video;
            this.check = check;
        }
    }
}
