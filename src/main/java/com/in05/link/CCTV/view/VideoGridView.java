/*
 * Lays out adapter-supplied cells in a fixed grid (22 columns by 18 rows by default) and lets a
 * finger drag mark a rectangular block of them. setAdapter creates one child per adapter item.
 * onLayout sizes and places the children once and paints each from its VideoGridViewBean selection
 * flag. onTouchEvent tracks the dragged rectangle in shared fields, highlights cells while the
 * finger moves, and toggles the touched set on release. getRegion turns the stored selection into
 * a string of 0 and 1 characters padded to whole bytes. setContext must be called before layout or
 * touch, because every drawable is loaded through that context.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.bean.VideoGridViewBean;

import java.util.HashMap;

public class VideoGridView extends ViewGroup {
    private final static String TAG = "DraggableGridViewPager";

    private static final int DEFAULT_COL_COUNT = 22;

    private static final int DEFAULT_ROW_COUNT = 18;

    private int mColCount = DEFAULT_COL_COUNT;
    private int mRowCount = DEFAULT_ROW_COUNT;

    private int mGridWidth, mGridHeight;

    private Adapter mAdapter;

    /**
     * Cells per page. Both setters keep this equal to mColCount * mRowCount, which is 396 with the
     * defaults.
     */
    private int mPageSize = mColCount * mRowCount;

    private float down_x = 0, down_y = 0, mov_x = 0, mov_y = 0;

    private Context context;

    private boolean isLayout = false;

    private Rect rect;

    /**
     * Bounding box of every point seen during the current drag. A value of -1 in a minimum means
     * it is not set yet, and ACTION_DOWN resets all four values.
     */
    private float max_x = 0, max_y = 0, min_x = -1, min_y = -1;

    /**
     * Cells touched by the current gesture, keyed and valued by the same position; cleared on
     * ACTION_UP or ACTION_CANCEL.
     */
    private HashMap<Integer, Integer> selectChile = new HashMap<>();

    public VideoGridView(Context context) {
        super(context);
        initDraggableGridViewPager();
    }

    public VideoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDraggableGridViewPager();
    }

    public VideoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDraggableGridViewPager();
    }

    private void initDraggableGridViewPager() {
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        setChildrenDrawingOrderEnabled(true);
        // Padding is forced to zero because cell rectangles and touch positions are computed from
        // the view's origin with no padding offset.
        super.setPadding(0, 0, 0, 0);
    }

    public int getColCount() {
        return mColCount;
    }

    public void setColCount(int colCount) {
        mColCount = colCount < 1 ? 1 : colCount;
        mPageSize = mColCount * mRowCount;
        requestLayout();
    }

    public int getRowCount() {
        return mRowCount;
    }

    public void setRowCount(int rowCount) {
        mRowCount = rowCount < 1 ? 1 : rowCount;
        mPageSize = mColCount * mRowCount;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed only on the first layout pass after an adapter is set; later row or
        // column changes do not reposition them.
        if (!isLayout) {
            isLayout = true;
            int childCount = getChildCount();
            // Integer division leaves any remainder unused at the right and bottom edges. For
            // example, a width of 1000 over 22 columns gives 45-pixel cells and 10 spare pixels.
            mGridWidth = getWidth() / mColCount;
            mGridHeight = getHeight() / mRowCount;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // getRectByPosition returns one shared Rect, so its values are used for measure
                // and layout before the next call overwrites them.
                Rect frame = getRectByPosition(i);
                child.measure(
                        MeasureSpec.makeMeasureSpec(frame.width(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(frame.height(), MeasureSpec.EXACTLY));
                child.layout(frame.left, frame.top, frame.right, frame.bottom);

                // Adapter items must be VideoGridViewBean instances, because they are cast here
                // and throughout the touch handling.
                if (((VideoGridViewBean) mAdapter.getItem(i)).getIsSelect()) {
                    getChildAt(i).setBackground(context.getDrawable(R.drawable.button_edge_select));
                } else {
                    getChildAt(i).setBackground(null);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int position = -1;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                max_x = 0;
                max_y = 0;
                min_x = -1;
                min_y = -1;

                down_x = event.getX();
                down_y = event.getY();

                // Recording the cell under the first touch lets a plain tap toggle that one cell
                // on ACTION_UP.
                position = getPositionByXY((int) down_x, (int) down_y);
                if (position != -1) {
                    selectChile.put(position, position);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mov_x = event.getX();
                mov_y = event.getY();

                // Movement of at most 5 pixels on both axes counts as a tap and leaves the
                // highlight unchanged.
                if (Math.abs(mov_x - down_x) > 5 || Math.abs(mov_y - down_y) > 5) {

                    float tmp;

                    // Local copies ordered so that movX/movY hold the smaller and downX/downY the larger value
                    float movX = mov_x;
                    float downX = down_x;

                    // The bounding box grows from whichever of the two points lies outside it. The
                    // swap then leaves the smaller x in movX and the larger x in downX, which the
                    // overlap test below relies on.
                    if (movX > downX) {
                        if (downX < min_x || min_x == -1) {
                            min_x = downX;
                        }
                        if (movX > max_x){
                            max_x = movX;
                        }
                        tmp = movX;
                        movX = downX;
                        downX = tmp;
                    } else {
                        if(movX < min_x || min_x == -1){
                            min_x = movX;
                        }
                        if (downX > max_x){
                            max_x = downX;
                        }
                    }

                    float movY = mov_y;
                    float downY = down_y;

                    if (movY > downY) {
                        if (downY < min_y || min_y == -1){
                            min_y = downY;
                        }
                        if(movY > max_y){
                            max_y = movY;
                        }
                        tmp = movY;
                        movY = downY;
                        downY = tmp;
                    } else {
                        if(movY < min_y || min_y == -1){
                            min_y = movY;
                        }
                        if(downY > max_y){
                            max_y = downY;
                        }
                    }

                    // The corners of the accumulated box give the first and last indexes to scan.
                    // Scanning that whole range also revisits cells the rectangle has since shrunk
                    // away from, so their stored look can be restored.
                    int min = getPositionByXY((int) min_x, (int) min_y);
                    int max = getPositionByXY((int) max_x, (int) max_y);

                    // If either corner falls outside the grid, this move event changes no cells.
                    if (min == -1 || max == -1) {
                        break;
                    }

                    for (int i = min; i <= max; i++) {

                        Rect rect = getRectByPosition(i);

                        int l = rect.left;
                        int r = rect.right;
                        int t = rect.top;
                        int b = rect.bottom;

                        VideoGridViewBean item = (VideoGridViewBean) mAdapter.getItem(i);

                        // Right is never less than left, so this test reduces to the cell
                        // overlapping the current rectangle: right >= movX, bottom >= movY, left
                        // <= downX and top <= downY. Overlapping cells get the drag outline and
                        // join selectChile.
                        if ((l >= movX || r >= movX) && (t >= movY || b >= movY) &&
                                (r <= downX || l <= downX) && (b <= downY || t <= downY)) {

                            selectChile.put(i, i);
                            getChildAt(i).setBackground(context.getDrawable(R.drawable.button_edge));

                        } else {
                            // Cells in the scanned range that no longer overlap leave the touched
                            // set and show their stored selection again.
                            selectChile.remove(i);

                            if (!item.getIsSelect()) {
                                getChildAt(i).setBackground(null);
                            } else {
                                getChildAt(i).setBackground(context.getDrawable(R.drawable.button_edge_select));
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // isSelect stays true only if every touched cell is already selected. In that case
                // release clears them all; otherwise it selects them all, so dragging over a fully
                // selected block turns it off. With no touched cells, nothing changes.
                boolean isSelect = true;

                for (Integer key : selectChile.keySet()) {
                    Integer value = selectChile.get(key);

                    if (value ==-1){
                        break;
                    }

                    VideoGridViewBean item = (VideoGridViewBean) mAdapter.getItem(value);

                    if (item == null) {
                        break;
                    }

                    if (!item.getIsSelect()) {
                        isSelect = false;
                        break;
                    }
                }

                for (Integer key : selectChile.keySet()) {
                    Integer value = selectChile.get(key);

                    VideoGridViewBean item = (VideoGridViewBean) mAdapter.getItem(key);

                    View childAt = getChildAt(value);

                    if (!isSelect) {
                        item.setSelect(true);
                        childAt.setBackground(context.getDrawable(R.drawable.button_edge_select));
                    } else {
                        item.setSelect(false);
                        childAt.setBackground(null);
                    }
                }

                down_x = 0;
                down_y = 0;
                mov_x = 0;
                mov_y = 0;

                selectChile.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Restores the stored selection look of touched cells without changing them.
                for (Integer key : selectChile.keySet()) {
                    if (((VideoGridViewBean) mAdapter.getItem(key)).getIsSelect()) {
                        getChildAt(key).setBackground(context.getDrawable(R.drawable.button_edge_select));
                    } else {
                        getChildAt(key).setBackground(null);
                    }
                }
                selectChile.clear();
                break;
        }

        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        // Clearing this flag lets the next onLayout pass place the new children; addView requests
        // that pass.
        isLayout = false;
        mAdapter = adapter;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // Children are added in adapter order, so child index, adapter position and grid
                // position all match.
                addView(mAdapter.getView(i, null, this));
            }
        }
    }

    private int mCurItem;

    /**
     * With 22 columns and 45 by 40 pixel cells, position 23 gives col 1, row 1 and the rectangle
     * from 45,40 to 90,80. Positions at or past mPageSize shift right by whole view widths.
     */
    private Rect getRectByPosition(int position) {
        int pageIndex = position / mPageSize;
        position = position % mPageSize;
        int col = position % mColCount;
        int row = position % mPageSize / mColCount;

        int l = pageIndex * getWidth() + col * mGridWidth;
        int t = row * mGridHeight;

        if (rect == null) {
            rect = new Rect(l, t, l + mGridWidth, t + mGridHeight);
        } else {
            rect.set(l, t, l + mGridWidth, t + mGridHeight);
        }

        return rect;
    }

    /**
     * Maps a point to a cell index, or returns -1 when the point is outside the grid's rows and
     * columns or past the last child. This needs onLayout to have set nonzero cell sizes first.
     */
    private int getPositionByXY(int x, int y) {
        int col = x / mGridWidth;
        int row = y / mGridHeight;

        if (x < 0
                || x >= col * mGridWidth + mGridWidth
                || y < 0
                || y >= row * mGridHeight + mGridHeight
                || col < 0
                || col >= mColCount
                || row < 0
                || row >= mRowCount) {
            return -1;
        }

        // mCurItem is added as a base offset; setAdapter resets it to 0.
        int position = mCurItem + row * mColCount + col;

        if (position < 0 || position >= getChildCount()) {
            return -1;
        }
        return position;
    }

    /**
     * The context stored here loads every background drawable, so it must be set before the first
     * layout or touch.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 选择器
     * @return 返回选择的字符串
     */
    public String getRegion(){
        // start stays at -1, so the string always begins at position 0.
        int start = -1;
        int end = -1;

        int count = mRowCount * mColCount;

        // Scans backwards to find the last selected cell; cells after it are not written out.
        for (int i = count - 1; i >= 0; i--) {
            if (((VideoGridViewBean) mAdapter.getItem(i)).getIsSelect()){
                end = i;
                break;
            }
        }

        String region ="";

        for (int i = start + 1; i <= end; i++) {
            VideoGridViewBean item = (VideoGridViewBean) mAdapter.getItem(i);
            if (item.getIsSelect()){
                region += "1";
            }else {
                region += "0";
            }
        }

        // Pad with zeros to a multiple of 8 bits
        int block = 8;
        // With the last selection at index 9, the loop writes 10 characters, 10 % 8 leaves 2, and
        // 6 zeros pad the result to 16. If nothing is selected, end becomes 0 and no characters
        // are produced.
        end = end + 1;
        int len = end % block;

        if (len != 0){
            int i = block - len;
            for (int j = 0; j < i; j++) {
                region +="0";
            }
        }

        return region;

    }

    /**
     * Assumes the adapter and the children cover at least mRowCount * mColCount positions.
     */
    public void clearRegion(){
        for (int i = 0; i < mRowCount*mColCount; i++) {
            VideoGridViewBean item = (VideoGridViewBean) mAdapter.getItem(i);
            item.setSelect(false);
            getChildAt(i).setBackground(null);
        }
    }

    /**
     * Only the child views are removed; the adapter reference is kept, and onLayout does not
     * recreate children.
     */
    public void release() {
        if (mAdapter != null) {
            removeAllViews();
        }
    }
}
