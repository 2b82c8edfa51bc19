/*
 * Presenter behind the live preview grid: it sizes the grid and its adapter for a layout, binds
 * device channels to VideoPlayWindow cells, opens the windows on the visible page and stops the
 * rest. devicePlayList registers and initializes each cell with a device and channel, and the page
 * methods then open or stop cells by child index, which the code treats as the adapter position.
 * Per-cell commands (PTZ, audio, record, capture, quality) go to the cell at a given index and
 * return -1 when no cell is there. It also builds and applies encoder option lists and adds
 * channels to favorite groups through GroupManager. PTZ button touches send commands to a window,
 * with a delayed stop run on a pool thread.
 */
package com.in05.link.CCTV.mvp.presenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.ActivityManager.DeviceActivityManager;
import com.in05.link.CCTV.activity.DeviceManagerActivity;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.BaseCap;
import com.in05.link.CCTV.bean.ChildModel;
import com.in05.link.CCTV.bean.CurrentParam;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.EncoderParam;
import com.in05.link.CCTV.bean.EncoderParamData;
import com.in05.link.CCTV.bean.GroupInfo;
import com.in05.link.CCTV.bean.GroupInfoList;
import com.in05.link.CCTV.bean.GroupInfoRootBean;
import com.in05.link.CCTV.bean.PresetList;
import com.in05.link.CCTV.fragment.LiveFragment;
import com.in05.link.CCTV.manager.GroupManager;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.videoWindowMannager.LiveVideoManager;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

public class LiveFragmentPre {

    /**
     * One Gson instance serves every JSON read and write here: group beans, the parameter list
     * parsing and the window's video parameters.
     */
    private Gson gson = new Gson();
    /**
     * View callbacks used here: Screen for the 1-based page number and refreshRecordstatu for a
     * cell index.
     */
    private LiveFragmentInterface mLiveFragmentInterface;
    private Context mContext;

    /**
     * These three group beans are created lazily and then reused by every addGroup call, so each
     * call overwrites the entry written by the previous one rather than building fresh objects.
     */
    private GroupInfoRootBean groupInfoRootBean;
    private List<GroupInfo> devices;
    private GroupInfo groupInfo;
    /**
     * Pool on which delayed PTZ stop commands run, so the 300 ms wait never blocks the touch
     * thread.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * Touch coordinates written on each directional PTZ press; they are overwritten on every
     * ACTION_DOWN.
     */
    float down_x = 0;
    float down_y = 0;
    /**
     * Set while a delayed PTZ stop is pending; shared by all windows, see
     * stopPTZ(VideoPlayWindow).
     */
    boolean isStopPTZ = false;
    /**
     * Single Toast reused by showToast so that a new message replaces the shown text.
     */
    private Toast toast;

    /**
     * Keeps the view callback and context for the presenter's lifetime.
     */
    public LiveFragmentPre(Context context, LiveFragmentInterface liveFragmentInterface) {
        this.mLiveFragmentInterface = liveFragmentInterface;
        this.mContext = context;
    }

    /**
     * Resizes the grid to column by row cells and makes the adapter hold whole pages. envent is
     * the cell index whose page becomes current and is reported to the view. With no channels the
     * adapter is forced to exactly one page; otherwise the adapter is trimmed to the channel count
     * and padded with null cells up to a page boundary.
     */
    public void setScreenNum(DraggableGridViewPager gridView, ArrayAdapter<DeviceInfo.Channels> adapter, List<DeviceInfo> deviceInfos, int column, int row, int envent) {


        // A null device list changes nothing, not even the grid's column and row counts.
        if (deviceInfos == null) {
            return;
        }

        gridView.setColCount(column);
        gridView.setRowCount(row);
        List<DeviceInfo.Channels> channels;

        // Cells per page, e.g. 2 by 2 gives 4.
        int curentCount = column * row;

        int adapterCount = adapter.getCount();

        // Integer division; 7 items on a 2x2 grid gives 1 page here, and it is reset below,
        // rounded up, once the adapter has been resized.
        int pageCount = adapterCount / curentCount;

        gridView.setPageCount(pageCount);


        // Counts the cells needed: each non-null device adds one cell per channel, or one cell
        // when its channel list is null. Null devices add nothing.
        int addToCount = 0;
        for (int i = 0; i < deviceInfos.size(); i++) {
            DeviceInfo deviceInfo = deviceInfos.get(i);

            if (deviceInfo != null) {

                channels = deviceInfo.getChannels();
                if (channels == null) {
                    addToCount += 1;
                    continue;
                }

                addToCount += channels.size();

            }
        }
        // With nothing to show, only the 1-column, 2x2, 3x2-free square layouts (3x3, 4x4) and any
        // 1-column layout resize the adapter to exactly one page; other shapes leave the adapter
        // as it is.
        if (addToCount == 0) {
            if (column == 1) {
                operatScreen(adapter, adapterCount, column, row);
            } else if (column == 2 && row == 2) {
                operatScreen(adapter, adapterCount, column, row);
            } else if (column == 3 && row == 3) {
                operatScreen(adapter, adapterCount, column, row);
            } else if (column == 4 && row == 4) {
                operatScreen(adapter, adapterCount, column, row);
            }

        } else {
            // Runs before the adapter is trimmed, so it walks the old item count, and the page
            // count it sets is replaced further down.
            playVideoSwitchScreen(gridView, adapter, column, row, envent, adapterCount);

            // Empty cells left on the last page. With 5 channels on 2x2, 5 % 4 = 1 and 3 are
            // needed, so the adapter ends at 8. With 8 channels the result is 4, equal to a full
            // page, so no padding is added.
            int needFillCount = curentCount - addToCount % curentCount;
            if (needFillCount != 0) {
                try {
                    // keeps removing the item at index addToCount until only addToCount items are left
                    for (int i = addToCount; i < adapterCount; i++) {
                        if (adapter.getCount() != addToCount) {
                            adapter.remove(adapter.getItem(i--));
                        } else {
                            break;
                        }
                    }
                    // A value equal to the page size means the channels already fill whole pages,
                    // so only the trim applies.
                    if (needFillCount != curentCount) {
                        for (int i = 0; i < needFillCount; i++) {
                            adapter.add(null);
                        }
                    }
                } catch (Exception e) {

                }

            }
        }

        // Final page count, rounded up: 8 items on 2x2 gives (8 + 3) / 4 = 2.
        gridView.setPageCount((adapter.getCount() + curentCount - 1) / curentCount);

        // Reports the page of cell envent as 1-based: cell 5 on a 2x2 grid gives 5 / 4 + 1 = 2.
        mLiveFragmentInterface.Screen(envent / curentCount + 1);

    }

