package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.GroupInfoList;
import com.in05.link.CCTV.manager.GroupManager;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.presenter.LiveFragmentPre;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
        LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener,
        PresetListener {
    public static List<DeviceInfo> deviceInfoList;
    private Dialog dialog;
    private ImageView dialog_fishmode_90, dialog_fishmode_180, dialog_fishmode_column, dialog_fishmode_h;
    private ImageView dialog2_fishmode_h, dialog2_fishmode_panorama;
    private ImageView dialog_full_fishmode_90, dialog_full_fishmode_180, dialog_full_fishmode_column, dialog_full_fishmode_h;
    private ImageView dialog2_full_fishmode_h, dialog2_full_fishmode_panorama;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private LinearLayout full_favorites_layout;
    private LinearLayout live_fishmode_h_dialog1, live_fishmode_h_dialog2;
    private ImageView live_full_add_favorites;
    private MarqueeMustView live_full_add_favorites_tv;
    private ImageView live_full_alarm;
    private LinearLayout live_full_alarm_group;
    private ImageView live_full_fish;
    private RelativeLayout live_full_fish_layout;
    private LinearLayout live_full_fishmode;
    private LinearLayout live_full_fishmode_h_dialog1, live_full_fishmode_h_dialog2;
    private ImageView live_full_play_mode, live_full_play_stop;
    private RelativeLayout live_full_ptz_camera_layout;
    private LinearLayout live_full_qualitygroup;
    private ImageView live_full_record, live_full_screen;
    private RadioGroup live_full_screen_bt;
    private ImageView live_full_stream;
    private LinearLayout live_land_scop_right;
    private ImageView live_play_stop, live_record;
    private RadioGroup live_screen_bt;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private DraggableGridViewPager mDraggableGridViewPager;
    private GroupManager mGroupManager;
    private LiveFragmentPre mLiveFragmentPre;
    private int m_num;
    private int mScreenMode = 1;
    private boolean ShowScreenLayout = false;
    private boolean isRecord = false;
    private boolean isAudioOpen = false;
    private boolean isptzOpen = false;
    private boolean isClickStream = false;
    private int selecteWindow = 0;
    private int mLastScreenMode = 4;
    private boolean isOpenFish = false;
    private int currentFishMode = 1;
    private List<GroupInfoList> groups = new ArrayList<>();
    private boolean isShowFavorites = false;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;

    private void verticalScreenCustomer() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // The dialog width is the shorter side of the display, so it keeps its portrait width even
        // when the device is in landscape.
        lp.width = (d.getWidth() > d.getHeight() ? d.getHeight() : d.getWidth()); // 宽度
        // The height is a fixed 300dp, converted to pixels for the current density.
        lp.height = UIUtils.dip2px(300);
        dialogWindow.setAttributes(lp);
    }

    private void fullAddFavorites() {
        refreshRecycleView();
        fullRecyclerViewAdapter.notifyDataSetChanged();
        final VideoPlayWindow videoWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Fisheye and panorama are only undone while the window is playing (13); for a stopped
        // window the flags are left unchanged.
        if (null != videoWindow && videoWindow.getVideoStatus() == 13) {
            if (isOpenFish) {
                videoWindow.openFishEye(false);
                // The pager's fisheye flag is cleared along with the fragment's flag so that both
                // agree.
                mDraggableGridViewPager.isOpenFish = false;
                isOpenFish = false;
            }
            if (isShowPanorama) {
                // fullPanoramaMode is called as a toggle here, so with isShowPanorama set this
                // call closes panorama before favorites opens or closes.
                fullPanoramaMode();
            }
        }
        if (isShowFavorites) { //关闭收藏夹
            isShowFavorites = false;
            full_favorites_layout.setVisibility(View.GONE);
            // On closing favorites, the right-hand panel that comes back depends on PTZ state: the
            // PTZ camera panel if PTZ is open, else the normal right toolbar.
            if (isptzOpen) {
                live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                live_land_scop_right.setVisibility(View.GONE);
            } else {
                live_land_scop_right.setVisibility(View.VISIBLE);
            }

            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        } else { //打开收藏夹
            full_favorites_layout.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_ptz_camera_layout.setVisibility(View.GONE);
            isShowFavorites = true;

            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fav_selected));
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#00bcd4"));
            // -1 clears every toolbar label highlight, so only the favorites label stays
            // highlighted.
            setTextViewColor(-1, false);
        }
        // Whichever way favorites toggles, the alarm, stream, layout and fisheye popups are closed
        // and their flags cleared.
        live_full_alarm_group.setVisibility(View.GONE);
        isClikAlarmBt = false;
        live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_qualitygroup.setVisibility(View.GONE);
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_fishmode.setVisibility(View.GONE);
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_fish_layout.setVisibility(View.GONE);
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
    }

    /**
     * Rebuilds groups from the JSON string held by GroupManager. On a null parse result (for
     * example an empty string) groups is left empty and the method returns.
     */
    private void refreshRecycleView() {
        groups.clear();
        mGroupManager = GroupManager.getInstanst();
        String mGrouplist = mGroupManager.getGroupList();
        Gson gson = new Gson();
        List<GroupInfoList> list = gson.fromJson(mGrouplist, (new TypeToken<List<GroupInfoList>>() {
        }).getType());
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            GroupInfoList Ginfo = list.get(i);
            // Only the first group gets a default name, and only when its name is exactly empty;
            // groups after it keep their names as stored.
            if (i == 0) {
                if ("".equals(Ginfo.getName())) {
                    Ginfo.setName(UIUtils.getString(R.string.TK_MyFavorite));
                }
            }
            groups.add(Ginfo);
        }
    }

    private void playAndStop() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow) {
            return;
        }
        // Any open fisheye, panorama, audio or PTZ mode is toggled off before play or stop, since
        // each of these calls flips its own state.
        if (isOpenFish) {
            openFishMode();
        }
        if (isShowPanorama) {
            panoramaMode();
        }
        if(isAudioOpen) {
            clossAudio();
        }
        if (isptzOpen) {
            ptzButton();
        }
        // 13: playing, 15: stopped
        if (videoPlayWindow.getVideoStatus() == 13) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            isRecord = false;
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            videoPlayWindow.stopVideo();
        } else if (videoPlayWindow.getVideoStatus() == 15) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            videoPlayWindow.openVideo();
        }
    }

    private void fullOpenFishMode() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Returns unless a window exists and its status is 13 (playing); the second test can never
        // decide the result, since 11 is already excluded by the first.
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != 13 || videoPlayWindow.getVideoStatus() == 11) {
            return;
        }
        // PTZ and panorama are closed before fisheye is toggled, so that at most one of these
        // modes is active on the window at a time.
        if (isptzOpen) {
            closePTZ();
        }
        if (isShowPanorama) {
            closePanorama();
            // closePanorama only updates the UI side; the window itself also has to leave
            // panoramic mode, which is done here with mode 0.
            videoPlayWindow.setPanoramicMode(0, false);
        }

        if (isOpenFish) {
            // 关闭鱼眼模式
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.VISIBLE);
            videoPlayWindow.openFishEye(false);
            isOpenFish = false;
            // The pager keeps its own copy of the fisheye flag, and it must always be set together
            // with isOpenFish or the two go out of step.
            mDraggableGridViewPager.isOpenFish = false;
            setTextViewColor(11, false);
            // m_num records 11, the same index that setTextViewColor is given, whether fisheye was
            // just opened or closed.
            m_num = 11;
        } else {
            // Fisheye needs a single-window layout, so any multi-window layout is saved in
            // mLastScreenMode and the layout is forced to 1, with the radio groups of both the
            // full and the normal toolbar checked to match.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                // The same mode value is passed as both the old and the new screen count, so the
                // presenter relays out straight into the single-window grid around selecteWindow.
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, mScreenMode, mScreenMode, selecteWindow);
            }
            // Resets the icon highlight to mode 1 (the "H" view) so that it matches the mode the
            // window starts in once fisheye is opened.
            fishModeH();
            // 打开鱼眼模式
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.VISIBLE);
            live_full_fish_layout.setVisibility(View.VISIBLE);
            // Both sub-mode rows stay hidden when fisheye first opens; dialogFishModeLoyout later
            // shows the row that fits currentFishMode.
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
            videoPlayWindow.openFishEye(true);
            isOpenFish = true;
            mDraggableGridViewPager.isOpenFish = true;
            setTextViewColor(11, true);
            m_num = 11;
        }
        // Whatever the branch, entering or leaving fisheye closes every other full-screen popup
        // (layout, stream, play mode, alarm, favorites) and resets their flags and icons.
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        live_full_alarm_group.setVisibility(View.GONE);
        isClikAlarmBt = false;
        live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        full_favorites_layout.setVisibility(View.GONE);
        isShowFavorites = false;
        live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
    }

    /**
     * Panorama sub-mode of the second fisheye row; the icons are changed first, then window mode 7
     * is applied and stored in currentFishMode. All the dialog fish-mode handlers do nothing
     * unless the window is playing (13).
     */
    private void dialog2FishmodePanorama() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != 13) {
            return;
        }
        fishModeSeven();
        videoPlayWindow.setFishDisplayMode(7);
        currentFishMode = 7;
    }

    /**
     * Fish sub-mode of the second fisheye row, which maps to window mode 2.
     */
    private void dialog2FishmodeH() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != 13) {
            return;
        }
        fishModeTwo();
        videoPlayWindow.setFishDisplayMode(2);
        currentFishMode = 2;
    }

    /**
     * 90 sub-mode, which maps to window mode 8.
     */
    private void dialogFishMode90() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != 13) {
            return;
        }
        fishModeEight();
        videoPlayWindow.setFishDisplayMode(8);
        currentFishMode = 8;
    }

    /**
     * 180 sub-mode, which maps to window mode 5.
     */
    private void dialogFishMode180() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != 13) {
            return;
        }
        fishModeFive();
        videoPlayWindow.setFishDisplayMode(5);
        currentFishMode = 5;

    }

    /**
     * Column sub-mode, which maps to window mode 3.
     */
    private void dialogFishModeColumn() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != 13) {
            return;
        }
        fishModeThree();
        videoPlayWindow.setFishDisplayMode(3);
        currentFishMode = 3;

    }

    /**
     * H sub-mode, which maps to window mode 1, the same mode fullOpenFishMode highlights when
     * fisheye opens.
     */
    private void dialogFishModeH() {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null == videoPlayWindow || videoPlayWindow.getVideoStatus() != 13) {
            return;
        }
        fishModeOne();
        videoPlayWindow.setFishDisplayMode(1);
        currentFishMode = 1;
    }

    /**
     * Shows the row of sub-mode buttons that holds currentFishMode: row 1 holds modes 1, 3, 5 and
     * 8, and row 2 holds modes 2 and 7. Only modes 1 and 2 also switch the rows of the
     * non-full-screen layout. Any other value changes nothing.
     */
    private void dialogFishModeLoyout() {
        switch (currentFishMode) {
            case 1: //h
                live_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_fishmode_h_dialog2.setVisibility(View.GONE);
                live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                fishModeOne();
                break;
            case 2://fish+panorama
                live_fishmode_h_dialog1.setVisibility(View.GONE);
                live_fishmode_h_dialog2.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
                fishModeTwo();
                break;
            case 3: //column
                live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                fishModeThree();
                break;
            case 5: //180
                live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                fishModeFive();
                break;
            case 7: //panorama
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
                fishModeSeven();
                break;
            case 8: //90
                live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
                fishModeEight();
                break;
        }
    }

    /**
     * Each fishModeX method highlights one sub-mode icon and resets the others in its row, in both
     * the normal and the full-screen dialogs, so that the two stay consistent.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));

        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }

    private void fishModeTwo() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));

        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

    private void fishModeEight() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));
    }

    private void fishModeFive() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    private void fishModeThree() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));

        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

}
