/*
 * Draws a scrollable 24-hour timeline for recorded video: a vertical line at the centre marks the
 * selected time, hour marks with ten ticks each slide beneath it, and recorded segments appear as
 * coloured bars in a bottom strip. The selected time is kept in mCalendar and the hour, minute and
 * second fields. The part past the hour is mirrored as the pixel offset mMoveOffset, at mScaleUnit
 * pixels per hour. setCalendar feeds playback time in while no drag runs; drags move the offset,
 * changeMoveAndValue turns it back into a time and date, and lifting the finger reports it through
 * onSeekTime.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.bean.TimeStruct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pinch events reach this view through its own ScaleGestureDetector, which calls back into
 * onScale, onScaleBegin and onScaleEnd below.
 */
public class ScalePanel extends View implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * 刻度尺距离顶部或者底部的偏移量,为了防止刻度尺的刻度覆盖时间与刻度值
     */
    private final static int CENTER_LINE_VERTICAL_OFFSET = 8;

    /**
     * 刻度值字体大小为14dp
     */
    private final static int TEXT_SIZE = 14;
    /**
     * 刻度尺移动的偏移量
     */
    private float mMoveOffset;

    /**
     * 当前的刻度值
     */
    private int mCurrentScaleValue = 12;

    /***
     * 定义画布宽度
     */
    private float mWidth;
    /***
     * 画布的高度
     */
    private float mHeight;

    /**
     * 画笔
     */
    private Paint mScaleLinePaint;
    private Paint mCenterLinePaint;
    private TextPaint mTextPaint;
    private TextPaint mTimePaint;
    private TextPaint mDatePaint;
    private Calendar mCalendar;

    /**
     * 触摸时候上一次所在的点
     */
    private float mLastX;

    /**
     * 每隔一个刻度之间的单位的值
     */
    private float mScaleUnit;

    /**
     * 是否拖拽画布
     */
    private boolean mIsDraging = false;

    /**
     * Set once a forward step into hour 0 has advanced the date, so further steps inside hour 0
     * add no more days.
     */
    private boolean isChange = false;

    public static final int MOD_TYPE_ONE = 10;
    public static final int MOD_TYPE_HALF = 2;
    /**
     * 是否在查询录像刻度
     */
    private boolean isInQueryScale = false;
    /**
     * 定义每隔一个刻度值的间隔
     */
    private int mLineDivider = 60;
    private final static int ITEM_MAX_HEIGHT = 10;
    /**
     * Lower bound for mScaleUnit in onScale, in raw pixels rather than dp.
     */
    private final static int ITEM_HALF_DIVIDER = 60;
    private float mDensity;
    /**
     * Segments painted by drawRecordArea; setRecordTime replaces the whole list.
     */
    private List<RecordTimeSegment> mRecordTimeList = new ArrayList<RecordTimeSegment>();
    private OnValueChangeListener mListener;

    /**
     * When true, drawRecordArea skips segments without the alarm flag.
     */
    private boolean mOnlyShowAlarmRecord = false;

    private ScaleGestureDetector mScaleGestureDetector;

    /**
     * Time under the centre line. After a drag, minute and second follow from mMoveOffset, and
     * drawTimeText copies all three into mCalendar before each frame.
     */
    private int hour;
    private int minute;
    private int second;

    private boolean mIsSetTimeZero = false;
    /**
     * Raised when the hour reaches 12 on a day other than mCurrentDayForQuery; the next
     * ACTION_MOVE hands mCalendar to onChangeHour and lowers it.
     */
    private boolean mIsChangeHourToQuery = false;
    /**
     * Day the last hour-12 query was raised for, or the day given to sendDayOfMonth; reaching 12
     * again on that day raises nothing.
     */
    private int mCurrentDayForQuery;

    /**
     * 录像区域的上边界
     */
    private float lineTop;

    private float lineBottom;
    /**
     * Tick loop flags: each drops to false once its side passes the padding, and the loop ends
     * when both have.
     */
    private boolean isNeedDrawableLeft;
    private boolean isNeedDrawableRight;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats for the time text right of the indicator and the date text left of it.
     */
    SimpleDateFormat objFormat_hour = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat objFormat_day = new SimpleDateFormat("yyyy-MM-dd");
    private Rect objRect;
    private Paint mRecordPaint;
    private Paint mIndicatorLinePaint;
    public boolean isEnd;
    /**
     * Time of the last pinch callback; single-finger events within 500 ms of it only update
     * mLastX.
     */
    private long nCurrentTime = 0;

    /**
     * Strokes are fixed pixel widths while text sizes scale with density; the timeline starts at
     * the device's current time.
     */
    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getContext().getResources().getDisplayMetrics().density;
        mScaleLinePaint = new Paint();
        mScaleLinePaint.setStrokeWidth(4);
        mScaleLinePaint.setColor(Color.parseColor("#999999"));

        mCenterLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterLinePaint.setStrokeWidth(4);
        mCenterLinePaint.setColor(Color.parseColor("#999999"));

        mRecordPaint = new Paint();
        mRecordPaint.setStrokeWidth(2);
        mRecordPaint.setColor(Color.parseColor("#d9f614"));

        mIndicatorLinePaint = new Paint();
        mIndicatorLinePaint.setStrokeWidth(4);
        mIndicatorLinePaint.setColor(getResources().getColor(R.color.playback_timeline_color));

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mDensity * TEXT_SIZE);
        mTextPaint.setColor(getResources().getColor(R.color.playback_timeline_color));

        mTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTimePaint.setTextSize(mDensity * TEXT_SIZE);
        mTimePaint.setColor(getResources().getColor(R.color.playback_timeline_color));

        mDatePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mDatePaint.setTextSize(mDensity * TEXT_SIZE);
        mDatePaint.setColor(getResources().getColor(R.color.playback_timeline_color));

        // One hour spans 60 dp: at density 3 that is 180 px, so its ten ticks are 18 px apart and
        // each marks 6 minutes.
        this.mScaleUnit = (float) (mLineDivider * mDensity);

        mCalendar = Calendar.getInstance();
        // Passing mCalendar to itself copies each field onto itself, so only hour, minute, second
        // and the offset are derived from now.
        initDateAndTime(mCalendar);
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    /**
     * Turns minutes and seconds into pixels past the hour mark: at 180 px per hour, 30:00 gives
     * 1800 × 180 / 3600 = 90 px.
     */
    private void initOffSet() {
        this.mMoveOffset = (60 * minute + second) * this.mScaleUnit / 3600.f;
    }

    /**
     * Copies date and time fields into mCalendar, then centres on that time with its hour as the
     * main mark. An hour of 0 pre-sets isChange, so the first forward step inside midnight does
     * not move the date.
     */
    private void initDateAndTime(Calendar calendar) {
        mCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        mCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        mCalendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        mCalendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        mCalendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND));

        this.hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        this.minute = mCalendar.get(Calendar.MINUTE);
        this.second = mCalendar.get(Calendar.SECOND);

        this.mCurrentScaleValue = hour;
        if (mCurrentScaleValue == 0) {
            mIsSetTimeZero = true;
            isChange = true;
        }

        initOffSet();
    }

    public void setCalendar(Calendar calendar) {
        if (calendar == null)
            return;

        // Skipped mid-drag so playback updates do not pull the timeline from under the finger.
        if (!mIsDraging) {
            initDateAndTime(calendar);
            initOffSet();
            postInvalidate();
        }

        // Reaching a new day at hour 12 flags a query, which the next drag step sends through
        // onChangeHour.
        int tmp = mCalendar.get(Calendar.DAY_OF_MONTH);
        if (hour == 12 && mCurrentDayForQuery != tmp) {
            mIsChangeHourToQuery = true;
            mCurrentDayForQuery = tmp;
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the given list itself, which must not be null. Only an empty list redraws at once; new
     * segments otherwise show on the next frame.
     */
    public void setRecordTime(List<RecordTimeSegment> list) {
        this.mRecordTimeList = list;

        if (mRecordTimeList.size() == 0) {
            postInvalidate();
        }
    }

    //设置是否只显示报警录像
    public void isOnlyShowAlarmRecord(boolean isOnlyShow) {
        this.mOnlyShowAlarmRecord = isOnlyShow;
    }

    /**
     * Returns the internal calendar itself, not a copy.
     */
    public Calendar getCurrentTime() {
        return mCalendar;
    }

    public float getCurrentScaleValue() {
        return mCurrentScaleValue;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cached width and height drive every drawing step and getPositionByTime.
        mHeight = getHeight();
        mWidth = getWidth();
        super.onLayout(changed, left, top, right, bottom);
    }

    private Canvas mCanvas;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept so drawRecordArea can draw on the current frame's canvas.
        mCanvas = canvas;
        // Call order sets stacking: indicator, then axis, then time text, record bars, ticks and
        // hour labels on top.
        drawIndicatorLine(canvas);
        drawCenterLine(canvas);
        drawScaleLine(canvas);
    }

    /***
     * 画刻度
     *
     * @param canvas 画布
     */
    private void drawScaleLine(Canvas canvas) {
        canvas.save();
        float scale = this.mScaleUnit;
        float padding = getPaddingLeft();
        float paddingRight = getPaddingRight();
        isNeedDrawableLeft = true;
        isNeedDrawableRight = true;
        float width = mWidth;
        // The record strip is 5 dp tall and sits on the bottom padding.
        lineBottom = this.mHeight - getPaddingBottom();
        lineTop = lineBottom - 10 * mDensity / 2;

        // Time text and record bars go first, so ticks and labels appear over them.
        drawTimeText(canvas);
        drawRecordArea(canvas);
        int i = 0;
        // Step i draws the mark i hours right of the current one and the mark i hours left, both
        // measured from startX = width/2 − mMoveOffset. With width 1080, offset 90 and 180 px per
        // hour, marks fall at 450, 630, 810, 990 to the right and at 450, 270, 90 to the left.
        while (true) {
            //中间刻度的位置,即当前整点刻度的位置（每格刻度线将其平均分为10等分）
            float startX = width / 2 - mMoveOffset;
            //右边的线，i为0时即为中间刻度
            float x = startX + i * mScaleUnit;
            if (isNeedDrawableRight && x + paddingRight < mWidth) {
                //计算出每个小刻度的间隔
                float xItemInterval = (startX + (i + 1) * mScaleUnit - x) / 10;
                float offset = 0;
                for (int j = 0; j < 10; j++) {
                    //偏移量X坐标
                    if (j == 0 || j == 10) {
                        // The tick at the mark itself reaches 11 px lower than the other nine.
                        canvas.drawLine(x + offset, mHeight / 2 + CENTER_LINE_VERTICAL_OFFSET * mDensity, x + offset, mHeight * 7 / 12 + CENTER_LINE_VERTICAL_OFFSET * mDensity + 7, mScaleLinePaint);
                    } else {
                        canvas.drawLine(x + offset, mHeight / 2 + CENTER_LINE_VERTICAL_OFFSET * mDensity, x + offset, mHeight * 7 / 12 + CENTER_LINE_VERTICAL_OFFSET * mDensity - 4, mScaleLinePaint);
                    }
                    //画完一根线 向右偏移 偏移值是X轴方向 Y轴都是中间的位置
                    offset += xItemInterval;
                }

                // Labels wrap through int2Str, so the hour after 23 reads 0.
                String textTag = int2Str(mCurrentScaleValue + i);
                //画中间或者右边的刻度值
                canvas.drawText(textTag, x - Layout.getDesiredWidth(textTag, mTextPaint) / 2, lineTop / 2 + CENTER_LINE_VERTICAL_OFFSET * mDensity, mTextPaint);
            } else {
                isNeedDrawableRight = false;
            }

            //画左边的刻度值(因为是向画布左边偏移所以需要减去才是向左边偏移,只需要保证Y轴位置一样即可)
            if (i >= 0) {
                // Left ticks run leftwards from each mark, filling the hour before it.
                float leftValue = startX - i * scale;
                //刻度位置在左内边距以内才画
                if (isNeedDrawableLeft && leftValue > padding) {
                    //计算出每个小刻度的间隔
                    float xItemInterval = (leftValue - (startX - (i + 1) * scale)) / 10;
                    float offsetLeft = 0;
                    for (int j = 0; j < 10; j++) {
                        //偏移量X坐标
                        if (j == 0 || j == 10) {
                            canvas.drawLine(leftValue - offsetLeft, mHeight / 2 + CENTER_LINE_VERTICAL_OFFSET * mDensity, leftValue - offsetLeft, mHeight * 7 / 12 + CENTER_LINE_VERTICAL_OFFSET * mDensity + 7, mScaleLinePaint);
                        } else {
                            canvas.drawLine(leftValue - offsetLeft, mHeight / 2 + CENTER_LINE_VERTICAL_OFFSET * mDensity, leftValue - offsetLeft, mHeight * 7 / 12 + CENTER_LINE_VERTICAL_OFFSET * mDensity - 4, mScaleLinePaint);
                        }
                        //画完一根线 向左偏移 偏移值是X轴方向 Y轴都是中间的位置
                        offsetLeft += xItemInterval;
                    }

                    // At i = 0 this repeats the right-hand label at the same spot.
                    String textTagLeft = int2Str(mCurrentScaleValue - i);
                    canvas.drawText(textTagLeft, leftValue - Layout.getDesiredWidth(textTagLeft, mTextPaint) / 2, lineTop / 2 + CENTER_LINE_VERTICAL_OFFSET * mDensity, mTextPaint);
                } else {
                    isNeedDrawableLeft = false;
                }
            }

            // drawScaleLine resets the flags only on entry, so once a side goes false it stays
            // false for the rest of the loop.
            if (!isNeedDrawableLeft && !isNeedDrawableRight) {
                break;
            }

            i++;
        }

        canvas.restore();
    }

    /**
     * onStartSeekTime fires on touch-down, onChangeHour during a drag after the hour-12 check, and
     * onSeekTime with the final time on lift.
     */
    public interface OnValueChangeListener {
        void onSeekTime(TimeStruct timeStruct);

        void onStartSeekTime();
        void onChangeHour(Calendar mCalendar);
    }

    /**
     * Fills the record strip between the x positions of the two times; any part outside the view
     * falls off the canvas.
     */
    public void drawBgColor(Canvas canvas, Calendar startCalendar, Calendar endCalendar) {
        float left = getPositionByTime(startCalendar);
        float right = getPositionByTime(endCalendar);
        canvas.drawRect(left, lineTop, right, lineBottom, mRecordPaint);
    }

    /**
     * Maps a time to x from its distance to mCalendar: at 180 px per hour, 30 minutes earlier
     * lands 90 px left of centre and 30 minutes later 90 px right.
     */
    public float getPositionByTime(Calendar calendar) {
        long cutTime = mCalendar.getTimeInMillis() - calendar.getTimeInMillis();
        if (cutTime >= 0) {
            return (float) (mWidth / 2 - (cutTime * 1.0) / 3600 / 1000 * mScaleUnit);
        } else {
            return (float) (mWidth / 2 - (cutTime * 1.0) / 3600 / 1000 * mScaleUnit);
        }
    }

    private void drawTimeText(Canvas canvas) {
        // Writes the centre time back into mCalendar first, so drag results are in place before
        // the text and record bars use it.
        mCalendar.set(Calendar.HOUR_OF_DAY, this.hour);
        mCalendar.set(Calendar.MINUTE, this.minute);
        mCalendar.set(Calendar.SECOND, this.second);
        String strHour = objFormat_hour.format(mCalendar.getTime());
        if (objRect == null) {
            objRect = new Rect();
        }
        // Height comes from the first character only; the baseline sits 4 dp plus that height
        // below the top.
        mTimePaint.getTextBounds(strHour, 0, 1, objRect);
        float textH = objRect.height();
        // The time starts 2 dp right of the indicator; the date ends 2 dp left of it.
        float x = mWidth / 2 + 2 * mDensity;
        float y = textH + 4 * mDensity;
        canvas.drawText(strHour, x, y, mTimePaint);


        String strDay = objFormat_day.format(mCalendar.getTime());
        mDatePaint.getTextBounds(strDay, 0, 1, objRect);
        float dateTextH = objRect.height();

        float mTextWidth = mDatePaint.measureText(strDay);
        float dateX = mWidth / 2 - mTextWidth - 2 * mDensity;
        float dateY = dateTextH + 4 * mDensity;
        canvas.drawText(strDay, dateX, dateY, mDatePaint);

    }

    private void drawIndicatorLine(Canvas canvas) {
        canvas.save();
        canvas.drawLine(mWidth / 2, 0, mWidth / 2, mHeight, mIndicatorLinePaint);
        canvas.restore();
    }

    private void drawCenterLine(Canvas canvas) {
        canvas.save();
        canvas.drawLine(0, mHeight / 2 + CENTER_LINE_VERTICAL_OFFSET * mDensity, mWidth, mHeight / 2 + CENTER_LINE_VERTICAL_OFFSET * mDensity, mCenterLinePaint);
        canvas.restore();
    }

    /**
     * The shared record paint is recoloured for each segment by its alarm flag; in alarm-only
     * mode, segments without the flag are skipped.
     */
    private void drawRecordArea(Canvas canvas) {
        long currentCalendarTimeInMillis = mCalendar.getTimeInMillis();
        long diff = (long) (mWidth / 2 / mScaleUnit * 3600 * 1000 * 1000);

        if (mRecordTimeList.size() == 0) {
            mCanvas.drawRect(0, lineTop, 0, lineBottom, mRecordPaint);
        }

        for (int i = 0; i < mRecordTimeList.size(); i++) {
            RecordTimeSegment recordTimeSegment = mRecordTimeList.get(i);
            if (recordTimeSegment != null) {

                TimeStruct beginTimeStruct = recordTimeSegment.getRecordBeginTime();
                TimeStruct endTimeStruct = recordTimeSegment.getRecordEndTime();

                // TimeStruct months are 1-based; timeStructToCalendar shifts them to Calendar's
                // 0-based months.
                Calendar beginCalendar = timeStructToCalendar(beginTimeStruct);
                Calendar endCalendar = timeStructToCalendar(endTimeStruct);

                long beginTimeInMillis = beginCalendar.getTimeInMillis();
                long endTimeInMillis = endCalendar.getTimeInMillis();
                if (beginTimeInMillis <= currentCalendarTimeInMillis + diff || endTimeInMillis >= currentCalendarTimeInMillis - diff) {
                    if (mOnlyShowAlarmRecord) {
                        if (recordTimeSegment.isAlarmRecordFlag()) {
                            mRecordPaint.setColor(Color.parseColor("#D96536"));
                        } else {
                            continue;
                        }
                    } else {
                        if (recordTimeSegment.isAlarmRecordFlag()) {
                            mRecordPaint.setColor(Color.parseColor("#D96536"));
                        } else {
                            mRecordPaint.setColor(getResources().getColor(R.color.playback_timeline_color));
                        }
                    }
                    drawBgColor(canvas, beginCalendar, endCalendar);
                }
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Two or more fingers go only to the pinch detector. When one lifts, mLastX moves to the
        // other of the first two pointers, so the next drag step starts from a finger still down.
        if (event.getPointerCount() != 1) {
            mScaleGestureDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                mLastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
            }
            return true;
        }

        // For 500 ms after any pinch callback, single-finger events only track position, so a
        // finger left down after a pinch does not make the timeline jump.
        if(Math.abs(System.currentTimeMillis() - nCurrentTime) < 500){
            mLastX = event.getX();
            return true;
        }

        int action = event.getAction();
        float eventX = event.getX();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastX = eventX;
                mIsDraging = true;
                // The listener is called without a check, so it must be set before the first
                // touch.
                mListener.onStartSeekTime();
                break;

            case MotionEvent.ACTION_MOVE:
                //滚动的偏移值
                mMoveOffset = mMoveOffset + (mLastX - eventX);

                // Swiping left makes mLastX − eventX positive and moves to later times;
                // changeMoveAndValue then turns the new offset into hour, minute, second and date.
                changeMoveAndValue();
                if (mIsChangeHourToQuery) {
                    mIsChangeHourToQuery = false;
                    mListener.onChangeHour(mCalendar);
                }
                mLastX = eventX;
                break;

            case MotionEvent.ACTION_UP://走到这表示该手势滑动已经结束
                mIsDraging = false;
                // The month is sent 1-based; hour, minute and second come from the last drag step,
                // and mLastX is cleared for the next gesture.
                TimeStruct time = new TimeStruct();
                time.setYear(mCalendar.get(Calendar.YEAR));

                int month = mCalendar.get(Calendar.MONTH);
                time.setMonth(month + 1);

                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                time.setDay(day);

                time.setHour(hour);
                time.setMinute(minute);
                time.setSecond(second);
                mListener.onSeekTime(time);
                mLastX = 0;
                break;

            case MotionEvent.ACTION_CANCEL:
                mIsDraging = false;
                mLastX = 0;
                return false;
        }

        return true;

    }

    /**
     * 根据偏移值换算刻度值,因为刻度值是整数,如果偏移值一点点的偏移量
     * 偏移的值也是0,所以偏移值不变刻度值按照实际偏移量改变
     */
    private void changeMoveAndValue() {
        // Whole hours in the offset, truncated toward zero: 2.5 hours forward gives 2 and 2.5 back
        // gives −2, which leaves ±0.5 hour in mMoveOffset.
        float tempValue = mMoveOffset / mScaleUnit;

        //获取刻度值到底是多少
        int tempInt = (int) tempValue;

        //如果移动的一点点的偏移量,解析值等于0的话刻度值不变
        if (Math.abs(tempValue) > 0) {
            mCurrentScaleValue += tempInt;
        }

        //减去已换算成整刻度的偏移量,只保留不足一个单位的部分
        mMoveOffset -= (tempInt * mScaleUnit);

        // The unwrapped sum is kept to count the days crossed. lastHour is −1 when the step
        // started at hour 23 with the mark at 0.
        int rawScaleValue = mCurrentScaleValue;
        int lastHour = (hour == 23 && rawScaleValue - tempInt == 0) ? -1 : hour;

        // Wraps into 0–23: 25 becomes 1, 24 becomes 0, −1 becomes 23.
        if (mCurrentScaleValue > 0) {
            mCurrentScaleValue = mCurrentScaleValue % 24;
        } else if (mCurrentScaleValue < 0) {
            mCurrentScaleValue = (mCurrentScaleValue % 24) + 24;
        }
        // Midnight passed without landing on hour 0: move the date by the days crossed.
        if (mCurrentScaleValue != 0) {
            // Floor division of the centre hour gives the days. From mark 1 moved back 2.5 hours:
            // raw −1, newHour −2, (−2 − 23) / 24 = −1 day, ending at 22:30 the day before. From
            // mark 23 forward 2.5 hours: raw 25, one day ahead at 01:30.
            int newHour = rawScaleValue - (mMoveOffset < 0 ? 1 : 0);
            int days = (newHour >= 0 ? newHour / 24 : (newHour - 23) / 24) - (lastHour < 0 ? -1 : 0);
            mCalendar.add(Calendar.DAY_OF_MONTH, days);
        }
        float tem = 0;

        // A negative offset puts the centre in the hour before the mark, so the hour is one less
        // and the fraction is 1 plus the offset: −0.25 hour under mark 5 gives 4:45.
        if (mMoveOffset < 0) {
            // Moving back past midnight steps the date back one day, except when hour is already
            // 23.
            if (mCurrentScaleValue == 0) {
                if (hour != 23) {
                    int tmp = mCalendar.get(Calendar.DAY_OF_MONTH) - 1;
                    mCalendar.set(Calendar.DAY_OF_MONTH, tmp);
                }
            }

            hour = mCurrentScaleValue - 1;
            if (hour == -1) {
                hour = 23;
            }
            // The same hour-12 query check as in setCalendar, done in both branches.
            int tmp = mCalendar.get(Calendar.DAY_OF_MONTH);
            if (hour == 12 && mCurrentDayForQuery != tmp) {
                mIsChangeHourToQuery = true;
                mCurrentDayForQuery = tmp;
            }

            tem = 1 + (mMoveOffset / mScaleUnit);
        } else if (mMoveOffset >= 0) {
            hour = mCurrentScaleValue;

            // Only the first forward step into hour 0 advances the day; isChange blocks the rest.
            if (hour == 0 && !isChange) {
                int tmp = mCalendar.get(Calendar.DAY_OF_MONTH) + 1;
                mCalendar.set(Calendar.DAY_OF_MONTH, tmp);
                isChange = true;
            }

            int tmp = mCalendar.get(Calendar.DAY_OF_MONTH);
            if (hour == 12 && mCurrentDayForQuery != tmp) {
                mIsChangeHourToQuery = true;
                mCurrentDayForQuery = tmp;
            }
            tem = (mMoveOffset / mScaleUnit);
        }

        // Turns the fraction of the hour into seconds: 0.75 gives 2700 s, that is 45 minutes 0
        // seconds.
        float mto = tem * 3600;
        minute = (int) (mto / 60);
        second = (int) (mto % 60);

        // Any hour but 0 clears isChange, so the day step works again at the next midnight.
        if (hour != 0) {
            isChange = false;
        }

        mIsSetTimeZero = false;
        /**
         * 核心方法 该方法会重新走绘制流程 会把其他方法全部走一遍
         */
        postInvalidate();
    }

    /**
     * Marks a day as already queried, so reaching 12 on it raises no onChangeHour.
     */
    public void sendDayOfMonth(int dayOfMonth) {
        this.mCurrentDayForQuery = dayOfMonth;
    }

    /**
     * 将刻度值换算到0-23之间
     */
    public String int2Str(int value) {
        // Maps any hour count onto 0–23, the same wrap as in changeMoveAndValue.
        if (value > 0) {
            value = value % 24;
        } else if (value < 0) {
            value = (value % 24) + 24;
        }
        return String.valueOf(value);
    }

    public Calendar timeStructToCalendar(TimeStruct timeStruct) {
        // Starts from the current instant, so the millisecond field keeps its current value
        // instead of zero.
        Calendar tempCalendar = Calendar.getInstance();

        tempCalendar.set(Calendar.YEAR, timeStruct.getYear());
        tempCalendar.set(Calendar.MONTH, timeStruct.getMonth() - 1);
        tempCalendar.set(Calendar.DAY_OF_MONTH, timeStruct.getDay());
        tempCalendar.set(Calendar.HOUR_OF_DAY, timeStruct.getHour());
        tempCalendar.set(Calendar.MINUTE, timeStruct.getMinute());
        tempCalendar.set(Calendar.SECOND, timeStruct.getSecond());

        return tempCalendar;
    }

    /**
     * Joins the fields in yyyy-MM-dd HH:mm:ss order and parses them; returns null if parsing
     * fails.
     */
    public Date timeStructToDate(TimeStruct timeStruct) {
        Date date = null;
        try {
            String dateString = timeStruct.getYear() + "-" + timeStruct.getMonth() + "-" + timeStruct.getDay() + " " + timeStruct.getHour() + ":" + timeStruct.getMinute() + ":" + timeStruct.getSecond();
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Reverse of timeStructToCalendar: the month becomes 1-based and milliseconds are dropped.
     */
    public TimeStruct calendarToTimeStruct(Calendar calendar) {
        TimeStruct tempTimeStruct = new TimeStruct();

        tempTimeStruct.setYear(calendar.get(Calendar.YEAR));
        tempTimeStruct.setMonth(calendar.get(Calendar.MONTH) + 1);
        tempTimeStruct.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        tempTimeStruct.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        tempTimeStruct.setMinute(calendar.get(Calendar.MINUTE));
        tempTimeStruct.setSecond(calendar.get(Calendar.SECOND));

        return tempTimeStruct;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scales pixels per hour by the pinch factor, with a floor of 60 px.
        mScaleUnit = mScaleUnit * detector.getScaleFactor();
        if (mScaleUnit <= ITEM_HALF_DIVIDER * 1) {
            mScaleUnit = ITEM_HALF_DIVIDER * 1;
        }
        invalidate();
        nCurrentTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Each pinch callback restamps nCurrentTime, which extends the 500 ms drag block.
        nCurrentTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        nCurrentTime = System.currentTimeMillis();
        // Ending a pinch also ends any drag, so setCalendar updates apply again.
        mIsDraging = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }



    /**
     * Sets pixels per hour directly, without the 60 px floor that onScale applies.
     */
    public void setScale(float scale) {
        mScaleUnit = scale;
        isNeedDrawableLeft = true;
        isNeedDrawableRight = true;
        invalidate();
    }
}