    /**
     * Moves the pager to the page that contains cell event, then plays only that page. Cells on
     * the page are opened if stopped or just initialized, and playing cells elsewhere are stopped.
     */
    private void playVideoSwitchScreen(DraggableGridViewPager gridView, ArrayAdapter<DeviceInfo.Channels> adapter, int column, int row, int event, int adapterCount) {
        int curentCount = column * row;

        // Page index of the cell: cell 5 on 2x2 is page 1.
        int selectPosition = event / curentCount;
        // The quotient is rounded up, so a partly filled last page still counts; 8 items on 2x2
        // gives 2.
        gridView.setPageCount((adapter.getCount() + curentCount - 1) / curentCount);
        gridView.setCurrentItem(selectPosition);

        // The bound is the item count the caller captured before any resize; cells without a
        // window are skipped rather than ending the loop.
        for (int i = 0; i < adapterCount; i++) {
            VideoPlayWindow videoWindow = (VideoPlayWindow) gridView.getChildAt(i);
            if (videoWindow == null) {
                continue;
            }
            // Page p covers cells p*column*row up to one less than (p+1)*column*row, e.g. page 1
            // on 2x2 is cells 4 to 7.
            if (i >= selectPosition * column * row && i < (selectPosition + 1) * column * row) {
                if (videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED || videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
                    videoWindow.openVideo();
                }
            } else {
                if (videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                    videoWindow.stopVideo();
                }
            }
        }


    }


    /**
     * Makes the adapter hold exactly column*row items. Extra items are removed from the front, so
     * the last ones survive, and a shortfall is padded with null cells at the end. For example, 6
     * items on 2x2 drops the first two, and 1 item on 3x3 appends 8 nulls.
     */
    private void operatScreen(ArrayAdapter<DeviceInfo.Channels> adapter, int adapterCount, int column, int row) {
        int currentCount = column * row;
        if (adapterCount > currentCount) {
            for (int i = 0; i < adapterCount - currentCount; i++) {
                // Stops as soon as the target is reached, so the loop never removes more than
                // needed.
                if (adapter.getCount() == currentCount) {
                    break;
                }
                adapter.remove(adapter.getItem(0));
            }
        } else if (adapterCount < currentCount) {
            for (int i = 0; i < currentCount - adapterCount; i++) {
                adapter.add(null);
            }
        }
    }


    /**
     * A missing cell is ignored; otherwise the record icon is shown or hidden on that cell only.
     */
    public void showRecordIcon(DraggableGridViewPager draggableGridViewPager, boolean isShow, int position) {
        VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(position);
        if (videoWindow == null) {
            return;
        }
        videoWindow.showRecordIcon(isShow);
    }


    /**
     * Rebuilds the live window registry: each channel of each non-null device, in order, is bound
     * to the next grid cell, registered with LiveVideoManager, initialized with its device and
     * channel, and given the fragment as listener. Here row is used as the number of cells per
     * page, and the cells of that page are then opened.
     */
    public void devicePlayList(List<DeviceInfo> devices, DraggableGridViewPager draggableGridViewPager, int row, int currentItem, int page, LiveFragment fragment) {
        List<DeviceInfo.Channels> channels;
        int position = 0;

        LiveVideoManager liveVideoManager = LiveVideoManager.getInstance();
        // Clears the manager's previous windows first, so only the cells bound below stay
        // registered.
        liveVideoManager.deleteWindow();

        for (int i = 0; i < devices.size(); i++) {
            DeviceInfo deviceInfo = devices.get(i);

            if (deviceInfo != null) {

                channels = deviceInfo.getChannels();

                // Unlike setScreenNum, this loop needs a non-null channel list for every non-null
                // device.
                for (int k = 0; k < channels.size(); k++) {
                    // position runs across all devices, so the second device's first channel takes
                    // the cell after the first device's last channel.
                    VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(position);
                    if (videoWindow == null) {
                        // A missing cell ends the whole method, so no video is opened in that
                        // case.
                        return;
                    }
                    // Only the first channel of the list's first entry gets focus; if that entry
                    // is null, no cell is focused here.
                    if (i == 0 && k == 0) {
                        videoWindow.focuseWindow(true);
                    } else {
                        videoWindow.focuseWindow(false);
                    }

                    liveVideoManager.addLiveVideoPlayer(videoWindow);

                    videoWindow.initPlayer(deviceInfo, deviceInfo.getChannels().get(k));

                    videoWindow.setLiveVideoPlayListener(fragment);
                    position++;
                }
            }
        }

        // Only page sizes 1, 4, 6, 8, 9 and 16 open video; any other value leaves the cells
        // initialized but not playing.
        switch (row) {
            case 1:
                firstOpenVideo(draggableGridViewPager, row, currentItem, page);
                break;
            case 4:
                firstOpenVideo(draggableGridViewPager, row, currentItem, page);
                break;
            case 6:
                firstOpenVideo(draggableGridViewPager, row, currentItem, page);
                break;
            case 8:
                firstOpenVideo(draggableGridViewPager, row, currentItem, page);
                break;
            case 9:
                firstOpenVideo(draggableGridViewPager, row, currentItem, page);
                break;
            case 16:
                firstOpenVideo(draggableGridViewPager, row, currentItem, page);
                break;
            default:
                break;
        }
    }


