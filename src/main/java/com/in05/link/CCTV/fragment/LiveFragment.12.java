package com.in05.link.CCTV.fragment;
import android.graphics.Color;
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
import com.in05.link.CCTV.manager.MediaPlayerManager;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;
import java.util.List;

/**
 * Live-view fragment that drives a paged grid of video windows and keeps two toolbars in step: the
 * portrait one (live_* views) and the full-screen one (live_full_* views). Most toggles here
 * update both sets together, so a change made to one toolbar usually has to be made to the other
 * as well.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,View.OnClickListener,
        LiveFragmentInterface,VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface,RecyclerViewAdapter.AddFavoritesInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,FullRecyclerViewAdapter.AddFavoritesInterface,
        DraggableGridViewPager.VideoControlInterface,ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        SunellSensorManager.PanoramicPlay,
        View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener,
        PresetListener {

    private DraggableGridViewPager mDraggableGridViewPager;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private RelativeLayout live_screen_layout;
    private int mScreenMode = 1;
    private RadioGroup live_screen_bt;
    private RadioGroup live_full_screen_bt;
    private ImageView live_screen;//screen change
    private LinearLayout live_qualitygroup;
    private LinearLayout live_full_qualitygroup;
    public ImageView live_stream;//quality change
    private ImageView live_full_screen;//full screen change
    private ImageView live_full_stream;//full  stream change
    private boolean ShowScreenLayout = false;
    private boolean isAudioOpen = false;
    private boolean isptzOpen = false;
    private boolean isClickStream = false;
    private TextView live_qualityHD,live_qualityFluency,live_qualityMobile;
    private TextView live_full_qualityHD,live_full_qualityFluency,live_full_qualityMobile;
    /**
     * Index into mDraggableGridViewPager's children. Every action on "the current window" casts
     * getChildAt(selecteWindow) to VideoPlayWindow, so this must stay within the child count or
     * the lookup returns null and the action does nothing.
     */
    private int selecteWindow =0;//selecte window;
    /**
     * Holds the layout that was active before fish-eye mode forced a single window, for example 4
     * when a four-window grid was showing.
     */
    private int mLastScreenMode = 4;//record before layout change
    public static List<DeviceInfo> deviceInfoList;
    private MediaPlayerManager mediaPlayerManager;

    private LiveFragmentPre mLiveFragmentPre;

    private boolean isOpenFish = false;
    private int currentFishMode = 1;//1==H Mode
    private LinearLayout live_fishmode;
    private LinearLayout full_favorites_layout;
    private LinearLayout live_full_fishmode;
    private ImageView live_alarm;//alarm
    private ImageView live_full_alarm;
    private boolean isCruise = false;
    private boolean isShowFavorites = false;
    private ImageView live_full_play_mode;
    private ImageView live_fish;//live fish
    private ImageView live_full_fish;//full fish
    private ImageView live_fishmode_h;//fish h mode
    private ImageView live_full_fishmode_h;//full fish h mode
    private ImageView live_fishmode_v;
    private ImageView live_full_fishmode_v;
    private ImageView live_full_add_favorites;
    private ImageView live_fishmode_cruise;
    private ImageView live_full_fishmode_cruise;
    private LinearLayout live_alarm_group;//io output group
    private LinearLayout live_full_alarm_group;//full io output group
    private boolean isClikAlarmBt = false;//click io output button

    private ImageView live_panorama_mode;//panorama mode button
    private RadioGroup live_panorama_mode_layout;//panorama mode
    private boolean isShowPanorama=false;//show panorama mode
    private ImageView dialog_fishmode_h;//fish one window
    private ImageView dialog_full_fishmode_h;//full fish one window
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private ImageView dialog_full_fishmode_column;
    private ImageView dialog_full_fishmode_180;
    private ImageView dialog_full_fishmode_90;
    private RelativeLayout live_full_fish_layout;
    /**
     * Id of the toolbar item last passed to setTextViewColor, for example 4 for fish-eye, 7 for
     * layout, 8 for stream and 9 for play mode.
     */
    private int m_num;
    /**
     * These values are passed to setVideoQuality, and the quality field mirrors them (1, 2 or 3)
     * once a change succeeds.
     */
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;
    /**
     * Starts at 2, the fluency level, and changes only when setVideoQuality returns 0.
     */
    private int quality = 2;
    private LinearLayout live_land_scop_right;//stream,play model ptz camera
    private RelativeLayout live_full_ptz_camera_layout;
    private boolean isShowPlayMode = false;
    private boolean isShow1 = false;
    private ImageView live_play_mode;

    /**
     * Marks the first fish-eye display option as selected and the other three as unselected, in
     * both the portrait and the full-screen dialog, so the two dialogs stay in step.
     */
    private void fishModeOne(){
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    private void fishModeV(){
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        // The fish-eye display mode is sent only to a window whose status is 13, the same check
        // every action here uses before touching the stream. The icons and currentFishMode are
        // updated even when no window qualifies.
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null&&videoPlayWindow.getVideoStatus() == 13){
            videoPlayWindow.setFishDisplayMode(2);//v mode
        }
        currentFishMode = 2;
    }

    private void fishModeH(){
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null&&videoPlayWindow.getVideoStatus() == 13){
            videoPlayWindow.setFishDisplayMode(1);//h mode
        }
        currentFishMode = 1;
    }

    /**
     * Turning cruise on needs fish-eye open and a window with status 13. Turning cruise off needs
     * only the status check, so cruise can be stopped after fish-eye has been closed.
     */
    private void setCruise(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null&&videoPlayWindow.getVideoStatus() == 13){
            if(isCruise){
                videoPlayWindow.setCruise(false);
                isCruise = false;
                live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            }else{
                if(isOpenFish){
                    videoPlayWindow.setCruise(true);//open cruise
                    isCruise = true;
                    live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                    live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                }
            }
        }
    }

    /**
     * Toggles fish-eye on the selected window. Only a window with status 13 is handled; the "!=
     * 11" test is always true once the status equals 13.
     */
    public void openFishMode(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null && videoPlayWindow.getVideoStatus() == 13 && videoPlayWindow.getVideoStatus() !=11){
            // PTZ is closed first so that PTZ and fish-eye are never active at the same time.
            if(isptzOpen){
                closePTZ();
            }
            if(isOpenFish){
                closeFishEyeUI(videoPlayWindow);
                setTextViewColor(4,false);
                m_num = 4;
            }else {
                // Fish-eye needs the one-window layout. The current layout is saved in
                // mLastScreenMode, both radio groups are moved to their first (single) option, and
                // the presenter re-lays the grid with mScreenMode passed for both the old and the
                // new count.
                if(mScreenMode!=1){
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    ((RadioButton)live_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton)live_screen_bt.getChildAt(0)).setChecked(true);
                    mLiveFragmentPre.setScreenNum(mDraggableGridViewPager,mAdapter,deviceInfoList, mScreenMode,mScreenMode,selecteWindow);
                }

                live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                captureAndRecLayoutWeightThree();
                live_screen_layout.setVisibility(View.VISIBLE);
                live_screen_bt.setVisibility(View.GONE);
                live_qualitygroup.setVisibility(View.GONE);
                live_fishmode.setVisibility(View.VISIBLE);

                // Opening fish-eye closes the IO alarm panel and panorama, so only one tool panel
                // is open at a time.
                isClikAlarmBt = false;
                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                live_alarm_group.setVisibility(View.GONE);

                videoPlayWindow.openFishEye(true);
                isOpenFish = true;
                // The pager keeps its own copies of the fish-eye and panorama flags, and these
                // must be set alongside the fragment's flags.
                mDraggableGridViewPager.isOpenFish = true;

                isShowPanorama = false;
                mDraggableGridViewPager.isOpenPanorama = false;
                live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
                live_panorama_mode_layout.setVisibility(View.GONE);

                setTextViewColor(4,true);
                m_num = 4;
            }
            // Both branches clear the layout, stream and play-mode toggles and reset their icons,
            // so the next tap on any of them starts from the closed state.
            ShowScreenLayout =false; //fullscreen layout flage
            isClickStream = false;//stream flage
            isShowPlayMode = false;//play mode flage
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));//quality image
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));//fullscreen layout image
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        }
    }

    /**
     * Resets every fish-eye control to its default (horizontal mode, cruise off, panels hidden),
     * then turns fish-eye and cruise off on the window. The caller has to pass a non-null window.
     */
    private void closeFishEyeUI(VideoPlayWindow videoPlayWindow){
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);//default mode h
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);//default mode h
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);//default mode h
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);//default mode h
        live_fishmode.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_screen_bt.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        captureAndRecLayoutWeightFour();
        videoPlayWindow.openFishEye(false);
        videoPlayWindow.setCruise(false);
        isCruise = false;
        isClikAlarmBt = false;
        live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        live_alarm_group.setVisibility(View.GONE);
        live_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        live_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 1;
        mDraggableGridViewPager.isOpenFish = false;

        setTextViewColor(4,false);
        // Both id 4 and id 10 are cleared so that no fish-eye-related toolbar item stays
        // highlighted.
        setTextViewColor(10, false);
    }

    public boolean getIsOpenFish(){
        return isOpenFish;
    }

    private void captureButton(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null && videoPlayWindow.getVideoStatus() == 13 && videoPlayWindow.getVideoStatus() !=11){
            // Playback is started before capturing if it is not running, so the capture has a
            // frame to take. Any non-zero return from capture counts as a failure.
            if(!mediaPlayerManager.isPlaying()){
                mediaPlayerManager.play();
            }
            if (mLiveFragmentPre.capture(mDraggableGridViewPager, selecteWindow)!= 0){
                showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
            }else{
                showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
            }
        }
    }

    /**
     * The text colors change only when the presenter returns 0. Audio is closed whether or not the
     * change succeeded.
     */
    private void setQualityMobile(){
        int i = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_MOBILE);
        if( i ==0){
            quality =3;
            live_qualityHD.setTextColor(Color.BLACK);
            live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityFluency.setTextColor(Color.BLACK);
            live_full_qualityHD.setTextColor(Color.BLACK);
            live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityFluency.setTextColor(Color.BLACK);
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if(isAudioOpen == true){//if open audio ，turn it off
            clossAudio();
        }
    }

    private void setQualityFluency(){
        int i = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_FLUENCY);
        if( i ==0){
            quality =2;
            live_qualityHD.setTextColor(Color.BLACK);
            live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityMobile.setTextColor(Color.BLACK);
            live_full_qualityHD.setTextColor(Color.BLACK);
            live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityMobile.setTextColor(Color.BLACK);
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if(isAudioOpen == true){//if openaudio ，turn it off
            clossAudio();
        }

    }

    private void setQualityHD(){
        int i = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager,selecteWindow,QUALITY_HD);
        if( i ==0){
            quality =1;
            live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityFluency.setTextColor(Color.BLACK);
            live_qualityMobile.setTextColor(Color.BLACK);
            live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityFluency.setTextColor(Color.BLACK);
            live_full_qualityMobile.setTextColor(Color.BLACK);
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if(isAudioOpen == true){//if openaudio ，turn it off
            clossAudio();
        }

    }

    /**
     * Toggles the full-screen quality panel. If either the stream panel or the play-mode panel is
     * showing, both are closed; otherwise both flags are set true and the panel opens. When the
     * panel closes, the right-hand column comes back, or the PTZ panel instead if PTZ is open.
     */
    private void landscapeStreamLayout(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow!=null && videoPlayWindow.getVideoStatus() == 13 && videoPlayWindow.getVideoStatus() !=11){
            // In full screen, fish-eye is turned off on the window without calling closeFishEyeUI,
            // so the portrait fish-eye icons keep their state.
            if(isOpenFish){
                videoPlayWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
            }
            if(isShowPanorama){
                fullPanoramaMode();
            }
            if(isClickStream || isShowPlayMode){
                if(isClickStream){
                    m_num = 8;
                    setTextViewColor(8,false);
                }
                if(isShowPlayMode){
                    m_num = 9;
                    setTextViewColor(9,false);
                }
                live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                live_full_qualitygroup.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);//fish mode layout
                live_full_ptz_camera_layout.setVisibility(View.GONE);
                if(isptzOpen){//ptz open
                    live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                    live_land_scop_right.setVisibility(View.GONE);
                }else {
                    live_land_scop_right.setVisibility(View.VISIBLE);
                }
                isClickStream = false;
                isShowPlayMode = false;
            }else {
                // Whether the stream item (id 8) or the play-mode item (id 9) is highlighted
                // depends on isShow1. Both flags are then set true, so the next tap always takes
                // the close branch.
                if(!isShow1 && !isShowPlayMode){
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    m_num = 8;
                    setTextViewColor(8,true);
                }
                if(isShow1 &&!isClickStream){
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 9;
                    setTextViewColor(9,true);
                }

                live_full_qualitygroup.setVisibility(View.VISIBLE);
                live_full_screen_bt.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);//fish mode layout
                live_land_scop_right.setVisibility(View.GONE);
                live_full_ptz_camera_layout.setVisibility(View.GONE);
                isClickStream = true;
                isShowPlayMode = true;
                showStreamType();
            }

            live_full_alarm_group.setVisibility(View.GONE);
            isClikAlarmBt = false;
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_fish_layout.setVisibility(View.GONE);
            full_favorites_layout.setVisibility(View.GONE);
            isShowFavorites = false;
            ShowScreenLayout = false;
        }
    }

    /**
     * Toggles the full-screen layout chooser. It only needs a non-null window, with no status-13
     * check, so it also works while nothing is playing.
     */
    private void landscapeScreen(){
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if(videoPlayWindow==null){
            return;
        }
        if(isOpenFish){
            videoPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        // Panorama mode is reset to 0 on the window as well as in the UI, so the stream is not
        // left in a panoramic projection when the layout changes.
        if(isShowPanorama){
            closePanorama();
            videoPlayWindow.setPanoramicMode(0,false);
        }
        if(ShowScreenLayout){
            hideLandscapeScreen();
            setTextViewColor(7,false);
            m_num = 7;
        }else {
            showLandscapeScreen();
            setTextViewColor(7,true);
            m_num = 7;

        }
        live_full_alarm_group.setVisibility(View.GONE);
        isClikAlarmBt = false;
        live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
        live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        live_full_fishmode.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        full_favorites_layout.setVisibility(View.GONE);
        isShowPlayMode = false;
        isShowFavorites = false;
    }

    /**
     * Showing the layout chooser hides the right-hand column, the quality panel and the PTZ panel,
     * since they share the same space on screen.
     */
    private void showLandscapeScreen(){
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_full_screen_bt.setVisibility(View.VISIBLE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_full_ptz_camera_layout.setVisibility(View.GONE);
        ShowScreenLayout = true;//change fullscreen flage
        isClickStream = false;//quality flage
        isShowPlayMode = false;
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }

    /**
     * When the chooser closes, the PTZ panel is shown if PTZ is open; otherwise the right-hand
     * column is shown, never both.
     */
    private void hideLandscapeScreen(){
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_screen_bt.setVisibility(View.GONE);
        if(isptzOpen){
            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
        }else {
            live_land_scop_right.setVisibility(View.VISIBLE);
        }
        ShowScreenLayout = false;//fullscreen layout flage
        isClickStream = false;//quality flage
        isShowPlayMode = false;
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }
}
