/*
 * Lists the .jpg and .mp4 files of the buildAlbumSrc folders as one adapter row per calendar day,
 * and the fallback TimeDelegate binds every row. onCreateView builds the adapter over mTimeBeans
 * before loadAlbum fills that list on the main thread. Day views call back into onClick,
 * onLongClick, isChoose and loadOverrideImage. load decodes on a shared background thread and
 * posts the bitmap back. Subclasses supply preview.
 */
package com.in05.link.CCTV.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.album.adapterdelegate.AdapterDelegatesManager;
import com.in05.link.CCTV.album.adapterdelegate.AdapterListener;
import com.in05.link.CCTV.album.adapterdelegate.ListDelegationAdapter;
import com.in05.link.CCTV.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The album: the photos (.jpg) and videos (.mp4) of the album folders, newest first, one
 * TaTimeView per day. A tap previews the album from that item; in choose mode a tap chooses or
 * unchooses an item, and a long press enters choose mode with the item chosen.
 */
public abstract class AlbumFragment extends Fragment implements TimeAlbumListener, AdapterListener<AlbumBean> {

    /**
     * One static thread decodes every picture in request order, shared with the preview, which
     * also loads through load.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    /**
     * Day groups, newest day first. The adapter holds this very list, so loadAlbum clears and
     * refills it rather than replacing it.
     */
    private final List<TimeBean> mTimeBeans = new ArrayList<>();
    private ListDelegationAdapter<List<TimeBean>> mAdapter;
    private boolean mChoose;

    /**
     * The folders the album shows: the app's photo and video folder.
     */
    public List<File> buildAlbumSrc() {
        List<File> src = new ArrayList<>();
        src.add(new File(Util.strMediaPath));
        return src;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mAdapter = new ListDelegationAdapter<>(new AdapterDelegatesManager<List<TimeBean>>().setFallbackDelegate(new TimeDelegate()));
        mAdapter.setItems(mTimeBeans);
        recyclerView.setAdapter(mAdapter);
        loadAlbum();
        return recyclerView;
    }

    /**
     * Reads the album folders and groups their items by day.
     */
    private void loadAlbum() {
        List<AlbumBean> items = new ArrayList<>();
        for (File dir : buildAlbumSrc()) {
            File[] files = dir.listFiles();
            // listFiles gives null for a missing or unreadable folder, and the loop condition then
            // skips that folder.
            for (int i = 0; files != null && i < files.length; i++) {
                String name = files[i].getName();
                // A name only has to contain the extension, not end with it, so a.jpg.tmp is
                // listed too. Any name holding .mp4 counts as a video.
                if (name.contains(".jpg") || name.contains(".mp4")) {
                    items.add(new AlbumBean(files[i].getAbsolutePath(), files[i].lastModified(), name.contains(".mp4")));
                }
            }
        }
        Collections.sort(items, new Comparator<AlbumBean>() {
            @Override
            public int compare(AlbumBean a, AlbumBean b) {
                // Comparing b before a sorts by descending modification time. The sort is stable,
                // so equal times keep their listing order.
                return Long.compare(b.date, a.date);
            }
        });
        mTimeBeans.clear();
        Calendar day = Calendar.getInstance();
        for (AlbumBean item : items) {
            // Cutting the time to midnight in the default time zone gives the day key: 09:15 and
            // 21:40 of one day both map to its 00:00.
            day.setTimeInMillis(item.date);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            TimeBean timeBean = new TimeBean(day.getTimeInMillis());
            // Items arrive newest first, so one day's items are adjacent and only the last group
            // needs comparing.
            if (mTimeBeans.isEmpty() || !mTimeBeans.get(mTimeBeans.size() - 1).equals(timeBean)) {
                mTimeBeans.add(timeBean);
            }
            mTimeBeans.get(mTimeBeans.size() - 1).itemList.add(item);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * All items of the album, newest first.
     */
    private ArrayList<AlbumBean> getAllItems() {
        // Flattening the groups in order keeps the newest-first order, so an item's index here is
        // its page in the preview.
        ArrayList<AlbumBean> all = new ArrayList<>();
        for (TimeBean timeBean : mTimeBeans) {
            all.addAll(timeBean.itemList);
        }
        return all;
    }

    boolean isChoose() {
        return mChoose;
    }

    public void enterChoose() {
        mChoose = true;
        mAdapter.notifyDataSetChanged();
        onChooseModeChange(true);
    }

    /**
     * Leaves choose mode and unchooses every item.
     */
    public void cancelChoose() {
        mChoose = false;
        for (AlbumBean item : getAllItems()) {
            item.isChoose = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Tells the host the current choose mode again, so its menu matches it.
     */
    public void updateAlbumMenuUI() {
        onChooseModeChange(mChoose);
    }

    @Override
    public void onChooseModeChange(boolean mode) {
    }

    @Override
    public void onClick(AlbumBean item, int adapterPosition) {
        if (mChoose) {
            // The whole list is redrawn, since the item's cell sits in the nested grid of some day
            // row.
            item.isChoose = !item.isChoose;
            mAdapter.notifyDataSetChanged();
        } else {
            ArrayList<AlbumBean> all = getAllItems();
            // AlbumBean keeps Object's equals, so indexOf finds this very object.
            preview(all, all.indexOf(item));
        }
    }

    @Override
    public void onLongClick(AlbumBean item, int adapterPosition) {
        if (!mChoose) {
            // The item is marked before enterChoose redraws, so it shows as chosen at once; in
            // choose mode a long press does nothing.
            item.isChoose = true;
            enterChoose();
        }
    }

    /**
     * Opens the preview of items at position.
     */
    protected abstract void preview(ArrayList<AlbumBean> items, int position);

    @Override
    public void loadOverrideImage(String path, ImageView imageView) {
        load(path, imageView, getResources().getDisplayMetrics().widthPixels / 4);
    }

    @Override
    public void loadImage(String path, ImageView imageView) {
        load(path, imageView, getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Decodes the picture of path (a video's first frame) off the main thread, about maxSide
     * pixels on its longer side, into imageView unless the view has been given another path
     * meanwhile.
     */
    static void load(final String path, final ImageView imageView, final int maxSide) {
        // The tag records the path this view wants last. A decode for an earlier path that
        // finishes later finds a different tag and is dropped.
        imageView.setTag(path);
        imageView.setImageDrawable(null);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, maxSide);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path, int maxSide) {
        if (path.contains(".mp4")) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while another halving keeps the longer side at least maxSide.
        // For 4000 px and maxSide 1080, 2000 gives 2, then 1000 falls below 1080, so the picture
        // decodes at about 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