    /**
     * Sets the pager to currentItem, requests a layout, then opens every stopped or initialized
     * cell of page page. The scan stops at the first missing cell.
     */
    private void firstOpenVideo(DraggableGridViewPager draggableGridViewPager, int row, int currentItem, int page) {
        // First cell of the page: page 2 with 4 cells per page starts at 8, and end is 12.
        int currentPage = row * page;
        int end = currentPage + row;

        draggableGridViewPager.setCurrentItem(currentItem);
        draggableGridViewPager.requestLayout();

        for (int i = currentPage; i < end; i++) {
            VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(i);
            if (videoWindow == null) {
                return;
            } else {
                if (videoWindow != null && videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED) {
                    videoWindow.openVideo();
                } else if (videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
                    videoWindow.openVideo();
                }
            }
        }
    }


    /**
     * Applies page selection only for page sizes 1, 4, 6, 8, 9 and 16; other values do nothing.
     */
    public void onPageSlected(int row, int page, DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter) {
        switch (row) {
            case 1:
                selectedPageVideo(page, row, draggableGridViewPager, adapter);
                break;
            case 4:
                selectedPageVideo(page, row, draggableGridViewPager, adapter);
                break;
            case 6:
                selectedPageVideo(page, row, draggableGridViewPager, adapter);
                break;
            case 8:
                selectedPageVideo(page, row, draggableGridViewPager, adapter);
                break;
            case 9:
                selectedPageVideo(page, row, draggableGridViewPager, adapter);
                break;
            case 16:
                selectedPageVideo(page, row, draggableGridViewPager, adapter);
                break;
            default:
                break;
        }
    }


    /**
     * Plays the selected page and shuts the others down. A playing cell off the page first stops
     * any recording, then hides its surface, then stops video. Cells on the page open only from
     * the initialized or stopped state. The scan covers the adapter's item count and ends at the
     * first missing cell.
     */
    private void selectedPageVideo(int page, int row, DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter) {
        int size = adapter.getCount();
        for (int i = 0; i < size; i++) {
            VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(i);
            if (videoWindow == null) {
                return;
            }
            // Cells outside page*row up to (page+1)*row are off screen: with 4 per page, page 1
            // keeps cells 4 to 7.
            if (i < page * row || i >= (page + 1) * row) {
                if (videoWindow != null && videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                    // Recording is stopped before the video, so no recording is left running on a
                    // stopped stream.
                    if (videoWindow.getIsRecord()) {
                        videoWindow.stopRecord();
                    }
                    videoWindow.hideSurfaceView();
                    videoWindow.stopVideo();
                }
            } else {
                // A cell that is already playing is left alone, so a page change never restarts
                // it.
                if (videoWindow != null && videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                } else if (videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_INITED) {
                    videoWindow.openVideo();
                } else if (videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED) {
                    videoWindow.openVideo();
                }

            }

        }

    }


    /**
     * Re-runs setScreenNum with commpentResId as the column count and position as the cell whose
     * page becomes current.
     */
    public void videoWindowDouble(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int commpentResId, int row, int position, List<DeviceInfo> devices) {
        setScreenNum(draggableGridViewPager, adapter, devices, commpentResId, row, position);
    }



    /**
     * A missing cell is skipped, as in the other window helpers (onDestroyView calls this even
     * when the grid has no window).
     */
    public void stopPTZ(DraggableGridViewPager draggableGridViewPager, int position) {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(position);
        if (videoPlayWindow == null) {
            return;
        }
        videoPlayWindow.closePTZ();
    }


    /**
     * Returns the window's openPTZ result, or -1 when the grid has no cell at index.
     */
    public int startPTZ(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int index) {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(index);
        if (videoPlayWindow == null) {
            return -1;
        }
        return videoPlayWindow.openPTZ();
    }

    /**
     * Same pattern: the window's result, or -1 for a missing cell.
     */
    public int openAudio(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int position) {
        VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(position);
        if (videoWindow == null) {
            return -1;
        }
        return videoWindow.startAudio();
    }

    public int closeAudio(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int position) {
        VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(position);
        if (videoWindow == null) {
            return -1;
        }
        return videoWindow.stopAudio();
    }


    /**
     * Returns the window's startRecord result, or -1 for a missing cell; stopRecord below silently
     * ignores a missing cell.
     */
    public int starRecord(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int position) {
        VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(position);
        if (videoWindow == null) {
            return -1;
        }
        return videoWindow.startRecord();
    }

    public void stopRecord(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int position) {
        VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(position);
        if (videoWindow == null) {
            return;
        }
        videoWindow.stopRecord();
    }

    /**
     * resolution goes to the window as given; the result is -1 when no cell exists at pos.
     */
    public int setVideoQuality(DraggableGridViewPager draggableGridViewPager, int pos, int resolution) {
        VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(pos);
        if (videoWindow == null) {
            return -1;
        }
        return videoWindow.setQuality(resolution);
    }

    /**
     * -1 means no cell at position; otherwise the window's capture result is returned.
     */
    public int capture(DraggableGridViewPager draggableGridViewPager, int position) {
        VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(position);

        if (videoWindow == null) {
            return -1;
        }
        return videoWindow.capture();
    }


    /**
     * Focuses exactly the cell at winPos and unfocuses every other cell; a winPos outside the grid
     * leaves all cells unfocused.
     */
    public void focuseWindow(DraggableGridViewPager draggableGridViewPager, int row, int winPos) {
        for (int i = 0; i < draggableGridViewPager.getChildCount(); i++) {
            VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(i);
            if (videoWindow == null) {
                continue;
            }
            if (i == winPos) {
                videoWindow.focuseWindow(true);
            } else {
                videoWindow.focuseWindow(false);
            }
        }
    }


    /**
     * Reopens every stopped cell on every page, not just the visible one; initialized or playing
     * cells are left as they are.
     */
    public void resetSurface(DraggableGridViewPager draggableGridViewPager, ArrayAdapter<DeviceInfo.Channels> adapter, int row, int column, int winPos) {

        for (int i = 0; i < draggableGridViewPager.getChildCount(); i++) {
            VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(i);

            if (videoWindow != null && videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED) {
                videoWindow.openVideo();
            }
        }

    }


