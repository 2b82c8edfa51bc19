package com.in05.link.CCTV.fragment;
import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {


    private Button live_menu_live,live_menu_deiviceEdte,live_menu_playback,live_menu_configuration,live_menu_faceSearch,live_menu_faceDataBase;
    private TextView live_qualityMobile, live_qualityFluency, live_qualityHD, live_customer, live_pager_num, live_full_qualityMobile, live_full_qualityFluency, live_full_qualityHD, live_full_customer, live_full_pager_num, live_real_time_mode, live_full_real_time_mode,live_full_smoooth_mode;
    private ImageView live_capture, live_fullscreen, live_audio_open, live_ptz, live_device_intercom,live_device_menu_list,live_play_stop,live_play_mode,
            live_full_screen, live_full_capture, live_full_record, live_full_fullscreen, live_full_audio_open, live_full_ptz, live_full_stream, live_full_device_intercom,live_full_play_stop,live_full_device_menu_list,live_full_play_mode,
            live_image_zoom_add,live_image_zoom_reduce,live_image_iris_add,live_image_iris_reduce,live_image_focus_add,live_image_focus_reduce,live_full_image_zoom_add,live_full_image_zoom_reduce,
            live_full_image_iris_add,live_full_image_iris_reduce,live_full_image_focus_add,live_full_image_focus_reduce, live_fish, live_fishmode_h, live_fishmode_v, live_fishmode_cruise, live_fishshow_fish, dialog_fishmode_h, dialog_fishmode_column, dialog_fishmode_180, dialog_fishmode_90, live_add_favorites, dialog2_fishmode_h, dialog2_fishmode_panorama, live_full_fish, live_full_fishmode_h, live_full_fishmode_v, live_full_fishmode_cruise, live_full_fishshow_fish,
            live_panorama_mode, live_panorama_mode_view6, live_full_panorama_mode, live_full_panorama_mode_view6,live_ptz_bt_top,live_ptz_bt_top_right,live_ptz_bt_right,live_ptz_bt_bottom_right,live_ptz_bt_bottom,live_ptz_bt_bottom_left,live_ptz_bt_left,live_ptz_bt_top_left,live_ptz_bt_scan,
            live_full_ptz_bt_top,live_full_ptz_bt_top_right,live_full_ptz_bt_right,live_full_ptz_bt_bottom_right,live_full_ptz_bt_bottom,live_full_ptz_bt_bottom_left,live_full_ptz_bt_left,live_full_ptz_bt_top_left,live_full_ptz_bt_scan,
            dialog_full_fishmode_h, dialog_full_fishmode_column, dialog_full_fishmode_180, dialog_full_fishmode_90, live_full_add_favorites, dialog2_full_fishmode_h, dialog2_full_fishmode_panorama;
    private LinearLayout live_point, live_full_point;
    private RadioGroup live_full_screen_bt, live_panorama_mode_layout, live_full_panorama_mode_layout;
    private RadioButton live_alarm_one, live_alarm_tow, live_alarm_three, live_alarm_four, live_full_alarm_one, live_full_alarm_tow, live_full_alarm_three, live_full_alarm_four;
    private TextView add_favorites_cancel, add_favorites_ok;
    private ImageView live_alarm, live_full_alarm;
    private Button ex_list_sure;
    private ExpandableListView ex_list;

    /**
     * Wires every control in both the normal and the full-screen layouts to this fragment, so each
     * action has two views that must be kept in step. Every field used here must already be bound
     * to its view, or the first call on a null field throws.
     */
    private void initListener() {
        live_screen_bt.setOnCheckedChangeListener(this);
        live_capture.setOnClickListener(this);
        live_record.setOnClickListener(this);
        live_screen.setOnClickListener(this);
        live_audio_open.setOnClickListener(this);
        live_ptz.setOnClickListener(this);
        live_fullscreen.setOnClickListener(this);
        live_screen_bt.setOnClickListener(this);
        live_stream.setOnClickListener(this);
        live_qualityHD.setOnClickListener(this);
        live_qualityFluency.setOnClickListener(this);
        live_qualityMobile.setOnClickListener(this);
        live_play_stop.setOnClickListener(this);
        live_fish.setOnClickListener(this);
        live_fishmode_h.setOnClickListener(this);
        live_fishmode_v.setOnClickListener(this);
        live_fishmode_cruise.setOnClickListener(this);
        live_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        live_add_favorites.setOnClickListener(this);
        add_favorites_cancel.setOnClickListener(this);
        add_favorites_ok.setOnClickListener(this);
        live_customer.setOnClickListener(this);
        ex_list.setOnChildClickListener(this);
        ex_list.setOnGroupClickListener(this);
        ex_list_sure.setOnClickListener(this);

        live_alarm.setOnClickListener(this);
        live_alarm_one.setOnClickListener(this);
        live_alarm_tow.setOnClickListener(this);
        live_alarm_three.setOnClickListener(this);
        live_alarm_four.setOnClickListener(this);
        live_panorama_mode.setOnClickListener(this);
        live_panorama_mode_view6.setOnClickListener(this);
        live_panorama_mode_layout.setOnCheckedChangeListener(this);

        // menu event
        live_device_menu_list.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_faceDataBase.setOnClickListener(this);
        live_menu_faceSearch.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);

        live_menu_configuration.setOnClickListener(this);
        live_menu_live.setOnClickListener(this);
        live_menu_playback.setOnClickListener(this);

        // play mode event
        live_real_time_mode.setOnClickListener(this);
        live_smoooth_mode.setOnClickListener(this);
        live_play_mode.setOnClickListener(this);
        live_device_intercom.setOnClickListener(this);

        live_full_capture.setOnClickListener(this);
        live_full_record.setOnClickListener(this);
        live_full_screen.setOnClickListener(this);
        live_full_audio_open.setOnClickListener(this);
        live_full_ptz.setOnClickListener(this);
        live_full_stream.setOnClickListener(this);
        live_full_fullscreen.setOnClickListener(this);
        live_full_screen_bt.setOnCheckedChangeListener(this);
        live_full_qualityHD.setOnClickListener(this);
        live_full_qualityFluency.setOnClickListener(this);
        live_full_qualityMobile.setOnClickListener(this);
        live_full_fish.setOnClickListener(this);
        live_full_play_stop.setOnClickListener(this);
        live_full_customer.setOnClickListener(this);
        live_full_fishmode_h.setOnClickListener(this);
        live_full_fishmode_v.setOnClickListener(this);
        live_full_fishmode_cruise.setOnClickListener(this);
        live_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        live_full_add_favorites.setOnClickListener(this);

        // full panorama event
        live_full_panorama_mode.setOnClickListener(this);
        live_full_panorama_mode_view6.setOnClickListener(this);
        live_full_panorama_mode_layout.setOnCheckedChangeListener(this);

        // full alarm event
        live_full_alarm.setOnClickListener(this);
        live_full_alarm_one.setOnClickListener(this);
        live_full_alarm_tow.setOnClickListener(this);
        live_full_alarm_three.setOnClickListener(this);
        live_full_alarm_four.setOnClickListener(this);

        // full play mode event
        live_full_real_time_mode.setOnClickListener(this);
        live_full_smoooth_mode.setOnClickListener(this);
        live_full_play_mode.setOnClickListener(this);
        live_full_device_menu_list.setOnClickListener(this);

        // full screen player event
        player_landscape_screen.setOnClickListener(this);
        live_full_device_intercom.setOnClickListener(this);

    mDraggableGridViewPager.setVideoControlInterface(this);

        // ptz event
         live_ptz_bt_top.setOnTouchListener(this);
         live_ptz_bt_top_right.setOnTouchListener(this);
         live_ptz_bt_right.setOnTouchListener(this);
         live_ptz_bt_bottom_right.setOnTouchListener(this);
         live_ptz_bt_bottom.setOnTouchListener(this);
         live_ptz_bt_bottom_left.setOnTouchListener(this);
         live_ptz_bt_left.setOnTouchListener(this);
         live_ptz_bt_top_left.setOnTouchListener(this);
         live_ptz_bt_scan.setOnTouchListener(this);
        live_image_zoom_add.setOnTouchListener(this);
        live_image_zoom_reduce.setOnTouchListener(this);
        live_image_iris_add.setOnTouchListener(this);
        live_image_iris_reduce.setOnTouchListener(this);
        live_image_focus_add.setOnTouchListener(this);
        live_image_focus_reduce.setOnTouchListener(this);

         live_full_ptz_bt_top.setOnTouchListener(this);
         live_full_ptz_bt_top_right.setOnTouchListener(this);
         live_full_ptz_bt_right.setOnTouchListener(this);
         live_full_ptz_bt_bottom_right.setOnTouchListener(this);
         live_full_ptz_bt_bottom.setOnTouchListener(this);
         live_full_ptz_bt_bottom_left.setOnTouchListener(this);
         live_full_ptz_bt_left.setOnTouchListener(this);
         live_full_ptz_bt_top_left.setOnTouchListener(this);
         live_full_ptz_bt_scan.setOnTouchListener(this);
        live_full_image_zoom_add.setOnTouchListener(this);
        live_full_image_zoom_reduce.setOnTouchListener(this);
        live_full_image_iris_add.setOnTouchListener(this);
        live_full_image_iris_reduce.setOnTouchListener(this);
        live_full_image_focus_add.setOnTouchListener(this);
        live_full_image_focus_reduce.setOnTouchListener(this);

        // Page changes drive which window is selected and which toolbar icons are shown. The rest
        // of this listener assumes that selecteWindow is a global index into the pager's children.
        mDraggableGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                // mCurrentPager is stored before the dot and pager-number updates, because both
                // read it.
                mCurrentPager = position;
                // During a double click the selection is left alone. Otherwise selection jumps to
                // the first window of the new page. For example, with 4 windows per page, page 2
                // selects window 8.
                if (!isDoubleClick) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = mScreenMode * position;
                }
                // In single-window mode no page dots are updated. live_full_point is indexed with
                // the same i as live_point, so both must hold the same number of children.
                if (mScreenMode != 1) {
                    for (int i = 0; i < live_point.getChildCount(); i++) {
                        if (mCurrentPager == i) {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                        } else {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }
                // The presenter is told about the page before the window at selecteWindow is read
                // below.
                mLiveFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mDraggableGridViewPager, mAdapter);
                // The page count uses integer division. For example, 16 items with 4 per page
                // shows "3/4" on the third page. A remainder of items would not count as an extra
                // page.
                int totalPager = mAdapter.getCount();
                live_pager_num.setText((position+1) + "/" + totalPager / mScreenMode);
                live_full_pager_num.setText((position+1) + "/" + totalPager / mScreenMode);
                // This can be null when no child exists at that index, so every use below is
                // guarded.
                VideoPlayWindow currentWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (null != currentWindow) {
                    // The record icon is only reset here, never set to selected. A window that is
                    // recording keeps whatever icon was already shown.
                    if (!currentWindow.getIsRecord()) {
                        live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                        live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                        isRecord = false;
                    }
                }
                showStreamType();
                // Focus moves from the previous window to the new one after the stream type is
                // shown for the new selection.
                mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);

                // The play/stop button always shows pause after a page change, whatever the new
                // window's status is.
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                // Audio is only ever switched off here. The icon and flag drop when audio was on
                // and the new window has none open.
                if(isAudioOpen==true && null != currentWindow) {
                    if (!currentWindow.getIsOpenAudio()) {
                        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                        isAudioOpen = false;
                    }
                }
                //切换 播放模式
                if(isShowPlayMode && null != currentWindow) {
                    // Play mode 1 highlights the real-time label and play mode 0 highlights the
                    // smooth label. Both layouts get the same colours.
                    live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                    live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
               Log.d("ContentValues", "onPageScrollStateChanged: position = " + state);
            }
        });

        // A tap selects a window and syncs every toolbar icon with that window's own record,
        // audio, intercom, PTZ, play and stream state.
        mDraggableGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                 // Empty slots have no adapter item and cannot be selected.
                 if(mAdapter.getItem(position) == null)
                        return;

                    lastSelecteWindow = selecteWindow;
                    selecteWindow = position;
                    // The menu hide is scheduled before the same-window check, so tapping the
                    // window that is already selected still restarts the hide.
                    delayedHideMenu();
                    // Tapping the selected window again does not refresh focus or icons.
                    if (selecteWindow == lastSelecteWindow)
                        return;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);

                    VideoPlayWindow currentWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                    if (null != currentWindow) {
                        if (currentWindow.getIsRecord()) {
                            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                            isRecord = true;
                        } else {
                            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                            isRecord = false;
                        }
                        if (currentWindow.getIsOpenAudio()) {
                            live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                            live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                            isAudioOpen = true;
                        } else {
                            live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                            live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                            isAudioOpen = false;
                        }
                        IntercomState(currentWindow);
                        if (currentWindow.getIsOpenPTZ()) {
                            live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                            live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                            isptzOpen = true;
                            // The pager keeps its own PTZ flag, which must match isptzOpen so that
                            // its touch handling agrees with the toolbar.
                            mDraggableGridViewPager.isOpenPTZ = true;
                        } else {
                            live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz));
                            live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_ptz));
                            isptzOpen = false;
                            mDraggableGridViewPager.isOpenPTZ = false;
                        }

                        // show play_stop button state change
                        if (currentWindow.getVideoStatus() == 13) {
                            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                        } else if (currentWindow.getVideoStatus() == 15) {
                            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                        }

                        // leave fish eye mode when the newly selected window is playing
                        if (currentWindow.getVideoStatus() == 13 && isOpenFish) {
                            currentWindow.openFishEye(false);
                            isOpenFish = false;
                            mDraggableGridViewPager.isOpenFish = false;
                        }

                        // fix stream type when click each window
                        if (isClickStream) {
                            showStreamModule();
                        }
                     //隐藏/显示 播放方式
                        if(isShowPlayMode){
                            live_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                            live_full_real_time_mode.setTextColor(currentWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                            live_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                            live_full_smoooth_mode.setTextColor(currentWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                        }
                    }

            }
        });
        // A long press moves focus to a non-empty slot. It returns true even for empty slots, so
        // the event is always consumed.
        mDraggableGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter.getItem(position) != null)
                {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = position;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }
                return true;
            }
        });

        // A double click is passed to mHandler as message 2 instead of being handled inline.
        mDraggableGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });

        // After a drag, focus is moved and then the adapter swaps the items at start and end.
        mDraggableGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int start, int end) {
                // Both items are read before the adapter is changed, because the swap below shifts
                // positions.
                DeviceInfo.Channels startItem = (DeviceInfo.Channels) mAdapter.getItem(start);
                DeviceInfo.Channels endItem = (DeviceInfo.Channels) mAdapter.getItem(end);
                // When a filled window is dragged, focus follows it to end. When an empty slot is
                // dropped on a filled one, focus moves to the next index.
                if (startItem != null) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = end;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                } else if (startItem == null && endItem != null) {
                    lastSelecteWindow = selecteWindow;
                    selecteWindow = selecteWindow + 1;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }

                // Change notifications are turned off so the four remove/insert steps cause no
                // intermediate redraws. notifyDataSetChanged below refreshes the view once.
                mAdapter.setNotifyOnChange(false);
                // These values are read again here. When start and end are equal, the steps below
                // remove and reinsert the same item.
                DeviceInfo.Channels startValue = (DeviceInfo.Channels) mAdapter.getItem(start);
                DeviceInfo.Channels endValue = (DeviceInfo.Channels) mAdapter.getItem(end);
                mAdapter.remove(startValue);
                // Start is moved to end first, then the item that was at end is found at its
                // shifted index and moved to start. For example, with [A,B,C,D], start=1 and
                // end=3: B is moved to give [A,C,D,B], then D at index 2 is moved to index 1,
                // giving [A,D,C,B].
                mAdapter.insert(startValue, end);
                // Dragging backwards shifts the old end item up by one instead. With start=3 and
                // end=1: D is moved to give [A,D,B,C], then B at index 2 is moved to index 3,
                // giving [A,D,C,B].
                if (start > end) {
                    mAdapter.remove(mAdapter.getItem(end + 1));
                    mAdapter.insert(endValue, start);
                }
                else
                {
                    mAdapter.remove(mAdapter.getItem(end - 1));
                    mAdapter.insert(endValue, start);
                }

                mAdapter.notifyDataSetChanged();
                // Both windows are read after the refresh and reset so that each one plays its new
                // channel. A missing child at either index would throw here.
                VideoPlayWindow endArrange = (VideoPlayWindow)mDraggableGridViewPager.getChildAt(end);
                VideoPlayWindow startArrange = (VideoPlayWindow)mDraggableGridViewPager.getChildAt(start);
                endArrange.rearrangeResetVideo();
                startArrange.rearrangeResetVideo();
                // The play/stop button always returns to pause after a rearrange.
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            }
        });

    }

}
