/*
 * Presents the playback screen's video grid by binding each device channel to a playback window
 * held as a child of a paged grid view. It keeps the grid adapter trimmed or padded to whole
 * pages, opens the windows on the visible page and stops the rest. A chosen day or time becomes a
 * seek on the selected window and, when all windows are selected, on every other opened window.
 * The fragment then gets the day's record strings, split at "~". Record lists are merged into a
 * shared list of time segments. Cloud playback moves between record files by file name or by a
 * frame time stamp, and page and window changes are reported through the fragment interface.
 */
package com.in05.link.CCTV.mvp.presenter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.RecordData;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.bean.TimeStruct;
import com.in05.link.CCTV.fragment.PlaybackFragment;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.videoWindowMannager.PlayBackVideoManager;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Keeps no window list of its own; the grid methods look windows up by child index, which
 * starRecordPlay and registerCloudDevice also set as each window's id.
 */
public class PlaybackFragmentPre {


    /**
     * Date-only pattern that saveCalendar uses to name the chosen day when asking a window for its
     * records.
     */
    private   SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Full date-and-time pattern shared by the segment matching in setTimeStruct, the play times
     * handed to windows and the seek strings.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Parses the day record JSON into RecordData in saveCalendar and selectedTimePlay.
     */
    private Gson gson = new Gson();
    private final Context mContext;
    /**
     * Receives the 1-based page number after a layout change and the index of each window that
     * closeAllVedio stops.
     */
    private PlaybackFragmentInterface  mPlaybackFragmentInterface;

    public PlaybackFragmentPre(Context context,PlaybackFragmentInterface playbackFragmentInterface) {
        this.mPlaybackFragmentInterface=playbackFragmentInterface;
         mContext = context;
    }


    //获取云存储录像的时间戳
    public void setTimeStruct(List<RecordTimeSegment> timBarList, List<RecordData.Data> list,int type) {
        // Merges the records in list into timBarList in place. Segments that make the list span
        // two days or more are dropped first. If a segment already has the records' first start
        // and last end, the call stops. Otherwise the records are added as new segments, at the
        // end when type is 1 and at the front for any other type.
        List<RecordTimeSegment> timeList = timBarList;
        // With no records there is nothing to merge, and the segment list is left untouched,
        // two-day trim included.
        if (list.size() == 0) return;

        // Only the first record's start and the last record's end are used to tell whether these
        // records are already in the list.
        RecordData.Data data1 = list.get(0);
        RecordData.Data data2 = list.get(list.size() - 1);

        // For type 1 each segment's start is measured against the last segment's end; for other
        // types the first segment's start is measured against each segment's end. After a removal
        // i is stepped back, so the element that moved into slot i is checked too. Example for
        // type 1: a last end of day 3 12:00 and a start of day 1 12:00 span exactly two days, and
        // that segment is removed.
        for (int i = 0; i < timeList.size(); i++) {
            RecordTimeSegment recordTimeSegment = null;
            RecordTimeSegment endTimeSegment = null;
            if (type == 1){
                recordTimeSegment =  timeList.get(i);
                endTimeSegment = timeList.get(timeList.size()-1);
            }else {
                recordTimeSegment =  timeList.get(0);
                endTimeSegment = timeList.get(i);
            }
            TimeStruct record_begin_time = recordTimeSegment.getRecordBeginTime();
            TimeStruct record_end_time = endTimeSegment.getRecordEndTime();

            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.YEAR, record_begin_time.getYear());
            // TimeStruct months count from 1 while Calendar months count from 0, hence the minus
            // one here and the plus one when segments are built below.
            calendar1.set(Calendar.MONTH, record_begin_time.getMonth() - 1);
            calendar1.set(Calendar.DAY_OF_MONTH, record_begin_time.getDay());
            calendar1.set(Calendar.HOUR_OF_DAY, record_begin_time.getHour());
            calendar1.set(Calendar.MINUTE, record_begin_time.getMinute());
            calendar1.set(Calendar.SECOND, record_begin_time.getSecond());

            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.YEAR, record_end_time.getYear());
            calendar2.set(Calendar.MONTH, record_end_time.getMonth() - 1);
            calendar2.set(Calendar.DAY_OF_MONTH, record_end_time.getDay());
            calendar2.set(Calendar.HOUR_OF_DAY, record_end_time.getHour());
            calendar2.set(Calendar.MINUTE, record_end_time.getMinute());
            calendar2.set(Calendar.SECOND, record_end_time.getSecond());

            // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms, which still fits in an int; a span of
            // exactly two days counts as too long.
            if (calendar2.getTime().getTime() - calendar1.getTime().getTime() >= 2 * 24 * 60 * 60 * 1000) {
                timeList.remove(i);
                i--;
            }
        }

        // Each remaining segment is formatted with simpleDateFormat and compared with the record
        // strings. When those strings have the same yyyy-MM-dd HH:mm:ss form, contains succeeds
        // only on equal strings. A match ends the call with nothing added.
        for (int i = 0; i < timeList.size(); i++) {
            RecordTimeSegment recordTimeSegment = timeList.get(i);
            TimeStruct record_begin_time = recordTimeSegment.getRecordBeginTime();
            TimeStruct record_end_time = recordTimeSegment.getRecordEndTime();

            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.YEAR, record_begin_time.getYear());
            calendar1.set(Calendar.MONTH, record_begin_time.getMonth() - 1);
            calendar1.set(Calendar.DAY_OF_MONTH, record_begin_time.getDay());
            calendar1.set(Calendar.HOUR_OF_DAY, record_begin_time.getHour());
            calendar1.set(Calendar.MINUTE, record_begin_time.getMinute());
            calendar1.set(Calendar.SECOND, record_begin_time.getSecond());

            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.YEAR, record_end_time.getYear());
            calendar2.set(Calendar.MONTH, record_end_time.getMonth() - 1);
            calendar2.set(Calendar.DAY_OF_MONTH, record_end_time.getDay());
            calendar2.set(Calendar.HOUR_OF_DAY, record_end_time.getHour());
            calendar2.set(Calendar.MINUTE, record_end_time.getMinute());
            calendar2.set(Calendar.SECOND, record_end_time.getSecond());

            String start_time = simpleDateFormat.format(calendar1.getTime());
            String end_time = simpleDateFormat.format(calendar2.getTime());

            String ss_time = data1.getS_time();
            String ee_time = data2.getE_time();

            if (start_time.contains(ss_time) && end_time.contains(ee_time)) {
                return;
            }
        }
        // Type 1 appends the new segments after the existing ones, in record order.
        if (type ==1){
            for (int i = 0; i <list.size(); i++) {
                RecordData.Data data = list.get(i);
                boolean is_alarm = data.getIs_alarm();
                String s_time = data.getS_time();
                String e_time = data.getE_time();

                // stringToDate gives null when a record time does not match yyyy-MM-dd HH:mm:ss.
                Date sdate = stringToDate(s_time);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(sdate);

                Date edate = stringToDate(e_time);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(edate);

                // Each record becomes one segment carrying its alarm flag, with its start and end
                // split into TimeStruct fields.
                RecordTimeSegment recordTimeSegment = new RecordTimeSegment();
                recordTimeSegment.setAlarmRecordFlag(is_alarm);

                TimeStruct time1 = new TimeStruct();
                time1.setDay(calendar1.get(Calendar.DAY_OF_MONTH));
                time1.setHour(calendar1.get(Calendar.HOUR_OF_DAY));
                time1.setMinute(calendar1.get(Calendar.MINUTE));
                time1.setMonth(calendar1.get(Calendar.MONTH) + 1);
                time1.setSecond(calendar1.get(Calendar.SECOND));
                time1.setYear(calendar1.get(Calendar.YEAR));
                TimeStruct time2 = new TimeStruct();
                time2.setDay(calendar2.get(Calendar.DAY_OF_MONTH));
                time2.setHour(calendar2.get(Calendar.HOUR_OF_DAY));
                time2.setMinute(calendar2.get(Calendar.MINUTE));
                time2.setMonth(calendar2.get(Calendar.MONTH) + 1);
                time2.setSecond(calendar2.get(Calendar.SECOND));
                time2.setYear(calendar2.get(Calendar.YEAR));
                recordTimeSegment.setRecordBeginTime(time1);
                recordTimeSegment.setRecordEndTime(time2);
                timeList.add(recordTimeSegment);
            }
        }else {
            // Other types walk the records backwards and insert each one at index 0, so the
            // records end up in order ahead of the old segments. For records A, B: B goes in
            // first, then A in front of it, leaving A, B, old segments.
            for (int i = list.size()-1; i >= 0; i--) {
                RecordData.Data data = list.get(i);
                boolean is_alarm = data.getIs_alarm();
                String s_time = data.getS_time();
                String e_time = data.getE_time();

                Date sdate = stringToDate(s_time);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(sdate);

                Date edate = stringToDate(e_time);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(edate);

                RecordTimeSegment recordTimeSegment = new RecordTimeSegment();
                recordTimeSegment.setAlarmRecordFlag(is_alarm);

                TimeStruct time1 = new TimeStruct();
                time1.setDay(calendar1.get(Calendar.DAY_OF_MONTH));
                time1.setHour(calendar1.get(Calendar.HOUR_OF_DAY));
                time1.setMinute(calendar1.get(Calendar.MINUTE));
                time1.setMonth(calendar1.get(Calendar.MONTH) + 1);
                time1.setSecond(calendar1.get(Calendar.SECOND));
                time1.setYear(calendar1.get(Calendar.YEAR));
                TimeStruct time2 = new TimeStruct();
                time2.setDay(calendar2.get(Calendar.DAY_OF_MONTH));
                time2.setHour(calendar2.get(Calendar.HOUR_OF_DAY));
                time2.setMinute(calendar2.get(Calendar.MINUTE));
                time2.setMonth(calendar2.get(Calendar.MONTH) + 1);
                time2.setSecond(calendar2.get(Calendar.SECOND));
                time2.setYear(calendar2.get(Calendar.YEAR));
                recordTimeSegment.setRecordBeginTime(time1);
                recordTimeSegment.setRecordEndTime(time2);
                timeList.add(0,recordTimeSegment);
            }
        }
    }
    /**
     * Parses a yyyy-MM-dd HH:mm:ss string with a new formatter on each call; on a parse failure it
     * prints the stack trace and returns null instead of throwing.
     */
    public static Date stringToDate(String stringTime) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(stringTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    //播放某段时间的所有录像

    public void starRecordPlay(ArrayAdapter<DeviceInfo.Channels> adapter, DraggableGridViewPager draggableGridViewPager, List<DeviceInfo> devices, int position,
                        int screenNum, PlaybackFragment playbackFragment) {

        //在上次播放前删除旧的录像
        PlayBackVideoManager instance = PlayBackVideoManager.getInstance();
        // Empties the manager's window set before the loop below adds the windows for the current
        // devices.
        instance.deleteWindow();


        // id is the running channel number across all devices and also the grid child index, so
        // the third channel overall goes to child 2 whichever device owns it.
        int id = 0;
        devicesLoop:
        for (int i = 0; i < devices.size(); i++) {
            DeviceInfo deviceInfo = devices.get(i);
            List<DeviceInfo.Channels> channelsList = deviceInfo.getChannels();
            // A device with no channel list ends registration for it and for every later device,
            // because this break leaves the device loop.
            if (channelsList == null) {
                break;
            }

            for (int j = 0; j < channelsList.size(); j++) {
                DeviceInfo.Channels channels = channelsList.get(j);
                VideoPlaybackWindow window =  (VideoPlaybackWindow)draggableGridViewPager.getChildAt(id);
                // When the grid has fewer children than there are channels, the remaining channels
                // stay unbound.
                if (window == null) break devicesLoop;

                // Only the first channel of the first device starts focused; every other window is
                // unfocused.
                if(i == 0&&j==0){
                    window.focuseWindow(true);
                }else {
                    window.focuseWindow(false);
                }

                window.setWindowId(id);
                CommUtils instant = CommUtils.getInstant();
                String orgID = instant.getOrgID() + "";
                // Binds the window to this device and channel, sets the fragment as its
                // HideFishMode listener and hands the window to the manager.
                window.registerDeviceInfo(deviceInfo,channels);
                window.setHideFishModeListener(playbackFragment);
                instance.addLiveVideoPlayer(window);
                id++;
            }

        }

        // Starts playback on the page that holds position. screenNum is a window count, so 9 gives
        // 3 columns, and the square root is truncated, so 8 gives 2.
        playVideoSwitchScreen(draggableGridViewPager,adapter,(int) Math.sqrt(screenNum),position,adapter.getCount());


    }
    /**
     * Seeks to the first record of the chosen day on the selected window, and on every other
     * opened window when isSelectedAll is set, then passes the day's record strings to the
     * fragment.
     */
    public void saveCalendar(PlaybackFragment playbackFragment, Date chooseDatetime, DraggableGridViewPager draggableGridViewPager, int selectWindow, List<RecordTimeSegment> timeList, boolean isSelectedAll) {
        int startid = 0;
        int endid = 0;
        String chooseData = sdf.format(chooseDatetime);
        // Without isSelectedAll the range holds only selectWindow, which the loop below skips, so
        // only the selected window seeks.
        if (isSelectedAll) {
             endid = draggableGridViewPager.getChildCount();
             startid = 0;
        }else {
             endid = selectWindow + 1;
             startid = selectWindow;
        }
        VideoPlaybackWindow window = (VideoPlaybackWindow) draggableGridViewPager.getChildAt(selectWindow);
        // The window returns that day's record list as JSON text, keyed by the yyyy-MM-dd day
        // string.
        String dayRecordList = window.getDayRecordList(chooseData);
        Log.d("ContentValues", "handleMessage:1111 chooseData = " + chooseData + " dayRecordList = " + dayRecordList);

        RecordData recordData = gson.fromJson(dayRecordList, RecordData.class);
        // Gson returns null for null or empty JSON, and the method then stops without seeking, as
        // it does for a day without records.
        if (recordData == null || recordData.getData().isEmpty()) return;

        // The first listed record's start is the seek target, so choosing a day starts at that
        // day's first recording.
        RecordData.Data data1 = recordData.getData().get(0);
        String s_time = data1.getS_time();
        window.setChooseData(chooseData);
        window.seek(s_time);

        // Other windows in the range follow only if they are opened; stopped, initialized or
        // missing children are passed over.
        for (int i = startid; i < endid; i++) {
            if (i == selectWindow) {
                continue;
            } else {
                VideoPlaybackWindow window1 = (VideoPlaybackWindow) draggableGridViewPager.getChildAt(i);
                if (window1 == null) {
                    continue;
                }
                if (window1.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                    window1.setChooseData(chooseData);
                    window1.seek(s_time);
                }
            }
        }
        // The day record string holds parts joined by "~". The first part and, when present, the
        // second go to setDayRecord, and the first is used twice when it is the only part.
        String dayRecorde = window.getDayRecordeList();
        String[] split = dayRecorde.split("~");
        // A string made only of "~" splits into no parts, and then the fragment is not updated.
        if (split.length == 0)    return;
        if (split.length == 1) {
            playbackFragment.setDayRecord(split[0], split[0], timeList, false,selectWindow);
        } else {
            playbackFragment.setDayRecord(split[0], split[1], timeList, false,selectWindow);
        }
    }

    /**
     * 切换多个屏幕播放
     */
     public  void setScreenNum(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, List<DeviceInfo> devices, int numCols, int position) {
        // Sets the grid to numCols by numCols cells per page, e.g. 3 for nine windows, then
        // resizes the adapter so its item count fills whole pages.
        draggableGridViewPager.setColCount(numCols);
        draggableGridViewPager.setRowCount(numCols);
        int count = adapter.getCount();
        // Provisional page count from the adapter size before resizing; it is computed again at
        // the end, once the adapter has been trimmed or padded.
        draggableGridViewPager.setPageCount(count / (numCols * numCols));
        int whithDivide = 0;//存储除以总映像流窗格
        int size = 0;
        // size is the total channel count over all devices; a device without a channel list adds
        // nothing.
        for (int j = 0; j < devices.size(); j++) {
            DeviceInfo deviceInfo = devices.get(j);
            if (deviceInfo.getChannels() != null) size += deviceInfo.getChannels().size();
        }
        //判断映像窗格个数
        if (size == 0) {
            //添加空窗格
            switch (numCols) {
                // With no channels, the adapter is only padded or cut to exactly one page; column
                // counts outside 1 to 4 leave it as it is.
                case 1:
                    operatScreen(adapter,devices,count,numCols);
                    break;
                case 2:

                    operatScreen(adapter,devices,count,numCols);
                    break;
                case 3:
                    operatScreen(adapter,devices,count,numCols);
                    break;
                case 4:
                    operatScreen(adapter,devices,count,numCols);
                    break;
            }
        } else {

            // Playback is switched before the adapter is resized, using count, the adapter size
            // taken at the start.
            playVideoSwitchScreen(draggableGridViewPager,adapter,numCols,position,count);
            //记录底部鱼鳞图片位置
            whithDivide = numCols * numCols - size % (numCols * numCols);
            // whithDivide is the number of blank cells needed to fill the last page and lies
            // between 1 and the cells per page: 5 channels on a 2-column grid give 4 - 5 % 4 = 3.
            if (whithDivide != 0) {
                try {
                    // no is stepped back after each removal, so it stays at size, and the item at
                    // that index is removed again and again until the adapter holds one item per
                    // channel.
                    for (int no = size; no < count && adapter.getCount() != size; no++) {
                        adapter.remove(adapter.getItem(no));
                        no--;
                    }
                    // When size is already a multiple of the page, whithDivide equals the page
                    // size and no blanks are added. 5 channels on 2 columns get 3 null items, 8 in
                    // all, which makes two pages.
                    if (whithDivide != numCols * numCols) {
                        for (int i = 0; i < whithDivide; i++) {
                            adapter.add(null);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        // The final page count follows the resized adapter. The page sent to the interface is
        // 1-based: position 5 with 4 cells per page reports page 2.
        draggableGridViewPager.setPageCount(adapter.getCount() / (numCols * numCols));
        draggableGridViewPager.requestLayout();
        mPlaybackFragmentInterface.Screen(position / (numCols * numCols) + 1);
    }

    //判断映像流窗格跟总映像流关系，补充或者填充空屏
    private  void  operatScreen(ArrayAdapter<DeviceInfo.Channels> adapter, List<DeviceInfo> devices, int count, int numCols) {
        // Works from count, the adapter size before any change. Above one page, items are removed
        // from the front until exactly one page is left; below one page, nulls are appended up to
        // a full page.
        if (count > numCols*numCols) {
            //必须是确定非空格，才能去除
            while (count - numCols*numCols> 0) {
                // The while condition uses the unchanging count, so this adapter-size check is
                // what ends the loop.
                if (adapter.getCount() == numCols*numCols) break;
                adapter.remove(adapter.getItem(0));//始终删除第一个元素
            }
        } else if (count < numCols*numCols) {
            // Example: count 1 with 2 columns appends nulls for indexes 1, 2 and 3.
            for (int i = count; i < numCols*numCols; i++) {
                adapter.add(null);
            }
        }
    }

    //选择特定时间或切换屏幕播放映像流
    private  void playVideoSwitchScreen(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int numCols, int position, int count) {
        // num is the page that holds position; position 5 with 2 columns is on page 1, which
        // covers children 4 to 7.
        int num = position / (numCols * numCols);
        draggableGridViewPager.setPageCount(adapter.getCount()/ (numCols * numCols));
        draggableGridViewPager.setCurrentItem(num);
        for (int i = 0; i < count; i++) {
            VideoPlaybackWindow window = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(i);
            // Children are visited in order, and the first missing one ends the whole pass, so
            // later windows are not stopped either.
            if (window == null) {
                return;
            }
            if (i >= num * numCols * numCols && i < (num + 1) * numCols * numCols) {
                // Stopped or initialized windows on the page are opened at a play time ten minutes
                // before now; windows in any other state only get their surface reset.
                if ((window !=null&&window.getVideoStatus() == VideoPlaybackWindow.STATUS_STOPED)||window.getVideoStatus() == VideoPlaybackWindow.STATUS_INITED){
                    // 10 * 60 * 1000 is 600,000 ms, ten minutes.
                    long time = System.currentTimeMillis() - 10 * 60 * 1000;
                    window.setPlayTime(simpleDateFormat.format(new Date(time)));
                    window.openVideo();
                }else {
                    window.resetSurface();
                }
            }else {
                // Windows off the page are stopped only if they are opened.
                if(window !=null&&window.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED){
                    window.stopVideo();
                }
            }
        }
    }

    /**
     * This method and the other int-returning window actions below return -1 when there is no
     * child at selectWindow, and otherwise pass on the window's own result.
     */
    public int openAudio( DraggableGridViewPager draggableGridViewPager,int selectWindow) {
        VideoPlaybackWindow window = (VideoPlaybackWindow) draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) {
            return -1;
        }
        int i = window.openAudio();
        return i;
    }

    public int closeAudio( DraggableGridViewPager draggableGridViewPager,int selectWindow) {
        VideoPlaybackWindow window = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) {
            return -1;
        }
        return window.closeAudio();
    }

    public int pause(DraggableGridViewPager draggableGridViewPager,int selectWindow) {
        VideoPlaybackWindow window = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) {
            return -1;
        }
        return window.pause();
    }

    public int resume( DraggableGridViewPager draggableGridViewPager,int selectWindow) {

        VideoPlaybackWindow window =(VideoPlaybackWindow) draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) {
            return -1;
        }
        return  window.resume();
    }

    public int stopRecord(DraggableGridViewPager draggableGridViewPager,int selectWindow) {
        VideoPlaybackWindow window =(VideoPlaybackWindow) draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) return -1;
        return window.stopRecord();
    }

    public int starRecord( DraggableGridViewPager draggableGridViewPager,int selectWindow) {
        VideoPlaybackWindow window =(VideoPlaybackWindow) draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) {
            return -1;
        }
        return window.startRecord();
    }

    /**
     * Like the actions around it, does nothing when there is no child at selectWindow.
     */
    public void showRecordIcon( DraggableGridViewPager draggableGridViewPager,boolean isShow,int selectWindow) {
        VideoPlaybackWindow window =(VideoPlaybackWindow) draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) {
            return;
        }
        window.showRecordIcon(isShow);
    }

    /**
     * The window's play time is set from mCalendar, formatted as yyyy-MM-dd HH:mm:ss, before the
     * quality change is requested.
     */
    public int setVideoQuality(DraggableGridViewPager draggableGridViewPager,int selectWindow, Calendar mCalendar, int quality) {
        VideoPlaybackWindow window = (VideoPlaybackWindow) draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) {
            return -1;
        }
       Date date1 = mCalendar.getTime();
       window.setPlayTime(simpleDateFormat.format(date1));
        return window.setVideoQuality(quality);
    }

    public int capture( DraggableGridViewPager draggableGridViewPager,int selectWindow) {
        VideoPlaybackWindow window = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) {
            return -1;
        }
        return window.capture();
    }

    /**
     * type is the number of windows per page. Only 1, 4, 9 and 16 are handled; any other value
     * does nothing. position is passed on as the page number.
     */
    public void onPageSlected(int type, int position, int index, DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter) {

        switch (type) {
            case 1:
                selectedPageVideo(position, index,1,draggableGridViewPager,adapter);
                break;
            case 4:
                selectedPageVideo(position, index,4,draggableGridViewPager,adapter);
                break;
            case 9:
                selectedPageVideo(position, index,9,draggableGridViewPager,adapter);
                break;
            case 16:
                selectedPageVideo(position, index,16,draggableGridViewPager,adapter);
                break;
        }
    }
    //切换正在播放的页设备播放
    private  void selectedPageVideo(int index, int i,int type,DraggableGridViewPager draggableGridViewPager,ArrayAdapter<DeviceInfo.Channels> adapter) {
        // Switches playback to page index of a grid with type windows per page, in two passes.
        // First, each opened window outside the page stops recording if it records, hides its
        // surface and stops. Then stopped or initialized windows on the page are opened.
        int count = adapter.getCount();
        for (int j = 0; j < count; j++) {
            VideoPlaybackWindow window = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(j);
            // A missing child in the first pass ends the call before any window on the page is
            // opened.
            if (window == null) {
                return;
            }
            // Example: type 4 and index 2 keep children 8 to 11; every other child is outside the
            // page.
            if (j < index * type ||j >= (index + 1) * type ) {
                if (window !=null&&window.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                    if (window.getIsRecord()) {
                        window.stopRecord();
                    }
                   window.hideSurfaceView();
                    window.stopVideo();
                }
            }

        }
        for (int j = 0; j < count; j++) {
            VideoPlaybackWindow window = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(j);
            if (window == null) {
                return;
            }
            // Opened windows on the page keep playing; only stopped or initialized ones are
            // opened, at ten minutes before now.
            if (j >= index * type && j < (index + 1) * type) {
                if((window!=null&& window.getVideoStatus() == VideoPlaybackWindow.STATUS_STOPED) || window.getVideoStatus() == VideoPlaybackWindow.STATUS_INITED) {
                    long time = System.currentTimeMillis() - 10 * 60 * 1000;
                    window.setPlayTime(simpleDateFormat.format(new Date(time)));
                    window.openVideo();
                }
            }
        }
    }

    /**
     * Focuses the child whose index equals id and unfocuses every other child, skipping missing
     * ones.
     */
    public void focuseWindow(DraggableGridViewPager draggableGridViewPager,int index,int id){
        for (int j = 0; j < draggableGridViewPager.getChildCount(); j++) {
            VideoPlaybackWindow window1 = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(j);
            if (window1 == null) continue;
            if (j == id) {
                window1.focuseWindow(true);
            } else {
                window1.focuseWindow(false);
            }
        }
    }

    /**
     * Treats type as a window count and rebuilds the layout with its square root as the column
     * count and id as the position. Type 1 gives one column, so window id is shown alone on page
     * id.
     */
    public void videoWindowDouble(DraggableGridViewPager draggableGridViewPager ,ArrayAdapter<DeviceInfo.Channels> adapter, int type, int position, int id,List<DeviceInfo> devices) {
        setScreenNum(draggableGridViewPager,adapter,devices, (int) Math.sqrt(type), id);
    }

    //切换屏幕时，重新播放前面的播放的画面；
    public void resetSurface(DraggableGridViewPager draggableGridViewPager, int type, int position) {
        // Reopens stopped or initialized windows on page position of a grid with type windows per
        // page. Windows on other pages are left alone, and the first missing child ends the pass.
        for (int i = 0; i < draggableGridViewPager.getChildCount(); i++) {
            VideoPlaybackWindow videoPlayer = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(i);
            if (videoPlayer == null) return ;
            if (i >= position * type && i < (position + 1) * type ){
                if((videoPlayer !=null&&videoPlayer.getVideoStatus() == VideoPlaybackWindow.STATUS_STOPED)||videoPlayer.getVideoStatus() == VideoPlaybackWindow.STATUS_INITED){
                    long time = System.currentTimeMillis() - 10 * 60 * 1000;
                    videoPlayer.setPlayTime(simpleDateFormat.format(new Date(time)));
                    videoPlayer.openVideo();
                }
            }
        }
    }

    /**
     * 设置底部小原点
     */
    public void setPointNum(LinearLayout imagelayout, LinearLayout point_layout, DraggableGridViewPager draggableGridViewPager, Context context, int number) {
        // Rebuilds both indicator rows with one image per grid page. The first image in each row
        // is focused, and when number is 1 every image is.
        int count = draggableGridViewPager.getPageCount();
        imagelayout.removeAllViews();
        point_layout.removeAllViews();
        for (int i = 0; i < count; i++) {
            //小圆点
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the images get a left margin of 10 px in one row and 20
            // px in the other.
            imageParams.setMargins(10, 0, 0, 0);
            //小鱼鳞
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pointParams.setMargins(20, 0, 0, 0);

            ImageView imageview = new ImageView(context);
            ImageView pointImage = new ImageView(context);

            imageview.setLayoutParams(imageParams);
            pointImage.setLayoutParams(pointParams);
            imagelayout.addView(imageview);
            point_layout.addView(pointImage);
            if (i == 0|| number==1) {
                imageview.setBackgroundResource(R.mipmap.livepreview_focused);
                pointImage.setBackgroundResource(R.mipmap.livepreview_focused);
            } else {
                imageview.setBackgroundResource(R.mipmap.livepreview_unfocused);
                pointImage.setBackgroundResource(R.mipmap.livepreview_unfocused);
            }
        }
    }

    /**
     * Stops each opened window and tells the interface its index first; missing children are
     * skipped rather than ending the loop.
     */
    public void closeAllVedio(DraggableGridViewPager draggableGridViewPager) {
        for (int i = 0; i < draggableGridViewPager.getChildCount(); i++) {
            VideoPlaybackWindow videoPlayer = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(i);
            if (videoPlayer == null) continue;
            if (videoPlayer.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                mPlaybackFragmentInterface.refreshRecordstatu(i);
                videoPlayer.stopVideo();
            }
        }
    }

    /**
     * Seeks to the picked time only if it falls inside one of the selected window's recorded
     * segments for that day. The seek goes to the selected window and, when isSelectedAllWindow is
     * set, to the other opened windows. The picker then closes and the fragment gets the day's
     * record strings. A time outside every segment changes nothing.
     */
    public void selectedTimePlay(PlaybackFragment playbackFragment, DraggableGridViewPager draggableGridViewPager, int selectWindow, Date date, List<RecordTimeSegment> timeList, TimePickerView timePicker , ScalePanel scalePanel, boolean isSelectedAllWindow) {
        List<RecordTimeSegment> arrayList = new ArrayList<RecordTimeSegment>();
        int startid = 0;
        int endid = 0;
        if (isSelectedAllWindow) {
             endid = draggableGridViewPager.getChildCount();
             startid = 0;
        }else {
             endid = selectWindow + 1;
             startid = selectWindow;
        }
        VideoPlaybackWindow window = (VideoPlaybackWindow) draggableGridViewPager.getChildAt(selectWindow);
        if (window == null) return;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The full timestamp string is both the seek target and the chosen data handed to each
        // window.
        String selectdata = simpleDateFormat.format(calendar.getTime());
        String tempselectId = simpleDateFormat.format(calendar.getTime());
        window.setChooseData(tempselectId);
        String dayRecorde = window.getDayRecordeList();
        String[] split = dayRecorde.split("~");
        if (split.length < 2) return;
        // Reads the second "~" part, the chosen day's record JSON; a day with no records gives ""
        // there, which split drops, and then there is nothing to seek.
        String s = split[1];
        RecordData recordData = gson.fromJson(s, RecordData.class);
        List<RecordData.Data> list = recordData.getData();
        // arrayList starts empty, so setTimeStruct's trim and match loops do nothing; when there
        // are records, it appends one segment per record in record order.
        setTimeStruct(arrayList, list,1);
        boolean seekFlag = false;
        for (int j = 0; j < arrayList.size(); j++) {
            RecordTimeSegment timeBar = arrayList.get(j);
            TimeStruct record_begin_time1 = timeBar.getRecordBeginTime();
            TimeStruct record_end_time1 = timeBar.getRecordEndTime();
            Date date1 = scalePanel.timeStructToDate(record_begin_time1);
            Date date2 = scalePanel.timeStructToDate(record_end_time1);
            // Bounds are inclusive. With a segment from 10:00:00 to 10:05:00, a pick of 10:05:00
            // seeks, while 10:05:01 moves on to the next segment.
            if (calendar.getTime().getTime() < date1.getTime() || calendar.getTime().getTime() > date2.getTime()) {
                continue;
            }
            // An exception from the seeks or from dismissing the picker is swallowed, and the
            // search still counts as a success, so the fragment is updated.
            try {
                window.seek(selectdata);
                for (int i = startid; i < endid; i++) {
                    if (i == selectWindow) {
                        continue;
                    } else {
                        VideoPlaybackWindow window1 = (VideoPlaybackWindow)draggableGridViewPager.getChildAt(i);
                        if (window1 == null) {
                            continue;
                        }
                        if (window1.getVideoStatus() == VideoPlaybackWindow.STATUS_OPENED) {
                            window1.setChooseData(tempselectId);
                            window1.seek(selectdata);
                        }
                    }
                }
                timePicker.dismiss();
            } catch (Exception e) {
            }
            // Only the first segment containing the time is used.
            seekFlag = true;
            break;
        }
        if (seekFlag == true) {
            if (split.length == 1) {
                playbackFragment.setDayRecord(split[0], split[0], timeList, false,selectWindow);
            } else {
                playbackFragment.setDayRecord(split[0], split[1], timeList, false,selectWindow);
            }
        }
    }

    /**
     * Binds each device channel to the grid child with the same running index, as starRecordPlay
     * does. It uses registerCloudDeviceInfo instead, does not empty the manager first and starts
     * no playback.
     */
    public void registerCloudDevice( DraggableGridViewPager draggableGridViewPager, List<DeviceInfo> devices, PlaybackFragment playbackFragment) {
        PlayBackVideoManager instance = PlayBackVideoManager.getInstance();

        int id = 0;
        for (int i = 0; i < devices.size(); i++) {
            DeviceInfo deviceInfo = devices.get(i);
            List<DeviceInfo.Channels> channelsList = deviceInfo.getChannels();
            // A device without a channel list ends registration for it and for all later devices.
            if (channelsList == null) {
                return;
            }
            for (int j = 0; j < channelsList.size(); j++) {
                DeviceInfo.Channels channels = channelsList.get(j);
                VideoPlaybackWindow window = (VideoPlaybackWindow) draggableGridViewPager.getChildAt(id);
                if (window == null) return;

                if(i == 0&&j==0){
                    window.focuseWindow(true);
                }else {
                    window.focuseWindow(false);
                }
                window.setWindowId(id);
                CommUtils instant = CommUtils.getInstant();
                String orgID = instant.getOrgID() + "";
                window.registerCloudDeviceInfo(deviceInfo,channels);
                window.setHideFishModeListener(playbackFragment);
                instance.addLiveVideoPlayer(window);
                id++;
            }

        }
    }

    /**
     * Opens the first record's file in window index after stopping its current cloud video; an
     * empty list or a null first record leaves the window as it is.
     */
    public void starCloudRecordPlay(DraggableGridViewPager draggableGridViewPager, int index, List<RecordData.Data> list, PlaybackFragment playbackFragment) {
        VideoPlaybackWindow window =(VideoPlaybackWindow) draggableGridViewPager.getChildAt(index);
        if(list.size()>0){
            RecordData.Data data = list.get(0);
            if(data!=null){
                window.stopCloudVideo();
                window.openCloudVideo(data.getFile_name());
            }

        }
    }

    /**
     * Looks up fileName in the record list held by the cloud list's adapter. If a record follows
     * it, that next file is opened in window videoWindowId on the UI thread. Nothing happens with
     * fewer than two records, when fileName is the last record or when it is not found.
     */
    public void playNextOneVideo(FragmentActivity activity, RecyclerView recyclerView, DraggableGridViewPager draggableGridViewPager, int videoWindowId, String fileName) {
        CloudVideoRecyclerViewAdapter recyclerViewAdapter =(CloudVideoRecyclerViewAdapter) recyclerView.getAdapter();
        RecordData recordData = recyclerViewAdapter.getRecordData();
        if (recordData != null) {
            List<RecordData.Data> data = recordData.getData();
            if (data != null && data.size() > 1) {
                VideoPlaybackWindow childAt =(VideoPlaybackWindow) draggableGridViewPager.getChildAt(videoWindowId);
                for (int i = 0; i < data.size(); i++) {
                    String file_name = data.get(i).getFile_name();
                    if (file_name.equals(fileName)) {
                        // Example: with records a, b, c, fileName b opens c; fileName c ends the
                        // search with nothing opened.
                        if (i + 1 < data.size()) {
                            int finalI = i;
                            // The open goes through runOnUiThread, so this method may be called
                            // from another thread; finalI is a copy of i because the Runnable can
                            // only capture effectively final locals.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    childAt.setVideoStatus(15);
                                    childAt.openCloudVideo(data.get(finalI + 1).getFile_name());

                                }
                            });
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Picks the cloud record to play for the frame time stamp mFrameDataCurrentStamp, in ms, by
     * comparing it with each record's start and end as read by the given formatter. It stops the
     * current cloud video and opens that record's file. It does nothing when the window's current
     * play name is empty or there are fewer than two records.
     */
    public void seekNextOneVideo(VideoPlaybackWindow childAt, RecyclerView recyclerView, long mFrameDataCurrentStamp, SimpleDateFormat simpleDateFormat, String mCurrentPlayName) {
        if (childAt.getCurrentPlayName().length() > 0) {
            CloudVideoRecyclerViewAdapter recyclerViewAdapter =(CloudVideoRecyclerViewAdapter) recyclerView.getAdapter();
            RecordData recordData = recyclerViewAdapter.getRecordData();
            if (recordData != null) {
                List<RecordData.Data> data = recordData.getData();
                if (data != null && data.size() > 1) {
                    for (int i = 0; i < data.size(); i++) {
                        String e_time = data.get(i).getE_time();
                        String s_time = data.get(i).getS_time();
                        try {
                            Date parse = simpleDateFormat.parse(e_time);
                            Date parse1 = simpleDateFormat.parse(s_time);
                            // At or past record i's end, the next record is opened if the stamp is
                            // not later than its start, so a stamp in a gap jumps forward.
                            // Example: records 10:00-10:05 and 10:10-10:15 with a stamp of 10:07
                            // open the second.
                            if (mFrameDataCurrentStamp >= parse.getTime()) {
                                if (i + 1 < data.size()) {
                                    Date parse2 = simpleDateFormat.parse(data.get(i + 1).getS_time());
                                    if (mFrameDataCurrentStamp <= parse2.getTime()) {
                                        childAt.stopCloudVideo();
                                        childAt.openCloudVideo(data.get(i + 1).getFile_name());
                                        break;
                                    }
                                }

                            } else {
                                // Before record i's end, a stamp inside record i opens that
                                // record; with the records above, 10:12 passes over the first
                                // record and opens the second.
                                if (mFrameDataCurrentStamp >= parse1.getTime() && mFrameDataCurrentStamp <= parse.getTime()) {
                                    childAt.stopCloudVideo();
                                    childAt.openCloudVideo(data.get(i).getFile_name());
                                    break;
                                } else {
                                    // Only the first record catches a stamp before its start, so
                                    // 09:50 opens record 0; a stamp after the last record's end,
                                    // such as 10:20, opens nothing.
                                    if (i == 0 && mFrameDataCurrentStamp < parse1.getTime()) {
                                        childAt.stopCloudVideo();
                                        childAt.openCloudVideo(data.get(i).getFile_name());
                                        break;
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            // A record time the formatter cannot parse ends the search with
                            // nothing opened.
                            e.printStackTrace();
                            return;
                        }
                    }
                }
            }
        }
    }
}
