/*
 * Drives the playback screen, where each VideoPlaybackWindow child of the grid pager is reached by
 * index and mSelecteWindowID picks the one that the toolbar, timeline and menus act on. Record
 * lists arrive as JSON through setDayRecord. That method may seek the window, and for the selected
 * window only it rebuilds mRecordTimeList and hands that list to both the portrait and full-screen
 * scale panels. onClick routes every toolbar, menu and dialog button, mapping most portrait and
 * full-screen ids to the same handler so both layouts share one set of state flags. The panorama,
 * fish-eye, speed and sync panels are coordinated through those boolean flags, as
 * fullScreenPanorama shows.
 */
package com.in05.link.CCTV.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.RecordData;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.bean.TimeStruct;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import com.in05.link.CCTV.view.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener,
        VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface ,
        PhasedListener, CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {

    /**
     * Most views come in portrait and full-screen pairs (for example playback_ScalePanel and
     * full_playback_ScalePanel), and handlers update both members together so the two layouts show
     * the same state.
     */
    @BindView(R.id.playback_ScalePanel) ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_asynchronous_play) TextView playback_asynchronous_play;
    @BindView(R.id.playback_synchronize_play) TextView playback_synchronize_play;
    @BindView(R.id.full_playback_ScalePanel) ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_full_asynchronous_play) TextView playback_full_asynchronous_play;
    @BindView(R.id.playback_full_synchronize_play) TextView playback_full_synchronize_play;
    @BindView(R.id.playback_scroll_view) DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_land_scop_right) LinearLayout playback_land_scop_right;
    @BindView(R.id.playback_full_screen_bt) RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_stream) ImageView playback_full_stream;
    @BindView(R.id.live_full_fish_layout) RelativeLayout playback_full_fish_layout;
    @BindView(R.id.live_full_fishmode) LinearLayout playback_full_fishmode;
    @BindView(R.id.playback_full_qualitygroup) LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_full_screen) ImageView playback_full_screen;
    @BindView(R.id.playback_full_fish) ImageView playback_full_fish;
    @BindView(R.id.playback_full_panorama_mode) ImageView playback_full_panorama_mode;
    @BindView(R.id.live_full_panorama_mode_layout) RadioGroup playback_full_panorama_mode_layout;
    @BindView(R.id.playback_local) TextView playback_local;
    @BindView(R.id.playback_cloud) TextView playback_cloud;
    /**
     * Serves both as the child index into mGridViewPager for toolbar actions and as the value
     * setDayRecord compares with getVideoWindowId to decide whether a window's records reach the
     * timeline.
     */
    private int mSelecteWindowID = 0;    //选中窗口的ID
    /**
     * Timeline segments of the selected window. They are cleared and refilled in place by the
     * presenter, so the list object handed to both scale panels and to saveCalendar stays the same
     * one.
     */
    private List<RecordTimeSegment> mRecordTimeList;
    /**
     * Date passed to the presenter's saveCalendar when the calendar save button is pressed in
     * local mode.
     */
    private Date mClickData = new Date();
    /**
     * Parses the alarm time and formats every seek target, so seek strings always follow this
     * pattern.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Dialog deviceMenuListDialog,fishModeDialog;
    private TimePickerView pvTime;
    private Dialog record_playback_select;
    private Button playback_menu_faceSearch,playback_menu_faceDataBase,playback_menu_configuration;

    /**
     * Requested before audio is toggled; audio only starts once mPermissionGrant reports the
     * grant.
     */
    private static String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO
    };
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private Gson gson=new Gson();
    /**
     * Entries of the last parsed record list for the selected window, copied before the full-day
     * entries are merged in front of them.
     */
    private List<RecordData.Data> mChooseDataList=new ArrayList<>();
    /**
     * UI-state flags shared across handlers: fullScreenPanorama reads isOpenFish,
     * isShowSynchronizeLayout, isShowSpeedUi and is_raote before switching panorama, and
     * setDayRecord reads isAlarmPBVideo, isSelectedTime and isSynchronize to choose a seek target.
     */
    private boolean ShowScreenLayout=false,isClickStream=false,isOpenFish=false,isSelectedTime=false,isAlarmPBVideo=false,
            isShowSynchronizeLayout=false,isSynchronize=false,isShowSpeedUi=false,isShowPanorama=false,is_raote=false;
    private Calendar mNormalCalendar;
    /**
     * Alarm time in the simpleDateFormat pattern, read only while isAlarmPBVideo is set.
     */
    private String mAlarmPBVideoTime;
    private TextView playback_device_menu_list_name;
    private List<MarqueeMustView> tvList=new ArrayList<>();
    /**
     * Common position that windows seek to while isSynchronize is set.
     */
    private TimeStruct currentVideoTime;
    /**
     * false selects local recordings and true cloud ones; the date buttons and calendar save
     * branch on it.
     */
    public boolean playLocalOrCloud =false;
    // 录音权限获取后打开音频
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // Runs after RECORD_AUDIO is granted and turns audio on through audioButton.
        @Override
        public void onPermissionGranted(int requestCode) {
            PlaybackFragment.this.audioButton();
        }
    };

    /**
     * Takes the full-day JSON (response) and the history JSON (historyResponse) for the window at
     * child index position; b asks for a seek to the first record when no other target applies.
     */
    public void setDayRecord(String response, String historyResponse, List<RecordTimeSegment> recordTimes, boolean b, final int position) {
        VideoPlaybackWindow vpw=(VideoPlaybackWindow)mGridViewPager.getChildAt(position);
        if(vpw == null){
            return;
        }
        // fulldata and data hold the two parsed responses; the history result is used as data,
        // falling back to the full result when history gives null.
        RecordData fulldata=null,data = null;
        List<RecordData.Data> backupData = null;
        if(response != ""){
            fulldata=gson.fromJson(response, RecordData.class);
        }
        if(historyResponse != ""){
            data=gson.fromJson(historyResponse, RecordData.class);
        }
        // With neither response available, the selected window's timeline is emptied rather than
        // left showing old segments; other windows are left untouched.
        if(data==null){
            if(fulldata==null){
                if(mSelecteWindowID == vpw.getVideoWindowId()){
                    if(mRecordTimeList==null){
                        mRecordTimeList=new ArrayList<>();
                    }
                    mRecordTimeList.clear();
                    playback_ScalePanel.setRecordTime(mRecordTimeList);
                    full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                }
                return;
            }else{
                data = fulldata;
            }
        }

        List<RecordData.Data> datas = data.getData();

        // Seeking happens only when the window's status is 13; at any other status the window just
        // has its timeline refreshed below.
        if(vpw.getVideoStatus() == 13){
            //如果是告警录像则定位告警时间
            if(isAlarmPBVideo){
                // Starts the alarm clip 10 seconds early: an alarm at 08:15:40 seeks to 08:15:30
                // on the same day.
                try {
                    Date date = simpleDateFormat.parse(mAlarmPBVideoTime);
                    long thirtysecond= date.getTime()-10*1000;
                    date.setTime(thirtysecond);
                    vpw.seek(simpleDateFormat.format(date));
                    // Cleared only after a successful parse, so a ParseException leaves the flag
                    // set and the next call tries the alarm seek again.
                    isAlarmPBVideo=false;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                // 选择框点击后不定位视频
                if(!isSelectedTime) {
                    if (b) { //定位第一个数据
                        // 同步回放
                        if(isSynchronize){
                            // In synchronized mode every window seeks to the same
                            // currentVideoTime, converted to a Calendar by the scale panel,
                            // instead of to its own first record.
                            Calendar cal = playback_ScalePanel.timeStructToCalendar(currentVideoTime);
                            vpw.seek(simpleDateFormat.format(cal.getTime()));
                        }else{
                            // An empty record list leaves the window where it is.
                            if (datas.size() > 0)
                                vpw.seek(datas.get(0).getS_time());
                        }
                    }
                }
            }
        }

        // Only the selected window feeds the shared timeline; records for other windows are used
        // only for seeking above.
        if(mSelecteWindowID==vpw.getVideoWindowId()){
            if(fulldata!=null){
                backupData=fulldata.getData();
            }
            List<RecordData.Data>  data1 = data.getData();
            // Copied before the merge, so mChooseDataList holds data's own entries without the
            // full-day ones.
            mChooseDataList.clear();
            mChooseDataList.addAll(data1);
            // Full-day entries are put in front of data's own list, which changes that list:
            // history [h1, h2] with full [f1] gives [f1, h1, h2].
            if(backupData!=null)
                data1.addAll(0,backupData);

            if(mRecordTimeList==null){
                mRecordTimeList=new ArrayList<>();
            }
            mRecordTimeList.clear();
            // The presenter turns the merged entries into segments inside mRecordTimeList (called
            // with 1), and the same list then goes to both panels.
            mPlaybackFragmentPre.setTimeStruct(mRecordTimeList,data1,1);
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
        }
    }

    /**
     * Highlights the item at currentPage and the items six places before and after it, but only
     * when isPanorama is true. With currentPage 10 and twelve items, items 4 and 10 get the
     * highlight, items 0–3 and 5 are black, and items 6–9 and 11 are white.
     */
    private void setTextViewColor(int currentPage, boolean isPanorama) {
        if (tvList != null) {
            // 当前页及其前后相隔6的项高亮，其余按位置设置默认颜色
            for (int i = 0; i < tvList.size(); i++) {
                if (currentPage == i || currentPage-6 == i || currentPage+6 == i){
                    if (isPanorama) {
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                        continue;
                    }
                }
                // Default colours depend only on position: the first six items are black and the
                // rest white, so calling with isPanorama false resets every item.
                if (i > 5) {
                    tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tvList.get(i).setTextColor(Color.parseColor("#000000"));
                }
            }
        }
    }

    /**
     * Most cases act on vpw, the selected window looked up once before the switch; portrait and
     * full-screen ids usually share a case or call the same handler.
     */
    @Override
    public void onClick(View v) {
        VideoPlaybackWindow vpw = (VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
        switch (v.getId()){
            case R.id.playback_screen:
                screenModel();
                break;
            case R.id.playback_date:
                // In local mode the date button opens the calendar; in cloud mode it fetches the
                // cloud list with false, while calendar save fetches it with true.
                if(!playLocalOrCloud){
                    showCalendarDialog();
                }else{
                    getCloudVideoList(vpw,false);
                }
                break;
            case R.id.playback_full_date:
                if(!playLocalOrCloud){
                    showCalendarDialog();
                }else{
                    getCloudVideoList(vpw,false);
                }
                break;
            case R.id.playback_cloud_date_bt:
                initCalendarView(vpw,12);
                record_playback_select.show();
                break;
            case R.id.playback_calendar_save:
                if(!playLocalOrCloud){
                    // Clearing isSelectedTime before the presenter saves lets the records loaded
                    // for the new date seek the window again in setDayRecord.
                    isSelectedTime=false;
                    record_playback_select.dismiss();
                    mPlaybackFragmentPre.saveCalendar(this,mClickData,mGridViewPager,mSelecteWindowID,mRecordTimeList,isSynchronize);
                }else{
                    getCloudVideoList(vpw,true);
                }
                break;
            case R.id.playback_calendar_close:
                record_playback_select.dismiss();
                break;
            case R.id.playback_seelecte_time:
                pvTime.setDate(mNormalCalendar);
                pvTime.show(v);
                break;
            case R.id.playback_full_time:
                vpw = (VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
                // The full-screen time picker opens only for a window at status 13 that is not
                // paused.
                if(vpw!=null&&vpw.getVideoStatus()==13&&!vpw.getIsPause()){
                    pvTime.setDate(mNormalCalendar);
                    pvTime.show(v);
                }
                break;
            case R.id.playback_synchronize:
                synchronizeAndAsynchronous();
                break;
            case R.id.playback_full_synchronize:
                fullSynchronizeAndAsynchronous();
                break;
            // The asynchronous-play buttons set isSynchronize and align the windows to
            // currentVideoTime at once, while the synchronize-play buttons clear it. Each click
            // recolours all four labels so both layouts agree.
            case R.id.playback_asynchronous_play:
                playback_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_synchronize_play.setTextColor(Color.parseColor("#000000"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#000000"));
                isSynchronize=true;
                synchronize(currentVideoTime);
                break;
            case R.id.playback_synchronize_play:
                playback_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_asynchronous_play.setTextColor(Color.parseColor("#000000"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#000000"));
                isSynchronize=false;
                break;
            case R.id.playback_full_asynchronous_play:
                playback_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_synchronize_play.setTextColor(Color.parseColor("#000000"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#000000"));
                isSynchronize=true;
                synchronize(currentVideoTime);
                break;
            case R.id.playback_full_synchronize_play:
                playback_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_full_synchronize_play.setTextColor(Color.parseColor("#00bcd4"));
                playback_asynchronous_play.setTextColor(Color.parseColor("#000000"));
                playback_full_asynchronous_play.setTextColor(Color.parseColor("#000000"));
                isSynchronize=false;
                break;
            case R.id.playback_speed:
                SpeedUI();
                break;
            case R.id.playback_full_speed:
                fullScreenSpeedUI();
                break;
            case R.id.playback_stream:
                streamModule();
                break;
            case R.id.playback_full_stream:
                landscapeStreamLayout();
                break;
            case R.id.playback_full_screen:
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.playback_fullscreen:
                // The activity's orientation is requested first, then the fragment swaps to the
                // matching layout.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.playback_full_fullscreen:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;
            case R.id.playback_play:
                // Pager scrolling is turned back on before the play/pause toggle.
                mGridViewPager.isScroll=true;
                vedioPause();
                break;
            case R.id.playback_full_play:
                mGridViewPager.isScroll=true;
                vedioPause();
                break;
            case R.id.playback_audio_open:
                // Audio needs status 13, an unpaused window and a visible surface; this only asks
                // for the permission, and audio starts from the grant callback.
                if(vpw!=null&&vpw.getVideoStatus()==13&&!vpw.getIsPause()
                        &&vpw.getSurfaceViewIsVISIBLE()==View.VISIBLE){
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.playback_full_audio_open:
                vpw = (VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
                if(vpw!=null&&vpw.getVideoStatus()==13&&!vpw.getIsPause()
                        &&vpw.getSurfaceViewIsVISIBLE()==View.VISIBLE){
                    PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                }
                break;
            case R.id.playback_record:
                recordeButton();
                break;
            case R.id.live_full_record:
                recordeButton();
                break;
            case R.id.playback_capture:
                captureButton();
                break;
            case R.id.live_full_capture:
                captureButton();
                break;
            case R.id.playback_cloud:
                playback_cloud.setTextColor(Color.parseColor("#00bcd4"));
                playback_local.setTextColor(Color.parseColor("#000000"));
                // Cloud playback starts only when switching from local, so repeated taps on cloud
                // don't restart it; local playback restarts on every tap.
                if(!playLocalOrCloud){
                    startCloudRecordPlay();
                }
                playLocalOrCloud = true;
                ChangeLocalAndCloudLayout(false);
                ((MainActivity)getActivity()).changeTipType();
                break;
            case R.id.playback_local:
                playback_local.setTextColor(Color.parseColor("#00bcd4"));
                playback_cloud.setTextColor(Color.parseColor("#000000"));
                startLocalRecordPlay();
                playLocalOrCloud = false;
                ChangeLocalAndCloudLayout(false);
                ((MainActivity)getActivity()).changeTipType();
                break;
            case R.id.playback_frame_play:
                // Frame stepping pauses playback through videoPause before setFramePlay, and needs
                // device info on the selected window.
                if(vpw!=null&&vpw.getDeviceInfo()!=null){
                    videoPause();
                    vpw.setFramePlay();
                }
                break;
            case R.id.playback_full_frame_play:
                if(vpw!=null&&vpw.getDeviceInfo()!=null){
                    videoPause();
                    vpw.setFramePlay();
                }
                break;
            case R.id.playback_fish:
                openFishMode();
                break;
            case R.id.playback_full_fish:
                fullOpenFishMode();
                break;
            case R.id.live_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_fishmode_h:
                fishModeH();
                break;
            case R.id.live_fishmode_v:
                fishModeV();
                break;
            case R.id.live_fishshow_fish:
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            case R.id.live_full_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_full_fishmode_h:
                fishModeH();
                break;
            case R.id.live_full_fishmode_v:
                fishModeV();
                break;
            case R.id.live_full_fishshow_fish:
                playback_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            case R.id.live_menu_live:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);
                break;
            case R.id.live_menu_playback:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;
            case R.id.live_menu_deiviceEdte:
                // The device menu entries call activityFinish with result codes 7, 5, 6 and 8,
                // which become the host activity's result.
                activityFinish(vpw.getDeviceInfo().getID(), 7);
                break;
            case R.id.playback_device_menu_list:
                if(vpw!=null&&vpw.getDeviceInfo()!=null){
                    playback_device_menu_list_name.setText(vpw.getDeviceInfo().getNickName());
                }
                // Configuration is re-enabled every time the menu opens, and the face-database and
                // face-search entries show only when getIsFaceDevice() returns 1.
                playback_menu_configuration.setAlpha(1);
                playback_menu_configuration.setClickable(true);
                if(vpw.getIsFaceDevice()==1){   //判断当前是否为人脸设备
                    playback_menu_faceDataBase.setVisibility(View.VISIBLE);
                    playback_menu_faceSearch.setVisibility(View.VISIBLE);
                }else{
                    playback_menu_faceDataBase.setVisibility(View.GONE);
                    playback_menu_faceSearch.setVisibility(View.GONE);
                }
                deviceMenuListDialog.show();
                break;
            case R.id.playback_full_device_menu_list:
                if(vpw!=null&&vpw.getDeviceInfo()!=null){
                    playback_device_menu_list_name.setText(vpw.getDeviceInfo().getNickName());
                }
                deviceMenuListDialog.show();
                break;
            case R.id.live_menu_faceDataBase:
                activityFinish(vpw.getDeviceInfo().getID(), 5);
                break;
            case R.id.live_menu_faceSearch:
                activityFinish(vpw.getDeviceInfo().getID(), 6);
                break;
            case R.id.live_menu_configuration:
                activityFinish(vpw.getDeviceInfo().getID(), 8);
                break;
            case R.id.playback_panorama_mode:
                panoramaMode();
                break;
            case R.id.playback_full_panorama_mode:
                fullScreenPanorama();
                break;
            case R.id.live_panorama_mode_view6:
            case R.id.live_full_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.playback_qualityHD:
            case R.id.live_full_qualityHD:
                setQualityHD();
                break;
            case R.id.playback_qualityFluency:
            case R.id.live_full_qualityFluency:
                setQualityFluency();
                break;
            case R.id.playback_qualityMobile:
            case R.id.live_full_qualityMobile:
                setQualityMobile();
                break;
            // Portrait and full-screen fish-eye dialog buttons share one handler per unwarp mode.
            case R.id.dialog_fishmode_180:    //180、90、柱面、鱼眼展开模式
            case R.id.dialog_full_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_90:
            case R.id.dialog_full_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_full_fishmode_column:
            case R.id.dialog_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_full_fishmode_h:
            case R.id.dialog_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog2_full_fishmode_panorama:
            case R.id.dialog2_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_full_fishmode_h:
            case R.id.dialog2_fishmode_h:
                dialog2FishmodeH();
                break;
        }
    }

    /**
     * Ends the host activity with RequestCode as its result and the device id as the
     * "currentDeviceId" extra, so whatever launched that activity gets both.
     */
    private void activityFinish(String currentDeviceId, int RequestCode){
        VideoPlaybackWindow vpw = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(vpw == null){
            return;
        }
        // Any nonzero limit on the selected window's device shows the no-privilege toast and keeps
        // the activity open.
        if(vpw.getDeviceHasLimit() != 0){
            showToast(UIUtils.getString(R.string.TK_NOPrivilege));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("currentDeviceId", currentDeviceId);
        ((MainActivity) getActivity()).setResult(RequestCode, intent);
        ((MainActivity) getActivity()).finish();
    }

    /**
     * Toggles full-screen panorama for the selected window. Nothing happens when the window is
     * missing, at status 15 or 11, paused, or has no visible surface.
     */
    private void fullScreenPanorama() {
        VideoPlaybackWindow vpw = (VideoPlaybackWindow)mGridViewPager.getChildAt(mSelecteWindowID);
        if(vpw==null||vpw.getVideoStatus()==15
                ||vpw.getVideoStatus()==11||vpw.getIsPause()||vpw.getSurfaceViewIsVISIBLE()!=View.VISIBLE){
            return;
        }
        // Fish-eye is switched off first, and the pager's own isOpenFish copy is cleared with it.
        if(isOpenFish){
            vpw.openFishEye(false);
            isOpenFish=false;
            mGridViewPager.isOpenFish=false;
        }
        // Each other panel whose flag says it is open has its handler called before the panorama
        // state changes.
        if(isShowSynchronizeLayout){
            fullSynchronizeAndAsynchronous();
        }
        if(isShowSpeedUi){
            fullScreenSpeedUI();
        }
        if(is_raote){
            set_panorama_raote();
        }
        // Closing path: the panoramic mode goes to 0, setTextViewColor(10, false) restores the
        // default colours, and the right-hand control bar comes back.
        if(isShowPanorama){
            closePanorama();
            vpw.setPanoramicMode(0,false);
            setTextViewColor(10, false);
            playback_land_scop_right.setVisibility(View.VISIBLE);
        }else{
            // Opening path: the panorama icon is marked selected, the other icons are reset, and
            // the panorama radio group replaces the screen, quality and fish-eye groups and the
            // right bar.
            isShowPanorama=true;
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_land_scop_right.setVisibility(View.GONE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish_layout.setVisibility(View.GONE);
            mGridViewPager.isOpenPanorama=true;
            // Clearing these flags means the screen-layout and stream panels start closed when the
            // panorama is shut again.
            ShowScreenLayout=false;
            isClickStream=false;
            ((RadioButton)playback_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
            ((RadioButton)playback_full_screen_bt.getChildAt(0)).setChecked(true);
            // The first radio button in each group is checked so the UI matches mode 10, and
            // setTextViewColor(10, true) highlights items 4 and 10.
            vpw.setPanoramicMode(10,true);//开全景打鱼眼模式
            setTextViewColor(10, true);
        }
    }
}
