package com.in05.link.CCTV.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The paged grid of video windows: one child per adapter item, mColCount by mRowCount to a page,
 * pages side by side (page p starts at p * getWidth(), as in VideoGridView), so getChildAt(i) is
 * the window of adapter position i on whatever page it sits. A horizontal swipe turns the page, a
 * tap reports the window, a second tap on it a double click; a long press picks the window up:
 * dropped on the remove view it is closed, dropped on another cell it moves there.
 */
public class DraggableGridViewPager extends ViewGroup {

    /**
     * Written by the fragments when a window's touches are its own (fish eye, PTZ, panorama) or
     * while a window is zoomed in (isScale, set by the window itself): then the pager neither
     * pages nor drags. isScroll off stops paging alone.
     */
    public boolean isOpenFish;
    public boolean isOpenPTZ;
    public boolean isOpenPanorama;
    public boolean isScale;
    public boolean isScroll = true;

    private int mColCount = 1;
    private int mRowCount = 1;
    private int mPageSize = 1;
    private int mPageCount = 1;
    private int mCurItem;
    int mGridWidth;
    private int mGridHeight;

    private ArrayAdapter<?> mAdapter;
    /**
     * The adapter item each child shows, so that after the adapter is reordered each window moves
     * with its item.
     */
    private final List<Object> mItems = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncChildren();
        }

        @Override
        public void onInvalidated() {
            syncChildren();
        }
    };

    /**
     * true: the windows are VideoPlayWindow (live), false: VideoPlaybackWindow (playback).
     */
    private boolean isRealOrPlayback;
    private View mRemoveView;
    private VideoControlInterface mVideoControlInterface;
    private OnPageChangeListener mOnPageChangeListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private AdapterView.OnItemLongClickListener mOnItemLongClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private OnRearrangeListener mOnRearrangeListener;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mDownPosition = -1;
    private boolean mMoved, mPaging, mDragging, mZooming, mTwoFingers;
    private int mLastTapPosition = -1;
    private long mLastTapTime;

    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            View child = getChildAt(mDownPosition);
            if (child == null) {
                return;
            }
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(null, child, mDownPosition, mDownPosition);
            }
            if (canMove() && (mRemoveView != null || mOnRearrangeListener != null)) {
                mDragging = true;
                if (mRemoveView != null) {
                    mRemoveView.setVisibility(VISIBLE);
                }
                invalidate();
            }
        }
    };

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setChildrenDrawingOrderEnabled(true);
        super.setPadding(0, 0, 0, 0);
    }

    public void setColCount(int colCount) {
        mColCount = colCount < 1 ? 1 : colCount;
        mPageSize = mColCount * mRowCount;
        requestLayout();
    }

    public void setRowCount(int rowCount) {
        mRowCount = rowCount < 1 ? 1 : rowCount;
        mPageSize = mColCount * mRowCount;
        requestLayout();
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }

    /**
     * The pages set, or more when the windows need more.
     */
    public int getPageCount() {
        return Math.max(mPageCount, (getChildCount() + mPageSize - 1) / mPageSize);
    }

    /**
     * Shows page item (kept within the page count) and reports it when it changes.
     */
    public void setCurrentItem(int item) {
        int page = Math.max(0, Math.min(item, getPageCount() - 1));
        scrollTo(page * getWidth(), 0);
        if (page != mCurItem) {
            mCurItem = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(page);
            }
        }
    }

    public void setisRealOrPlayback(boolean isRealOrPlayback) {
        this.isRealOrPlayback = isRealOrPlayback;
    }

    /**
     * The view a window is dropped on to close it; shown only while a window is dragged.
     */
    public void setRemoveWindowView(View removeView) {
        mRemoveView = removeView;
        mRemoveView.setVisibility(GONE);
    }

    public void setVideoControlInterface(VideoControlInterface videoControlInterface) {
        mVideoControlInterface = videoControlInterface;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        mOnRearrangeListener = listener;
    }

    /**
     * Makes one child per item at once and follows every later change of the adapter.
     */
    public void setAdapter(ArrayAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            removeAllViews();
            mItems.clear();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            syncChildren();
        }
    }

    /**
     * Gives child i to adapter position i: a window whose item is still in the adapter goes with
     * it, the others are reused in order (the adapter gets them as convertView), the rest are
     * dropped or made.
     */
    private void syncChildren() {
        int count = mAdapter.getCount();
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        View[] reuse = new View[count];
        for (int i = 0; i < count; i++) {
            Object item = mAdapter.getItem(i);
            for (int j = 0; item != null && j < old.size(); j++) {
                if (old.get(j) != null && mItems.get(j) == item) {
                    reuse[i] = old.get(j);
                    old.set(j, null);
                    break;
                }
            }
        }
        for (int i = 0, j = 0; i < count; i++) {
            while (reuse[i] == null && j < old.size()) {
                reuse[i] = old.set(j++, null);
            }
        }
        detachAllViewsFromParent();
        mItems.clear();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, reuse[i], this);
            if (child == reuse[i]) {
                attachViewToParent(child, i, child.getLayoutParams());
            } else {
                if (reuse[i] != null) {
                    removeDetachedView(reuse[i], false);
                }
                addView(child, i);
            }
            mItems.add(mAdapter.getItem(i));
        }
        for (View child : old) {
            if (child != null) {
                removeDetachedView(child, false);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mGridWidth = getWidth() / mColCount;
        mGridHeight = getHeight() / mRowCount;
        for (int i = 0; i < getChildCount(); i++) {
            // page, then column and row within the page
            int left = i / mPageSize * getWidth() + i % mPageSize % mColCount * mGridWidth;
            int top = i % mPageSize / mColCount * mGridHeight;
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mGridHeight, MeasureSpec.EXACTLY));
            child.layout(left, top, left + mGridWidth, top + mGridHeight);
        }
        if (!mPaging) {
            scrollTo(mCurItem * getWidth(), 0);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The dragged window is drawn last, above the others.
        if (!mDragging || mDownPosition < 0 || mDownPosition >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return mDownPosition;
        }
        return i >= mDownPosition ? i + 1 : i;
    }

    private int positionAt(float x, float y) {
        // the cell under the point on the current page, -1 off the grid or past the last window
        int col = (int) x / mGridWidth;
        int row = (int) y / mGridHeight;
        if ((int) x < 0 || (int) y < 0 || col >= mColCount || row >= mRowCount) {
            return -1;
        }
        int position = mCurItem * mPageSize + row * mColCount + col;
        return position < getChildCount() ? position : -1;
    }

    private boolean canMove() {
        return !isOpenFish && !isOpenPTZ && !isOpenPanorama && !isScale;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reached only while a window's own view takes the touch: a sideways swipe still turns
        // the page, and a picked-up window is still dragged.
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    return true;
                }
                if (dx > mTouchSlop || dy > mTouchSlop) {
                    removeCallbacks(mLongPress);
                }
                return isScroll && canMove() && !mZooming && dx > mTouchSlop && dx > dy;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPress);
                if (mDragging) {
                    onTouchEvent(ev);
                    return true;
                }
                break;
        }
        return false;
    }

    private void down(MotionEvent ev) {
        removeCallbacks(mLongPress);
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownPosition = positionAt(mDownX, mDownY);
        mMoved = mPaging = mDragging = mTwoFingers = false;
        mZooming = isScale;
        if (mDownPosition != -1) {
            postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                removeCallbacks(mLongPress);
                mTwoFingers = true;
                mZooming = !mDragging && !mPaging;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    View child = getChildAt(mDownPosition);
                    child.setTranslationX(dx);
                    child.setTranslationY(dy);
                } else if (!mMoved && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    removeCallbacks(mLongPress);
                    mMoved = true;
                    mPaging = !mZooming && isScroll && canMove() && Math.abs(dx) > Math.abs(dy);
                    if (mPaging && mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageScrollStateChanged(1);
                    }
                }
                if (mPaging && getWidth() > 0) {
                    int x = (int) Math.max(0, Math.min(mCurItem * getWidth() - dx, (getPageCount() - 1) * getWidth()));
                    scrollTo(x, 0);
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageScrolled(x / getWidth(), (x % getWidth()) / (float) getWidth(), x % getWidth());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPress);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDragging) {
                    drop(ev, up);
                } else if (mPaging) {
                    // A quarter of the width is enough to turn the page.
                    mPaging = false;
                    int page = mCurItem;
                    if (up && dx < -getWidth() / 4) {
                        page++;
                    } else if (up && dx > getWidth() / 4) {
                        page--;
                    }
                    setCurrentItem(page);
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageScrollStateChanged(0);
                    }
                } else if (up && !mMoved && !mTwoFingers && mDownPosition != -1) {
                    tap(mDownPosition, ev.getEventTime());
                }
                break;
        }
        if (mZooming) {
            zoom(ev);
        }
        return true;
    }

    private void tap(int position, long time) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(null, getChildAt(position), position, position);
        }
        if (position == mLastTapPosition && time - mLastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
            mLastTapPosition = -1;
            if (mOnDoubleClickListener != null) {
                mOnDoubleClickListener.onDoubleClick();
            }
        } else {
            mLastTapPosition = position;
            mLastTapTime = time;
        }
    }

    /**
     * Ends a drag: on the remove view the window is closed, on another cell it moves there and
     * the rearrange listener reorders the adapter to match.
     */
    private void drop(MotionEvent ev, boolean up) {
        mDragging = false;
        View child = getChildAt(mDownPosition);
        child.setTranslationX(0);
        child.setTranslationY(0);
        boolean onRemoveView = false;
        if (mRemoveView != null) {
            int[] location = new int[2];
            mRemoveView.getLocationOnScreen(location);
            onRemoveView = ev.getRawX() >= location[0] && ev.getRawX() < location[0] + mRemoveView.getWidth()
                    && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + mRemoveView.getHeight();
            mRemoveView.setVisibility(GONE);
        }
        int to = positionAt(ev.getX(), ev.getY());
        if (up && onRemoveView) {
            if (mVideoControlInterface != null) {
                mVideoControlInterface.closeVideo(mDownPosition);
            }
        } else if (up && to != -1 && to != mDownPosition) {
            detachViewFromParent(mDownPosition);
            attachViewToParent(child, to, child.getLayoutParams());
            mItems.add(to, mItems.remove(mDownPosition));
            if (mOnRearrangeListener != null) {
                mOnRearrangeListener.onRearrange(mDownPosition, to);
            }
            // The adapter decides: a listener that left it unchanged puts the window back.
            syncChildren();
        }
        requestLayout();
        invalidate();
    }

    /**
     * Two fingers, or any touch while a window is zoomed in, go to that window's zoom and pan.
     */
    private void zoom(MotionEvent ev) {
        View child = getChildAt(mDownPosition);
        if (isRealOrPlayback && child instanceof VideoPlayWindow) {
            ((VideoPlayWindow) child).mScaleGestureDetector.onTouchEvent(ev);
            ((VideoPlayWindow) child).ScanleAndTranslation(ev);
        } else if (!isRealOrPlayback && child instanceof VideoPlaybackWindow) {
            ((VideoPlaybackWindow) child).mScaleGestureDetector.onTouchEvent(ev);
            ((VideoPlaybackWindow) child).ScanleAndTranslation(ev);
        }
    }

    public interface VideoControlInterface {
        /**
         * Called with the position of the window dropped on the remove view.
         */
        void closeVideo(int window);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        /**
         * 1 while a swipe moves the pages, 0 when it has ended.
         */
        void onPageScrollStateChanged(int state);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public interface OnRearrangeListener {
        /**
         * The window at from was dropped on position to.
         */
        void onRearrange(int from, int to);
    }
}