    /**
     * Rebuilds both page indicator rows from scratch, one dot per page in each, taking the count
     * from the grid. The dot for currentPage uses the focused image and all others the unfocused
     * one. A currentPage outside the range leaves every dot unfocused.
     */
    public void setPointNum(LinearLayout pointNullLin, LinearLayout pointLin, DraggableGridViewPager draggableGridViewPagerView, Context mContext, int currentPage) {
        int pageCount = draggableGridViewPagerView.getPageCount();
        pointNullLin.removeAllViews();
        pointLin.removeAllViews();
        LinearLayout.LayoutParams params = null;
        LinearLayout.LayoutParams poi = null;
        for (int i = 0; i < pageCount; i++) {
            // One LayoutParams per row is made on the first pass and shared by all dots in that
            // row; this works because every dot in a row gets the same left margin, 10 px or 20
            // px.
            if (params == null) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            if (poi == null) {
                poi = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            params.setMargins(10, 0, 0, 0);
            ImageView image = new ImageView(mContext);
            image.setLayoutParams(params);

            poi.setMargins(20, 0, 0, 0);
            ImageView image2 = new ImageView(mContext);
            image2.setLayoutParams(poi);

            pointNullLin.addView(image);
            pointLin.addView(image2);

            if (i == currentPage) {
                image.setBackgroundResource(R.mipmap.livepreview_focused);
                image2.setBackgroundResource(R.mipmap.livepreview_focused);
            } else {
                image.setBackgroundResource(R.mipmap.livepreview_unfocused);
                image2.setBackgroundResource(R.mipmap.livepreview_unfocused);
            }
        }
    }


    /**
     * For each playing cell, the view is given the cell index through refreshRecordstatu before
     * the video is stopped. Cells in other states are left untouched.
     */
    public void closeAllVedio(DraggableGridViewPager draggableGridViewPager) {

        for (int i = 0; i < draggableGridViewPager.getChildCount(); i++) {
            VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(i);

            if (videoWindow != null && videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                mLiveFragmentInterface.refreshRecordstatu(i);
                videoWindow.stopVideo();
            }
        }
    }


    /**
     * A lighter version of selectedPageVideo. It scans the grid's child count, stops playing cells
     * off the page without touching recording or surfaces, and opens only stopped cells on the
     * page, not initialized ones. It ends at the first missing cell.
     */
    public void playCurrentPagerVideo(int page, int row, DraggableGridViewPager draggableGridViewPager) {
        int size = draggableGridViewPager.getChildCount();
        for (int i = 0; i < size; i++) {
            VideoPlayWindow videoWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(i);
            if (videoWindow == null) {
                return;
            }
            if (i < page * row || i >= (page + 1) * row) {
                if (videoWindow != null && videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_OPENED) {
                    videoWindow.stopVideo();
                }
            } else {
                if (videoWindow != null && videoWindow.getVideoStatus() == VideoPlayWindow.STATUS_STOPED) {
                    videoWindow.openVideo();
                }

            }
        }
    }


    /**
     * Saves a group named groupName whose only member is the channel shown in cell selectPostion,
     * when that channel is selected. The group is sent to groupManager as JSON, and the newest
     * device manager screen is then refreshed. The cell at selectPostion must exist, because its
     * cast result is used without a check.
     */
    public void addGroup(DraggableGridViewPager draggableGridViewPager, int selectPostion, GroupManager groupManager, String groupName) {
        if (groupInfoRootBean == null) {
            groupInfoRootBean = new GroupInfoRootBean();
        }
        groupInfoRootBean.setName(groupName);
        if (groupInfo == null) {
            groupInfo = new GroupInfo();
        }
        // A cell without device or channel info ends the call after the name is set but before
        // anything is saved.
        DeviceInfo deviceInfo = ((VideoPlayWindow) draggableGridViewPager.getChildAt(selectPostion)).getDeviceInfo();
        if (deviceInfo == null) {
            return;
        }
        DeviceInfo.Channels channelInfo = ((VideoPlayWindow) draggableGridViewPager.getChildAt(selectPostion)).getChannelInfo();
        if (channelInfo == null) {
            return;
        }
        // An unselected channel still saves the group under the new name, with no devices.
        if (channelInfo.getIsSelect()) {
            groupInfo.setChannelID(channelInfo.getID() + "");
            groupInfo.setID(deviceInfo.getID());
            if (devices == null) {
                devices = new ArrayList<>();
            }
            devices.clear();
            devices.add(groupInfo);
            groupInfoRootBean.setDevices(devices);
        } else if (devices != null) {
            devices.clear();
        }

        // The whole root bean, name plus device list, is serialized with the shared Gson and
        // handed to the manager as a string.
        groupManager.addGroup(gson.toJson(groupInfoRootBean));

        // The refreshed list goes to the last DeviceManagerActivity held by DeviceActivityManager;
        // an empty list or a null entry ends the call quietly.
        ArrayList<DeviceManagerActivity> deviceManagerActivityList = DeviceActivityManager.getInstance().getDeviceManagerActivityList();
        int currentIndex = deviceManagerActivityList.size();
        if (currentIndex == 0) {
            return;
        } else {
            DeviceManagerActivity deviceManagerActivity = deviceManagerActivityList.get(currentIndex - 1);
            if (deviceManagerActivity == null) {
                return;
            }
            deviceManagerActivity.updateGroupList(GroupManager.getInstanst().getGroupList());
        }
    }


    /**
     * Adds the channel in cell selectPostion to the group groupInfoList. The channel must be
     * selected, otherwise a select-device toast is shown. The stored group list is parsed, and the
     * group at examinePos is checked for a duplicate before anything is added. examinePos must
     * index that parsed list.
     */
    public void addDeviceToFavorites(DraggableGridViewPager draggableGridViewPager, int selectPostion, GroupInfoList groupInfoList, int examinePos) {

        VideoPlayWindow currentWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(selectPostion);
        if (currentWindow == null) {
            return;
        }
        if (currentWindow.getChannelInfo() == null) {
            return;
        }
        // Nothing is added for an unselected channel; the user only sees the toast.
        if (!currentWindow.getChannelInfo().getIsSelect()) {
            showToast(UIUtils.getString(R.string.TK_SelectDevice));
            return;
        }
        DeviceInfo deviceInfo = currentWindow.getDeviceInfo();
        if (deviceInfo == null) {
            return;
        }
        DeviceInfo.Channels channels = currentWindow.getChannelInfo();
        if (channels == null) {
            return;
        }

        GroupManager groupManager = GroupManager.getInstanst();

        // The duplicate check reads the manager's current JSON, so it reflects groups saved by
        // earlier calls.
        String groupList = GroupManager.getInstanst().getGroupList();
        List<GroupInfoList> objectList = getObjectList(groupList, GroupInfoList.class);
        List<GroupInfo> devices = objectList.get(examinePos).getDevices();

        if (devices != null) {
            for (int i = 0; i < devices.size(); i++) {
                GroupInfo groupInfo = devices.get(i);
                // Duplicates match on device ID and on channel ID compared as text, since group
                // entries store the channel ID as a string; entries with a null ID never match.
                if (groupInfo != null && groupInfo.getID() != null && groupInfo.getChannelID() != null) {
                    if (groupInfo.getID().equals(deviceInfo.getID()) && groupInfo.getChannelID().equals(channels.getID() + "")) {
                        showToast(UIUtils.getString(R.string.TK_Existed));
                        return;
                    }
                }
            }
        }

        // The device is added to the group with groupInfoList's ID, while the duplicate check read
        // the group at examinePos, so both must name the same group. Only a result of 0 shows the
        // success toast; any other result shows nothing.
        int counted = groupManager.addDeviceToGroup(groupInfoList.getID(), deviceInfo.getID(), channels.getID());
        if (counted == 0) {
            showToast(UIUtils.getString(R.string.TK_AddedSuccessfully));
        }


        ArrayList<DeviceManagerActivity> deviceManagerActivityList = DeviceActivityManager.getInstance().getDeviceManagerActivityList();
        int currentIndex = deviceManagerActivityList.size();
        if (currentIndex == 0) {
            return;
        } else {
            DeviceManagerActivity deviceManagerActivity = deviceManagerActivityList.get(currentIndex - 1);
            if (deviceManagerActivity == null) {
                return;
            }
            deviceManagerActivity.updateGroupList(groupManager.getGroupList());
        }

    }


    /**
     * The type variable named GroupInfoList hides the bean class, so this works for any clazz. It
     * parses result as a JSON array and converts each element with Gson.
     */
    public <GroupInfoList> List<GroupInfoList> getObjectList(String result, Class<GroupInfoList> clazz) {
        List<GroupInfoList> list = new ArrayList<GroupInfoList>();
        try {
            JsonArray array = new JsonParser().parse(result).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reuses one Toast: the first call creates it with the application context, and later calls
     * only change its text, so rapid messages replace each other instead of queuing.
     */
    private void showToast(String s) {
        if (toast != null) {
            toast.setText(s);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            toast = Toast.makeText(MyApplication.getContext(), s, 0);
        }
        toast.show();
    }

    /**
     * Builds four option lists for the playing cell at pos and fills bean with the settings to
     * show. An absent or non-playing cell gives an empty list. A JSON part that parses to null, or
     * encoder data that is missing or empty, gives null, so callers must handle both. stream is
     * 1-based.
     */
    public List<List<ChildModel>> getVideoParam(DraggableGridViewPager draggableGridViewPager, int pos, CurrentParam bean, int stream) {
        List<List<ChildModel>> mChildData = new ArrayList<>();
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(pos);
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return mChildData;
        }

        String s = videoPlayWindow.getVideoParam();
        // The window reports two JSON documents joined by '~': current settings first, then
        // encoder capabilities per stream.
        String[] split = s.split("~");
        CurrentParam currentParam = gson.fromJson(split[0], CurrentParam.class);
        if (currentParam == null) {
            return null;
        }

        // bean takes the live values only when the requested stream is the one playing; otherwise
        // it keeps what the caller put in it.
        if (stream == currentParam.getStream()) {
            bean.setStreamname(currentParam.getStreamname());
            bean.setBps(currentParam.getBps());
            bean.setFps(currentParam.getFps());
            bean.setWidth(currentParam.getWidth());
            bean.setHight(currentParam.getHight());
            bean.setStream(currentParam.getStream());
            bean.setBit_type(currentParam.getBit_type());
            bean.setA_enc(currentParam.getA_enc());
            bean.setBit_type(currentParam.getBit_type());
            bean.setChn(currentParam.getChn());
            bean.setI_unit(currentParam.getI_unit());
            bean.setIf_int(currentParam.getIf_int());
            bean.setQuality(currentParam.getQuality());
            bean.setV_enc(currentParam.getV_enc());
            bean.setV_enc_level(currentParam.getV_enc_level());
        }

        EncoderParam encoderParam = gson.fromJson(split[1], EncoderParam.class);

        if (encoderParam == null) {
            return null;
        }
        List<EncoderParamData> data = encoderParam.getData();
        if (data == null || data.size() == 0) {
            return null;
        }
        EncoderParamData encoderParamData;
        // A stream past the end is clamped to the last one: asking for 3 with two entries uses
        // index 1 and sets stream to 2.
        if (stream - 1 >= data.size()) {
            encoderParamData = data.get(data.size() - 1);
            stream = data.size();
        } else {
            encoderParamData = data.get(stream - 1);
        }


        // For another stream, bean takes the size of that stream's first capability and its fps
        // and bps are clamped to that capability, e.g. fps 30 with a range of 1 to 25 becomes 25.
        if (stream != currentParam.getStream()) {
            BaseCap baseCap1 = data.get(stream - 1).getBase_cap().get(0);
            bean.setWidth(baseCap1.getWidth());
            bean.setHight(baseCap1.getHeight());

            int fps = bean.getFps();
            int bps = bean.getBps();

            if (fps < baseCap1.getMin_fps()) {
                bean.setFps(baseCap1.getMin_fps());
            } else if (fps > baseCap1.getMax_fps()) {
                bean.setFps(baseCap1.getMax_fps());
            }
            if (bps < baseCap1.getMin_bps()) {
                bean.setBps(baseCap1.getMin_bps());
            } else if (bps > baseCap1.getMax_bps()) {
                bean.setBps(baseCap1.getMax_bps());
            }
        }

        // Resolution, frame rate and bit rate options all come from the chosen stream's
        // capabilities. The list order, stream then resolution then fps then bps, is the order
        // setVideoParam reads back by position.
        List<BaseCap> base_cap = encoderParamData.getBase_cap();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                List<ChildModel> mChild = new ArrayList<>();

                for (int k = 0; k < data.size(); k++) {
                    ChildModel childModel = new ChildModel();
                    // Only the first three streams get a name; any further entry is added with no
                    // name set.
                    if (k + 1 == 1) {
                        childModel.setName(MyApplication.getContext().getString(R.string.TK_HighDefinition));
                    } else if (k + 1 == 2) {
                        childModel.setName(MyApplication.getContext().getString(R.string.TK_Fluency));
                    } else if (k + 1 == 3) {
                        childModel.setName(MyApplication.getContext().getString(R.string.TK_Stream3));
                    }
                    if (stream == k + 1) {
                        childModel.setChecked(true);
                    } else {
                        childModel.setChecked(false);
                    }

                    mChild.add(childModel);
                }
                mChildData.add(mChild);
            } else if (i == 1) {
                List<ChildModel> mChild = new ArrayList<>();
                for (int j = 0; j < base_cap.size(); j++) {
                    BaseCap baseCap = base_cap.get(j);
                    ChildModel childModel = new ChildModel();
                    // A resolution is checked when it equals bean's size. Its text is written as
                    // width*height, which setVideoParam splits on '*'.
                    if (bean.getHight() == baseCap.getHeight() && bean.getWidth() == baseCap.getWidth()) {
                        childModel.setChecked(true);
                        bean.setWidth(baseCap.getWidth());
                        bean.setHight(baseCap.getHeight());
                    } else {
                        childModel.setChecked(false);
                    }

                    childModel.setName(baseCap.getWidth() + "*" + baseCap.getHeight());
                    mChild.add(childModel);
                }

                mChildData.add(mChild);
            } else if (i == 2) {
                List<ChildModel> mChild = new ArrayList<>();
                BaseCap baseCap = null;
                for (int j = 0; j < base_cap.size(); j++) {
                    baseCap = base_cap.get(j);
                    if (bean.getHight() == baseCap.getHeight() && bean.getWidth() == baseCap.getWidth()) {
                        break;
                    }
                    baseCap = null;
                }
                // The capability matching bean's size is used, with the first capability as
                // fallback; baseCap is reset after each miss so a failed search reaches the
                // fallback.
                if (baseCap == null) {
                    baseCap = base_cap.get(0);
                }
                int max_fps = baseCap.getMax_fps();
                int min_fps = baseCap.getMin_fps();

                // k starts at min-1 so the names run from min to max inclusive: 1 to 25 gives 25
                // entries.
                for (int k = min_fps - 1; k < max_fps; k++) {
                    ChildModel childModel2 = new ChildModel();
                    childModel2.setName((k + 1) + "");
                    if (bean.getFps() == k + 1) {
                        childModel2.setChecked(true);
                    } else {
                        childModel2.setChecked(false);
                    }

                    mChild.add(childModel2);
                }
                mChildData.add(mChild);
            } else if (i == 3) {
                List<ChildModel> mChild = new ArrayList<>();
                BaseCap baseCap = null;
                for (int j = 0; j < base_cap.size(); j++) {
                    baseCap = base_cap.get(j);
                    if (bean.getHight() == baseCap.getHeight() && bean.getWidth() == baseCap.getWidth()) {
                        break;
                    }
                    baseCap = null;
                }
                if (baseCap == null) {
                    baseCap = base_cap.get(0);
                }
                int max_bps = baseCap.getMax_bps();
                int min_bps = baseCap.getMin_bps();
                // Rates double from the minimum while below the maximum. With 256 to 2048 the
                // steps are 256, 512 and 1024, and a current rate of 700 adds a checked 700 after
                // 512.
                for (int j = min_bps; j < max_bps; j = j * 2) {

                    ChildModel childModel2 = new ChildModel();
                    childModel2.setName(j + "");
                    if (bean.getBps() == j) {
                        childModel2.setChecked(true);
                    } else {
                        childModel2.setChecked(false);
                    }
                    mChild.add(childModel2);

                    // A current rate between two steps is inserted checked after the lower step,
                    // using the requested rate from bean.
                    if (bean.getBps() > j && bean.getBps() < j * 2) {
                        childModel2 = new ChildModel();
                        childModel2.setName(bean.getBps() + "");
                        childModel2.setChecked(true);
                        mChild.add(childModel2);
                    }
                }


                // The maximum is always appended last, even when doubling skips it: 300 to 2048
                // gives 300, 600, 1200, 2048.
                ChildModel childModel3 = new ChildModel();
                childModel3.setName(max_bps + "");
                if (bean.getBps() == max_bps) {
                    childModel3.setChecked(true);
                } else {
                    childModel3.setChecked(false);
                }
                mChild.add(childModel3);

                mChildData.add(mChild);
            }
        }

        return mChildData;
    }

