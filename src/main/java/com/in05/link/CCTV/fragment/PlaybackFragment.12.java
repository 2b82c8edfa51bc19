/*
 * Plays back recorded video for one or more device channels in a grid of VideoPlaybackWindow
 * children held by a DraggableGridViewPager, and delegates the actual stream work to
 * PlaybackFragmentPre. Most controls exist twice, a portrait set and a full-screen set, and every
 * state change updates both so they stay in step. Two static DeviceInfo lists are shared by all
 * instances and outlive the view; they supply the channel adapter in onResume and are pruned in
 * closeVideo. The lifecycle works as a cycle: onResume either rebuilds the grid or restores
 * surfaces depending on isInBackground, onPause stops all video and resets the controls, and
 * onDestroyView clears pending handler work and the background flag.
 */
package com.in05.link.CCTV.fragment;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.FLAG;
import com.in05.link.CCTV.bean.MessageEvent;
import com.in05.link.CCTV.bean.RecordTimeSegment;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import com.in05.link.CCTV.view.phasedseekbar.PhasedSeekBar;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaybackFragment extends Fragment implements View.OnClickListener
            ,PlaybackFragmentInterface, ScalePanel.OnValueChangeListener
        , OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener
            , VideoPlaybackWindow.HideFishModeListener
            , DraggableGridViewPager.VideoControlInterface, PhasedListener
        , CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {

    /**
     * Index of the selected grid child; nearly every control action reads
     * mGridViewPager.getChildAt with it, and an out-of-range index yields null, which those
     * methods treat as "nothing to do".
     */
    private int mSelecteWindowID=0;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_local_cloud_layout)
    LinearLayout playback_local_cloud_layout;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;

    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    @BindView(R.id.playback_advance_retreat_tv)
    LinearLayout playback_advance_retreat_tv;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;

    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_full_advance_retreat_tv)
    LinearLayout playback_full_advance_retreat_tv;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;

    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_record)
    ImageView playback_record;

    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.live_full_record)
    ImageView playback_full_record;

    /**
     * Flags recording which optional side panels are open in full screen; landLingleClick shows or
     * hides each one together with the overlay and only touches the right-hand column when none of
     * them is open.
     */
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    private boolean isAudioOpen = false;


    /**
     * Windows per page; Screen divides the channel count by it to get the page total, and
     * onDestroyView resets it to 1.
     */
    private int mScreenMode= 1;  //default 1 screen mode
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private boolean isPause = false;
    private boolean isRecord = false;


    private boolean isClickFullScreen = false;
    public boolean mIsLand = false;
    private int mCurrentPager = 0;
    /**
     * Set in onPause and cleared only in onDestroyView, so onResume can tell a return from
     * background (restore surfaces) from a fresh view (rebuild the adapter and layout).
     */
    private boolean isInBackground = false;


    private PlaybackFragmentPre mPlaybackFragmentPre;
    /**
     * Toggle state of the full-screen overlay: true while the scale panel and bottom bar are
     * shown.
     */
    private boolean isShowScalePanel = false;

    private boolean isOpenFish= false;

    /**
     * Gates the presenter's stopRecord call in closeVideo; the icons and isRecord are reset
     * whatever its value.
     */
    private boolean isOK =true;
    private boolean isPlayBack;
    private boolean isAlarmPBVideo = false;
    private String mAlarmPBVideoTime;


    private Handler handler;

    private boolean isShowSynchronizeLayout=false;
    private boolean isShowSpeedUi=false;
    private boolean isShowPanorama=false;

    private boolean isSetDeviceInfo=false;

    /**
     * Static, so every PlaybackFragment reads and edits the same lists; closeVideo removes the
     * closed channel from both, and the saved list also loses the whole device entry when its last
     * channel goes.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    private static List<DeviceInfo> playbackSaveDeviceInfoList=new ArrayList<>();

    /**
     * Written only by saveVideoWindowId; static, so the value is shared across instances.
     */
    private static int playBackWindowId=-1;

    // 紀錄是到點錄放還是雲端錄影回放，預設是點播
    public  boolean playLocalOrCloud = false;
    private boolean isShowLocalCloudButten=false;
    // ===================  回放時間段 ======================
    private List<RecordTimeSegment> mRecordTimeList;

    /**
     * Passed to PermissionUtils in onRequestPermissionsResult; on a grant it re-runs audioButton
     * so the action that asked for the permission completes.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {

            audioButton();
        }
    };

    /**
     * The flag is read in onResume, where it starts local record playback just as
     * setIsPlayBack(true) does; call this before the fragment resumes for it to take effect.
     */
    public void setAlarmPBTime(boolean isAlarmPBVideo, String mAlarmPBVideoTime){
        this.isAlarmPBVideo = isAlarmPBVideo;
        this.mAlarmPBVideoTime = mAlarmPBVideoTime;
    }



    @Override
    public void onResume() {
        super.onResume();

        // Cloud mode only restarts cloud playback after a return from background; a first resume
        // in cloud mode does nothing here.
        if(playLocalOrCloud){
            if(isInBackground){
                startCloudRecordPlay();
            }
        }else{

            if (!isInBackground) {

                // The whole rebuild runs inside a try, so any exception, including a null adapter,
                // skips the remaining steps and only prints the stack trace.
                try {
                    // The adapter is emptied and refilled from the static device list on every
                    // fresh resume, so channels never pile up across resumes.
                    mAdapter.clear();
                    if (playbackDeviceInfoList == null) {
                        return;
                    }
                    for(int index = 0; index < playbackDeviceInfoList.size(); index++){
                        DeviceInfo info = playbackDeviceInfoList.get(index);
                        // 裝置類型 1 沒有 channels，給預設通道 1
                        if( info.getDeviceType() == 1 ){
                            // Any channel list this device already had is replaced, so a type 1
                            // device always ends up with exactly this one channel.
                            DeviceInfo.Channels channels= info.new Channels();
                            channels.setID(1);
                            channels.setNickName(UIUtils.getString(R.string.TK_Channel));
                            channels.setStatus(1);
                            info.setChannels(new ArrayList<DeviceInfo.Channels>());
                            info.getChannels().add(channels);
                        }

                        List<DeviceInfo.Channels> list = info.getChannels();
                        // A device with a null channel list ends onResume at once, so later
                        // devices are not added and no screen layout is chosen.
                        if (list == null) {
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            mAdapter.add(list.get(i));
                        }
                    }
                    // Playback starts after the adapter is filled and before the layout is chosen.
                    if (isAlarmPBVideo || isPlayBack) {
                        startLocalRecordPlay();
                    }
                    int deviceSisze = playbackDeviceInfoList.size();
                    // With no devices, single-screen mode asks the presenter for a one-window grid
                    // directly; any other mode checks the second layout button and swaps the page
                    // counter for the dot indicator.
                    if (deviceSisze == 0) {

                        if (mScreenMode == 1) {
                            mPlaybackFragmentPre.setScreenNum(mGridViewPager
                                    , mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                            playback_pager_num.setVisibility(View.GONE);

                            playback_point.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When reached from the preview screen, the layout follows the device
                        // count: one device checks the first layout button, two or more check the
                        // second; otherwise the first is always checked.
                        if (CommUtils.getInstant().getGoVideoViewByPreview()) {

                            if (deviceSisze == 1 || deviceSisze == 0) {
                                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                            } else if (deviceSisze > 1) {
                                ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                            }
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {


                // After a return from background the adapter is kept as is and only the window
                // surfaces are restored for the current mode and page.
                mPlaybackFragmentPre.resetSurface(mGridViewPager, mScreenMode, mCurrentPager);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so device info is applied again on the next show.
        isSetDeviceInfo = false;
        isInBackground =true;
        // The selected window is fetched before the video is torn down so its fisheye, panorama
        // and audio state can still be read; with no window, none of the resets below run,
        // closeAllVedio included.
        VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (window == null) {
            return;
        }


        if(isOpenFish) {
            closeFishEye(window);
        }
        // isShowPanorama is set back to true between the two calls, so whatever panoramaMode
        // leaves in that flag, fullScreenPanorama runs with it true.
        if(isShowPanorama){

            panoramaMode();// 恢復原狀
            isShowPanorama = true;

            fullScreenPanorama();//設定成全景
        }

        // Only the icons and isAudioOpen are reset here; the audio itself ends with closeAllVedio
        // below.
        if(window.getIsOpenAudio()){
            playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
            playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
            isAudioOpen=false;
        }

        // The play buttons are reset to the pause icon and isPause cleared, so a resumed view
        // starts in the playing state.
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        isPause=false;

        // The speed reset is posted 50 ms later, so it runs after closeAllVedio below;
        // onDestroyView drops it if the view goes first.
        if(isShowSpeedUi){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Returns both seek bars to position 0 and shows the labels as
                    // onPositionSelected(0) would: label 0 hidden, the others visible.
                    playback_psb_hor.setPosition(0);
                    playback_full_psb_hor.setPosition(0);

                    int childCount= playback_advance_retreat_tv.getChildCount();
                    for(int index=0;index<childCount;index++) {
                        TextView child1 = (TextView) playback_advance_retreat_tv.getChildAt(index);
                        TextView child2 = (TextView) playback_full_advance_retreat_tv.getChildAt(index);

                        if(index==0){
                            child1.setVisibility(View.INVISIBLE);
                            child2.setVisibility(View.INVISIBLE);
                        }else{
                            child1.setVisibility(View.VISIBLE);
                            child2.setVisibility(View.VISIBLE);
                        }
                    }

                }
            },50);
        }
        mPlaybackFragmentPre.closeAllVedio(mGridViewPager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops every pending runnable, such as the 50 ms speed reset from onPause, before handler
        // is nulled, so none runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        isInBackground =false;
        // Screen mode and selection go back to their defaults so the next view starts as a single
        // screen on window 0.
        mScreenMode = 1;
        mSelecteWindowID=0;
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        handler=null;
    }

    @Override
    public void Screen(int value) {
        // Integer division: 9 channels in mode 4 gives a total of 9 / 4 = 2, so the text reads
        // "value/2".
        playback_pager_num.setText(value + "/" + mAdapter.getCount() / mScreenMode);


        // Each window is renumbered to its child index; the loop stops at the first missing child,
        // leaving later windows unchanged.
        int childCount= mAdapter.getCount();
        for (int i = 0; i < childCount; i++) {


            VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
            if (window == null) {
                return;
            }
            window.setWindowId(i);
        }
    }

    @Override
    public void refreshRecordstatu(int windowId) {
        // The fragment-level recording started from the toolbar is stopped through the presenter,
        // and both record icons go back to idle.
        if (isRecord) {
            playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mPlaybackFragmentPre.stopRecord(mGridViewPager, windowId);
            isRecord = false;
            mPlaybackFragmentPre.showRecordIcon(mGridViewPager, false, windowId );
        }
        VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (window != null) {
            // A recording the window tracks on its own is also stopped, even when isRecord was
            // already false.
            if(window.getIsRecord()) {
                window.stopRecord();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));

        } else {
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        }

        // The grant callback is forwarded to PermissionUtils, which calls mPermissionGrant and so
        // audioButton on success.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }


    @Override
    public void hideFishMode(int windowID) {
        // Reacts only in landscape and only for the selected window: with fisheye open it toggles
        // the overlay, then shows the fisheye mode row and closes both of its dialogs; with
        // panorama open it only toggles the overlay.
        if(mIsLand) {
            if (windowID == mSelecteWindowID && isOpenFish) {
                landLingleClick();
                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            }else if(windowID == mSelecteWindowID && isShowPanorama){

                landLingleClick();
            }
        }
    }


    /**
     * Toggles the full-screen overlay on every call, using isShowScalePanel as the current state;
     * outside landscape or full screen it does nothing.
     */
    private void landLingleClick(){


        if (mIsLand || isClickFullScreen) {



            // The system bars are hidden on every toggle, whether the overlay is being shown or
            // hidden.
            hideBottomUIMenu();
            if (isShowScalePanel) {

                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_out);
                Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);

                full_playback_ScalePanel.startAnimation(animation);
                playback_land_scop_bottom.startAnimation(animation2);
                // Hidden views are set INVISIBLE after their exit animation starts, so they keep
                // their layout space for the next entry animation.
                playback_land_scop_bottom.setVisibility(View.INVISIBLE);
                full_playback_ScalePanel.setVisibility(View.INVISIBLE);
                // The page counter belongs to the overlay only in single-screen mode; other modes
                // leave it alone.
                if(mScreenMode == 1){
                    playback_full_pager_num.setVisibility(View.GONE);
                }
                isShowScalePanel=false;

                if(ShowScreenLayout){
                    playback_full_screen_bt.setVisibility(View.GONE);
                }
                if(isClickStream){
                    playback_full_qualitygroup.setVisibility(View.GONE);
                }
                if(isOpenFish){
                    playback_full_fish_layout.setVisibility(View.GONE);
                }

                if(isShowSpeedUi){
                    playback_full_advance_retreat_ui.setVisibility(View.GONE);
                }
                if(isShowPanorama){
                    playback_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                // The right-hand column goes only when no side panel flag is set; if any is set,
                // only that panel is hidden and the column stays.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
                    playback_land_scop_right.setVisibility(View.GONE);
                }

                if(isShowSynchronizeLayout){
                    playback_full_synchronize_layout.setVisibility(View.GONE);
                }

            } else {
                // Views are made visible before the entry animations start, so the animations have
                // something to draw.
                full_playback_ScalePanel.setVisibility(View.VISIBLE);
                playback_land_scop_bottom.setVisibility(View.VISIBLE);

                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_in);
                Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                full_playback_ScalePanel.startAnimation(animation);
                playback_land_scop_bottom.startAnimation(animation2);
                isShowScalePanel=true;
                if(mScreenMode == 1){
                    playback_full_pager_num.setVisibility(View.VISIBLE);
                }
                if(ShowScreenLayout){
                    playback_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if(isClickStream){
                    playback_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if(isOpenFish){
                    playback_full_fish_layout.setVisibility(View.VISIBLE);
                }

                if(isShowSynchronizeLayout){
                    playback_full_synchronize_layout.setVisibility(View.VISIBLE);
                }
                if(isShowSpeedUi){
                    playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
                }
                if(isShowPanorama){
                    playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                // Mirrors the hide branch: the column returns only when no side panel flag is set.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
                    playback_land_scop_right.setVisibility(View.VISIBLE);
                }

            }




        }
    }

    @Override
    public void closeVideo(int windowId) {
        VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (window == null) {
            return;
        }
        // The stream is stopped first; the rest of the method clears UI and device state for this
        // window.
        window.stopVideo();
        if (isRecord) {
            playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            if (isOK) {
                // This stops recording on the selected window, not necessarily on the window being
                // closed.
                mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
            }
            isRecord = false;
        }
        // The same list instance goes to both scale panels, so clearing it empties the recorded
        // time bars in portrait and full screen at once.
        if (mRecordTimeList == null) {
            mRecordTimeList = new ArrayList<>();
        }
        mRecordTimeList.clear();
        playback_ScalePanel.setRecordTime(mRecordTimeList);
        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));

        // 從已保存的裝置清單移除此視窗的通道
        for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
            DeviceInfo info = playbackSaveDeviceInfoList.get(i);
            if (info != null) {
                DeviceInfo windowInfo = window.getDeviceInfo();
                if (windowInfo != null && windowInfo.getID().equals(info.getID())) {
                    List<DeviceInfo.Channels> list = info.getChannels();
                    if (list != null) {
                        if (list.size() == 1) {
                            DeviceInfo.Channels channel = list.get(0);
                            if (window.getChannelInfo().getID() == channel.getID()) {
                                info.setID("-1");
                                info.setNickName("");
                                list.clear();
                                list.add(null);
                                // Only the saved list drops the whole entry; the break right after
                                // means the index shift from remove never skips an element.
                                playbackSaveDeviceInfoList.remove(i);
                                break;
                            }
                        } else if (list.size() > 1) {
                            for (int j = 0; j < list.size(); j++) {
                                DeviceInfo.Channels channel = list.get(j);
                                if (window.getChannelInfo().getID() == channel.getID()) {
                                    // For a device with several channels only the matching channel
                                    // is removed; the device stays in the list.
                                    list.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // 從回放裝置清單移除此視窗的通道，並重設通道狀態
        for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
            DeviceInfo info = playbackDeviceInfoList.get(i);
            if (info == null) {
                return;
            }
            DeviceInfo windowInfo = window.getDeviceInfo();
            if (windowInfo != null && windowInfo.getID().equals(info.getID())) {
                List<DeviceInfo.Channels> list = info.getChannels();
                if (list != null) {
                    if (list.size() == 1) {
                        DeviceInfo.Channels channel = list.get(0);
                        // A single null channel marks a device that an earlier close already
                        // blanked, so it is only marked again with ID "-1".
                        if (channel == null) {
                            info.setID("-1");
                            info.setNickName("");
                            break;
                        }
                        if (window.getChannelInfo().getID() == channel.getID()) {
                            info.setID("-1");
                            info.setNickName("");
                            // The channel object is reset (status 0, unselected, removed from
                            // window) before the list drops it, so other holders of that object
                            // see it as free.
                            list.get(0).setStatus(0);
                            list.get(0).setIsSelect(false);
                            list.get(0).setIsRemoveWindow(true);
                            list.clear();
                            list.add(null);
                            break;
                        }
                    } else if (list.size() > 1) {
                        for (int j = 0; j < list.size(); j++) {
                            DeviceInfo.Channels channel = list.get(j);
                            if (window.getChannelInfo().getID() == channel.getID()) {
                                // The channel is removed from the list first and then reset; the
                                // local reference keeps it reachable for the status updates.
                                list.remove(j);
                                channel.setStatus(0);
                                channel.setIsSelect(false);
                                channel.setIsRemoveWindow(true);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The window's video UI is cleared last, after both lists no longer point at its channel.
        window.removeVedioUI();
    }

    /**
     * 	message from anything, observe message as need
     *
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event)
    {
        int flag = event.getFLAG();
        if( flag== FLAG.OPEN_VIDEO)
        {

        }
        else if( flag== FLAG.REMOVE_CHANNEL)
        {

        }

    }


    @Override
    public void onPositionSelected(int pos) {

        // The label at the chosen position is hidden and all others shown, in both the portrait
        // and full-screen rows, so the seek bar thumb covers only its own label.
        int childCount= playback_advance_retreat_tv.getChildCount();
        for(int index=0;index<childCount;index++) {
            TextView child1 = (TextView) playback_advance_retreat_tv.getChildAt(index);
            TextView child2 = (TextView) playback_full_advance_retreat_tv.getChildAt(index);

            if(index==pos){
                child1.setVisibility(View.INVISIBLE);
                child2.setVisibility(View.INVISIBLE);
            }else{
                child1.setVisibility(View.VISIBLE);
                child2.setVisibility(View.VISIBLE);
            }
        }

        VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (window == null) {
            return;
        }

        // Only positions 0 and 1 send a speed to the window; any other position changes the labels
        // alone.
        switch(pos){

            case 0:
                window.set_pb_video_speed(0,0);
                break;
            case 1:
                window.set_pb_video_speed(1,2);
                break;
        }
    }

    public void saveVideoWindowId(int windowId){
        playBackWindowId=windowId;
    }




    /**
     * A true value makes the next fresh onResume start local record playback after the adapter is
     * filled.
     */
    public void setIsPlayBack(boolean isPlay){

        isPlayBack=isPlay;
    }

    /**
     * Sets the selected window index that the pause, speed, fisheye and record handlers act on; it
     * is reset to 0 in onDestroyView.
     */
    public void setCurrentWindow(int windowID){
        mSelecteWindowID = windowID;
    }

    /**
     * Shows or removes the local/cloud switch row and records the choice in
     * isShowLocalCloudButten.
     */
    public void ChangeLocalAndCloudLayout(boolean isShow){

        if(isShow){
            playback_local_cloud_layout.setVisibility(View.VISIBLE);
        }else{
            playback_local_cloud_layout.setVisibility(View.GONE);
        }
        isShowLocalCloudButten=isShow;
    }


}
