package com.in05.link.CCTV.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.VideoPlayWindow;
import java.util.List;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {

    private DraggableGridViewPager mDraggableGridViewPager;
    private Handler mHandler;
    private LiveFragmentPre mLiveFragmentPre;
    public static List<DeviceInfo> deviceInfoList; //设备信息集合
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * 1 means single-window layout; other values are multi-window splits.
     */
    private int mScreenMode = 1;//默认1分屏  2/4分屏

    private AnimationDrawable animationDrawableTop, animationDrawableBot, animationDrawableLeft, animationDrawableRight;

    private ImageView live_screen, live_record, live_ptz, live_fish, live_alarm, live_play_mode;
    public ImageView live_stream;
    private ImageView live_full_record, live_full_ptz, live_full_fish;

    private RadioGroup live_screen_bt, live_full_screen_bt;
    private RelativeLayout live_screen_layout;
    private LinearLayout live_qualitygroup, live_full_qualitygroup;
    private LinearLayout live_fishmode;
    private LinearLayout live_alarm_group, live_full_alarm_group;
    private LinearLayout live_capture_and_rec;
    private LinearLayout live_ptz_camera_layout;
    private RelativeLayout live_full_ptz_camera_layout;
    private RelativeLayout live_ptz_img_layout;
    private LinearLayout live_land_scop_right;
    private LinearLayout full_favorites_layout;
    private RelativeLayout live_full_fish_layout;
    private RadioGroup live_full_panorama_mode_layout;
    private MarqueeMustView live_ptz_tv, live_full_ptz_tv;

    private TextView live_qualityHD, live_qualityFluency, live_qualityMobile;
    private TextView live_full_qualityHD, live_full_qualityFluency, live_full_qualityMobile;

    private TextView live_real_time_mode, live_smoooth_mode;
    private boolean ShowScreenLayout = false;
    private boolean isRecord = false;
    private boolean isptzOpen = false;
    private boolean isClickStream = false;
    private int selecteWindow = 0;
    public boolean mIsLand = false;
    /**
     * Screen mode saved when PTZ forces single-window layout.
     */
    private int mLastScreenMode = 4;//横竖屏间转换 屏幕参数
    private boolean isOpenFish = false;
    private ImageView live_panorama_mode;
    private RadioGroup live_panorama_mode_layout;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    /**
     * Mirrors the selected window's quality after showStreamType: 2 fluency, 1 HD, 3 full HD.
     */
    private int quality = 2;    // 流畅 2  高清1；  全高清3
    private boolean isShowPlayMode = false;   // 判断流模式和播放模式
    private boolean isShow1 = false;
    /**
     * Index of the toolbar entry passed to setTextViewColor: 0 layout, 1 stream, 2 play mode, 4
     * fish-eye.
     */
    private int m_num;


    /**
     * Toggles the screen-layout panel for the selected window. When that window has status 13,
     * fish-eye and panorama are switched off first so the panel never opens over a dewarped view.
     */
    public void screenModel() {
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // No child exists at selecteWindow yet, for example before any window is added, so there
        // is nothing to toggle.
        if (window == null) {
            return;
        }
        if (window.getVideoStatus() == 13) {
            if (isOpenFish) {
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
                window.openFishEye(false);
            }
            if (isShowPanorama) {
                isShowPanorama = false;
                mDraggableGridViewPager.isOpenPanorama = false;
                window.setPanoramicMode(0, false);
            }
        }
        // Both branches reset m_num to 0 so the highlighted toolbar entry follows the layout
        // button.
        if (ShowScreenLayout) {   // 打开状态就关闭
            hideScreenModel();
            setTextViewColor(0, false);
            m_num = 0;
        } else {
            showScreenModel();//打开
            setTextViewColor(0, true);
            m_num = 0;
        }
    }

    public boolean getIsShowScreenLayout() {
        return ShowScreenLayout;
    }

    /**
     * Closing any top panel brings back either the PTZ controls or the capture/record row, decided
     * by isptzOpen, and restores four-column weights.
     */
    private void hideScreenModel() {
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        live_screen_bt.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        }
        // Every panel flag is cleared together so only one top panel is considered open at a time.
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
    }

    /**
     * Opening the layout panel closes the quality, fish-eye, alarm and panorama panels and resets
     * their icons, keeping the panels mutually exclusive.
     */
    private void showScreenModel() {
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_screen_bt.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_qualitygroup.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        // Three-column weights leave room for the expanded panel beside the capture and PTZ rows.
        captureAndRecLayoutWeightThree();
        pztLayouWeightThree();
        ShowScreenLayout = true;
        isClickStream = false;
        isShowPlayMode = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));   // 报警
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));   // 鱼眼
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));   // 流
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        isShowPanorama = false;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));   // 全景
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

    /**
     * Toggles the stream panel for the selected window; nothing happens when there is no window or
     * its status is 15 or 11.
     */
    public void streamModule() {
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window == null || window.getVideoStatus() == 15 || window.getVideoStatus() == 11) {
            return;
        }
        // Fish-eye and panorama are closed before the stream panel changes so the panels never
        // overlap.
        if (isOpenFish) {
            window.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            window.setPanoramicMode(0, false);
        }
        // Opens only when neither the stream nor the play-mode flag is set; otherwise the same
        // call closes the panel.
        if (isClickStream == false && !isShowPlayMode) {
            showStreamModule();// 打开流
            // showStreamModule has just set isClickStream and isShowPlayMode to true, so these
            // checks depend only on isShow1: false highlights entry 1, true highlights entry 2.
            if (isClickStream && !isShow1) {
                m_num = 1;
                setTextViewColor(1, true);
            }
            if (isShowPlayMode && isShow1) {
                m_num = 2;
                setTextViewColor(2, true);
            }
        } else {
            // While closing, a set stream flag overrides the play-mode flag so only entry 1 is
            // un-highlighted.
            if (isClickStream) {   // 点击流
                isShowPlayMode = false;
            }
            if (isClickStream && !isShowPlayMode) {
                m_num = 1;
                setTextViewColor(1, false);
            }
            if (!isClickStream && isShowPlayMode) {
                m_num = 2;
                setTextViewColor(2, false);

            }
            hideStreamModule(); // 隐藏流
        }
        // After opening, marks the window's current play mode: 1 colours the real-time label, 0
        // the smooth label.
        if (isShowPlayMode) {
            live_real_time_mode.setTextColor(window.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
            live_smoooth_mode.setTextColor(window.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
        }
    }

    public boolean getIsClickStream() {  // 是否打开流的按钮
        return isClickStream;
    }

    /**
     * The stream icon is selected only when isShow1 is false and the play-mode icon only when
     * isShow1 is true, so one of the two buttons shows as active.
     */
    private void showStreamModule() {
        if (!isShow1 && !isShowPlayMode) {
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        }
        if (isShow1 && !isClickStream) {
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        }
        live_qualitygroup.setVisibility(View.VISIBLE);  // 显示流
        // In landscape the portrait screen layout stays hidden.
        if (!mIsLand) {
            live_screen_layout.setVisibility(View.VISIBLE);//显示屏
        }
        live_screen_bt.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        captureAndRecLayoutWeightThree();
        pztLayouWeightThree();
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        ShowScreenLayout = false;
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        isShowPanorama = false;
        // isClickStream must be true before showStreamType, which only fills in the quality
        // options while this flag is set.
        isClickStream = true;
        showStreamType();
        // Set after showStreamType, so the play-mode flag does not affect the quality list.
        isShowPlayMode = true;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

    /**
     * Resets both the stream and play-mode icons because either button can open this panel.
     */
    private void hideStreamModule() {
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        live_qualitygroup.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
        }
        isClickStream = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        isShowPlayMode = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }

    /**
     * Only runs for a window with status 13. A stream count of 1 shows HD, 2 adds the fluency
     * option and 3 adds the third option; any other count leaves visibility as it was. Portrait
     * and full-screen groups are always updated together.
     */
    private void showStreamType() {   // 按码流数量显示清晰度选项，并标出当前清晰度
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // The window is assumed to exist here; callers have already checked it.
        if (window.getVideoStatus() == 13 && isClickStream) {
            int streamNumber = window.getStreamNumber();
            if (streamNumber == 1) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
            } else if (streamNumber == 2) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
            } else if (streamNumber == 3) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.VISIBLE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.VISIBLE);
            }
            // The window's quality is mirrored into this.quality: 2 fluency, 1 HD, 3 the third
            // option. An unknown value leaves every label black and keeps the previous field
            // value.
            int quality = window.getQuality();
            if (quality == 2) {   // 流畅
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                this.quality = 2;
            } else if (quality == 1) { //高清 1
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                this.quality = 1;
            } else if (quality == 3) {  // 全高清
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
                this.quality = 3;
            } else {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Toggles recording on the selected window, only when its status is 13; isRecord flips only
     * together with the presenter call, so icon and state stay in step.
     */
    public void recordeButton() {
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window == null || window.getVideoStatus() != 13 || window.getVideoStatus() == 11) {
            return;
        }
        if (isRecord) {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = false;
        } else {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
            mLiveFragmentPre.starRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = true;
        }
        // The record indicator on the window is refreshed from the new isRecord value in both
        // branches.
        mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager, isRecord, selecteWindow);
    }

    public boolean getIsRecord() {//录制
        return isRecord;
    }

    public boolean getIsOpenPTZ() {
        return isptzOpen;
    }

    /**
     * Public entry that delegates to closePTZ.
     */
    public void closPTZ() {
        closePTZ();
    }

    /**
     * Opens or closes PTZ for the selected window, only when its status is 13.
     */
    private void ptzButton() {
        VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (window == null || window.getVideoStatus() != 13) {
            return;
        }
        // Fish-eye and PTZ are exclusive, so an open fish-eye view is closed and its panels hidden
        // before PTZ changes.
        if (isOpenFish) {//fish eye is open
            window.openFishEye(false);
            live_screen_layout.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            mDraggableGridViewPager.isOpenPanorama = false;
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            hideStreamModule();
            setTextViewColor(4, false);
            m_num = 4;
        }
        if (isptzOpen) {//click is close  ptz
            closePTZ();//close ptz
        } else {//click is open  ptz
            // PTZ works on a single window, so a multi-window layout is collapsed to one screen
            // first and the previous mode is kept in mLastScreenMode to restore later.
            if (mScreenMode != 1) {//open ptz  set 1 screen num
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                // The presenter relayouts using mScreenMode, so the field must be set to 1 before
                // this call or the grid keeps its old split.
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, mScreenMode, selecteWindow);//set 1 screen num
            }
            // startPTZ returns 0 when PTZ opened and -2 when privilege is lacking; any other
            // result leaves the toolbar, flags and layouts untouched, so the PTZ button stays
            // unselected.
            int startPTZ = mLiveFragmentPre.startPTZ(mDraggableGridViewPager, mAdapter, selecteWindow);//open ptz  success :0   no privilege:-2
            if (startPTZ == 0) {
                live_ptz_img_layout.setVisibility(View.VISIBLE);
                animationDrawableTop.start();
                animationDrawableBot.start();
                animationDrawableLeft.start();
                animationDrawableRight.start();
                // The direction arrows animate for 3600 ms; the runnable then hides them and stops
                // all four drawables.
                mHandler.postDelayed(runnable, 3600);
                live_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                live_full_ptz.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_ptz_selected));
                if (!mIsLand) {
                    live_capture_and_rec.setVisibility(View.GONE);
                    live_ptz_camera_layout.setVisibility(View.VISIBLE);
                } else {
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                    live_land_scop_right.setVisibility(View.GONE);
                    live_full_qualitygroup.setVisibility(View.GONE);
                    full_favorites_layout.setVisibility(View.GONE);
                    live_full_fish_layout.setVisibility(View.GONE);
                    live_full_alarm_group.setVisibility(View.GONE);
                    live_full_panorama_mode_layout.setVisibility(View.GONE);
                }
                // The PTZ row uses four-column weights only when no other panel is expanded; with
                // the layout, stream, alarm or play-mode panel open it shares space and drops to
                // three.
                if (!isClickStream && !ShowScreenLayout && !isClikAlarmBt && !isShowPlayMode) {
                    pztLayouWeightFour();
                    captureAndRecLayoutWeightFour();
                } else {
                    pztLayouWeightThree();
                    captureAndRecLayoutWeightThree();
                }
                // Set only after a successful start; mDraggableGridViewPager reads its own
                // isOpenPTZ copy, so both must change together.
                isptzOpen = true;
                mDraggableGridViewPager.isOpenPTZ = true;
                live_ptz_tv.setTextColor(Color.parseColor("#00bcd4"));
                live_full_ptz_tv.setTextColor(Color.parseColor("#00bcd4"));
            } else if (startPTZ == -2) {
                showToast(UIUtils.getString(R.string.TK_NOPrivilege));
            }
        }
    }

    /**
     * Posted through mHandler, so it may fire after the fragment is detached; the catch keeps a
     * missing activity from crashing the app.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // View and animation changes must run on the UI thread whatever thread mHandler
                // delivers on.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closePtzAnimate();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Must only be called after the four animation drawables are set up; it is the counterpart of
     * the start calls in ptzButton.
     */
    private void closePtzAnimate() {
        live_ptz_img_layout.setVisibility(View.GONE);
        animationDrawableTop.stop();
        animationDrawableBot.stop();
        animationDrawableLeft.stop();
        animationDrawableRight.stop();
    }
}