    /**
     * Reads the checked entry of each list back into currentParam by list position, then sends it
     * as JSON. Each of the three stream names maps to its stream number. Returns -1 unless the
     * window is playing.
     */
    public int setVideoParam(DraggableGridViewPager draggableGridViewPager, int pos, CurrentParam currentParam, List<List<ChildModel>> mChildData) {
        // List index selects the field: 0 stream, 1 width*height, 2 fps, 3 bps. When a list has
        // more than one checked entry, the last one wins.
        for (int i = 0; i < mChildData.size(); i++) {
            List<ChildModel> childModels = mChildData.get(i);
            for (int k = 0; k < childModels.size(); k++) {
                ChildModel childModel = childModels.get(k);
                if (childModel.isChecked()) {
                    String childData = childModel.getName();
                    if (i == 0) {
                        if (childData != null && childData != "") {
                            if (childData.contains(MyApplication.getContext().getString(R.string.TK_HighDefinition))) {
                                currentParam.setStream(1);
                            } else if (childModel.getName().contains(MyApplication.getContext().getString(R.string.TK_Fluency))) {
                                currentParam.setStream(2);
                            } else if (childData.contains(MyApplication.getContext().getString(R.string.TK_Stream3))) {
                                currentParam.setStream(3);
                            }
                        }
                    } else if (i == 1) {
                        if (childData != null && childData != "") {
                            // Width and height come back from the width*height text; the '*' is
                            // escaped because split takes a regex.
                            String[] split = childData.split("\\*");
                            currentParam.setWidth(Integer.parseInt(split[0]));
                            currentParam.setHight(Integer.parseInt(split[1]));
                        }
                    } else if (i == 2) {
                        if (childData != null && childData != "") {
                            currentParam.setFps(Integer.parseInt(childData));
                        }
                    } else if (i == 3) {
                        if (childData != null && childData != "") {
                            currentParam.setBps(Integer.parseInt(childData));
                        }
                    }
                }
            }
        }

        // The fields are written into currentParam before this check, so the caller's object
        // changes even when -1 is returned.
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) draggableGridViewPager.getChildAt(pos);
        if (videoPlayWindow == null || videoPlayWindow.getVideoStatus() != VideoPlayWindow.STATUS_OPENED) {
            return -1;
        }
        return videoPlayWindow.setVideoParam(gson.toJson(currentParam));
    }


    /**
     * Detaches the channel shown in videoWindow from two device lists. In devices, a matching
     * entry is removed; in devicesFail, it is kept but marked with ID -1 and cleared flags.
     * videoWindow must carry channel info whenever its device ID matches an entry.
     */
    public void closeVideo(List<DeviceInfo> devices, List<DeviceInfo> devicesFail, VideoPlayWindow videoWindow) {
        for (int i = 0; i < devices.size(); i++) {
            DeviceInfo deviceInfo = devices.get(i);
            if (deviceInfo == null) {
                continue;
            }
            DeviceInfo deviceInfo1 = videoWindow.getDeviceInfo();
            // Devices are matched by ID against the window's device; a window with no device info
            // matches nothing.
            if (deviceInfo1 != null && deviceInfo1.getID().equals(deviceInfo.getID())) {
                List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                if (channels == null) {
                    continue;
                }

                // A single-channel device is blanked, its channel list reduced to one null, and it
                // is removed; the loop breaks because removal shifts later indexes. A
                // multi-channel device loses only the matching channel, and the scan goes on to
                // later devices.
                if (channels.size() == 1) {
                    DeviceInfo.Channels channels1 = channels.get(0);
                    if (videoWindow.getChannelInfo().getID() == channels1.getID()) {
                        deviceInfo.setID("-1");
                        deviceInfo.setNickName("");
                        channels.clear();
                        channels.add(null);
                        devices.remove(i);
                        break;
                    }
                } else if (channels.size() > 1) {

                    for (int y = 0; y < channels.size(); y++) {
                        DeviceInfo.Channels channels1 = channels.get(y);
                        if (videoWindow.getChannelInfo().getID() == channels1.getID()) {
                            channels.remove(y);
                            break;
                        }
                    }
                }
            }


        }

        // In the failed list, the first single-channel match returns from the method, so later
        // entries are not visited.
        for (int i = 0; i < devicesFail.size(); i++) {
            DeviceInfo deviceInfo = devicesFail.get(i);
            if (deviceInfo == null) {
                continue;
            }

            DeviceInfo deviceInfo1 = videoWindow.getDeviceInfo();
            if (deviceInfo1 != null && deviceInfo1.getID().equals(deviceInfo.getID())) {

                List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                if (channels == null) {
                    continue;
                }

                if (channels.size() == 1) {
                    DeviceInfo.Channels channels1 = channels.get(0);
                    // A single null channel means an earlier call already cleared this device; it
                    // is only marked again with ID -1 and an empty name.
                    if (channels1 == null) {
                        deviceInfo.setID("-1");
                        deviceInfo.setNickName("");
                        return;
                    }
                    // The flags are reset on the channel object itself before the list drops it,
                    // so any other holder of that object sees status 0, unselected and
                    // removed-window.
                    if (videoWindow.getChannelInfo().getID() == channels1.getID()) {
                        deviceInfo.setID("-1");
                        deviceInfo.setNickName("");
                        channels.get(0).setStatus(0);
                        channels.get(0).setIsSelect(false);
                        channels.get(0).setIsRemoveWindow(true);

                        channels.clear();
                        channels.add(null);
                        return;
                    }
                } else if (channels.size() > 1) {

                    // For a multi-channel failed device, the matching channel stays in the list
                    // but is marked with ID -1, an empty name and reset flags.
                    for (int y = 0; y < channels.size(); y++) {
                        DeviceInfo.Channels channels1 = channels.get(y);
                        if (videoWindow.getChannelInfo().getID() == channels1.getID()) {
                            channels1.setID(-1);
                            channels1.setNickName("");
                            channels1.setStatus(0);
                            channels1.setIsSelect(false);
                            channels1.setIsRemoveWindow(true);
                            break;
                        }
                    }
                }
            }

        }
    }


    /**
     * Maps each PTZ button, in both the normal and the full-screen layout, to the same command.
     * Move buttons pass a pair of step values to the window as given, and focus, iris and zoom
     * pass -1 or 1. It always returns true: consuming ACTION_DOWN is what makes Android deliver
     * the later ACTION_UP here, and that UP triggers the stop.
     */
    public boolean ptzOnTouch(View v, MotionEvent event, VideoPlayWindow videoWindow) {
        switch (v.getId()) {

            // Each full-screen button below passes the same values as its normal counterpart here.
            case R.id.live_ptz_bt_bottom:
                movePTZ(v, event, videoWindow, -1, -3);
                break;
            case R.id.live_ptz_bt_bottom_left:
                movePTZ(v, event, videoWindow, 1, -2);
                break;
            case R.id.live_ptz_bt_left:
                movePTZ(v, event, videoWindow, 1, 0);
                break;
            case R.id.live_ptz_bt_top_left:
                movePTZ(v, event, videoWindow, 1, 1);
                break;
            case R.id.live_ptz_bt_top:
                movePTZ(v, event, videoWindow, 1, 3);
                break;
            case R.id.live_ptz_bt_top_right:
                movePTZ(v, event, videoWindow, -1, 1);
                break;
            case R.id.live_ptz_bt_right:
                movePTZ(v, event, videoWindow, -1, 0);
                break;
            case R.id.live_ptz_bt_bottom_right:
                movePTZ(v, event, videoWindow, -1, -1);
                break;
            case R.id.live_image_focus_reduce:
                ptzFocus(v, event, videoWindow, -1);
                break;
            case R.id.live_image_focus_add:
                ptzFocus(v, event, videoWindow, 1);
                break;
            case R.id.live_image_iris_reduce:
                ptzIris(v, event, videoWindow, -1);
                break;
            case R.id.live_image_iris_add:
                ptzIris(v, event, videoWindow, 1);
                break;
            case R.id.live_image_zoom_reduce:
                ptzZoom(v, event, videoWindow, -1);
                break;
            case R.id.live_image_zoom_add:
                ptzZoom(v, event, videoWindow, 1);
                break;


            case R.id.live_full_ptz_bt_bottom:
                movePTZ(v, event, videoWindow, -1, -3);
                break;
            case R.id.live_full_ptz_bt_bottom_left:
                movePTZ(v, event, videoWindow, 1, -2);
                break;
            case R.id.live_full_ptz_bt_left:
                movePTZ(v, event, videoWindow, 1, 0);
                break;
            case R.id.live_full_ptz_bt_top_left:
                movePTZ(v, event, videoWindow, 1, 1);
                break;
            case R.id.live_full_ptz_bt_top:
                movePTZ(v, event, videoWindow, 1, 3);
                break;
            case R.id.live_full_ptz_bt_top_right:
                movePTZ(v, event, videoWindow, -1, 1);
                break;
            case R.id.live_full_ptz_bt_right:
                movePTZ(v, event, videoWindow, -1, 0);
                break;
            case R.id.live_full_ptz_bt_bottom_right:
                movePTZ(v, event, videoWindow, -1, -1);
                break;
            case R.id.live_full_image_focus_reduce:
                ptzFocus(v, event, videoWindow, -1);
                break;
            case R.id.live_full_image_focus_add:
                ptzFocus(v, event, videoWindow, 1);
                break;
            case R.id.live_full_image_iris_reduce:
                ptzIris(v, event, videoWindow, -1);
                break;
            case R.id.live_full_image_iris_add:
                ptzIris(v, event, videoWindow, 1);
                break;
            case R.id.live_full_image_zoom_reduce:
                ptzZoom(v, event, videoWindow, -1);
                break;
            case R.id.live_full_image_zoom_add:
                ptzZoom(v, event, videoWindow, 1);
                break;

            default:
                break;

        }
        return true;
    }



    /**
     * A press dims the button to 20% opacity, records the touch point and starts motion. A release
     * restores opacity and schedules the stop. Other actions, such as moves, are ignored.
     */
    private void movePTZ(View v, MotionEvent event, VideoPlayWindow videoWindow, int stepLR, int stepUD) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            down_x = event.getX();
            down_y = event.getY();
            v.setAlpha(0.2f);
            videoWindow.movePTZ(stepLR, stepUD);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setAlpha(1.0f);
            stopPTZ(videoWindow);
        }
    }

    /**
     * Sends the stop 300 ms later on the pool thread. Because isStopPTZ is shared by all windows,
     * a release during that wait returns without a stop of its own; two releases 100 ms apart send
     * one stop, to the first window.
     */
    private void stopPTZ(VideoPlayWindow videoWindow) {
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                // A stop is already pending, so this one is dropped.
                if (isStopPTZ) {
                    return;
                }
                isStopPTZ = true;
                try {
                    // An interrupt only cuts the wait short; the stop is still sent and the flag
                    // cleared.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                videoWindow.stopPTZ();
                isStopPTZ = false;
            }
        });
    }

    /**
     * Same press and release pattern as movePTZ, with zoom passed as -1 or 1; the touch point is
     * not recorded.
     */
    private void ptzZoom(View v, MotionEvent event, VideoPlayWindow videoWindow, int zoom) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.2f);
            videoWindow.ptzZoom(zoom);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setAlpha(1.0f);
            stopPTZ(videoWindow);
        }
    }

    /**
     * Iris adjustment follows the same press and release pattern.
     */
    private void ptzIris(View v, MotionEvent event, VideoPlayWindow videoWindow, int iris) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.2f);
            videoWindow.ptzIris(iris);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setAlpha(1.0f);
            stopPTZ(videoWindow);
        }
    }

    /**
     * Focus adjustment follows the same press and release pattern.
     */
    private void ptzFocus(View v, MotionEvent event, VideoPlayWindow videoWindow, int focus) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.2f);
            videoWindow.ptzFocus(focus);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setAlpha(1.0f);
            stopPTZ(videoWindow);
        }
    }


    /**
     * Returns the smallest positive preset ID not in the list, e.g. 3 for {1, 2, 4}, and 1 for an
     * empty list. The loop always ends by size + 1, since size presets can block at most size
     * values. The message list must be non-null.
     */
    public int getAddPresetNewID(PresetList presetList) {
        int size = presetList.getMessageList().size();
        boolean isEquals = false;
        if (size == 0) {
            return 1;
        }

        int newID = 1;

        while (true) {
            isEquals = false;
            // Each candidate is checked against every preset, so the cost grows with the square of
            // the list size.
            for (int i = 1; i <= size; i++) {
                if (newID == presetList.getMessageList().get(i - 1).getPresetId()) {
                    isEquals = true;
                    break;
                }
            }
            if (!isEquals) {
                return newID;
            }
            newID += 1;
        }
    }

    /**
     * Exact, case-sensitive match against each preset name; val must be non-null, while a null
     * preset name simply never matches.
     */
    public boolean isHasSameName(String val, PresetList presetList) {
        boolean isSame = false;
        int size = presetList.getMessageList().size();
        for (int i = 0; i < size; i++) {
            if (val.equals(presetList.getMessageList().get(i).getPresetName())) {
                isSame = true;
                break;
            }
        }
        return isSame;
    }
}
