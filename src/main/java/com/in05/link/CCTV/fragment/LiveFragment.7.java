package com.in05.link.CCTV.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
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
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.VideoPlayWindow;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {

    private LinearLayout live_ptz_camera_layout;
    private LinearLayout live_capture_and_rec;
    private HorizontalScrollView live_Vertical_screen_bottom;
    private RadioGroup live_screen_bt;
    private RelativeLayout live_screen_layout;
    private DraggableGridViewPager mDraggableGridViewPager;
    private LinearLayout live_point;

    private ImageView live_screen;
    public ImageView live_stream;


    private TextView live_qualityHD;
    private TextView live_qualityFluency;
    private TextView live_customer;
    private ImageView live_fish;
    private RelativeLayout live_viewgroup;
    private ImageView player_landscape_screen;
    private ImageView live_alarm;
    private ImageView live_device_intercom;
    private LinearLayout live_alarm_group;
    private LinearLayout live_qualitygroup;
    private LinearLayout live_fishmode;
    private ImageView live_panorama_mode;
    private RadioGroup live_panorama_mode_layout;
    private ImageView live_play_mode;
    private TextView live_real_time_mode;
    private TextView live_smoooth_mode;
    private LinearLayout live_land_scop_right;
    private RadioGroup live_full_screen_bt;
    private LinearLayout live_full_point;
    private LinearLayout live_full_qualitygroup;
    private LinearLayout live_full_fishmode;
    private ImageView live_full_panorama_mode;
    private RadioGroup live_full_panorama_mode_layout;
    private RelativeLayout live_full_fish_layout;
    private LinearLayout live_full_alarm_group;
    private MarqueeMustView live_full_add_favorites_tv;
    private LinearLayout full_favorites_layout;
    private RelativeLayout live_full_ptz_camera_layout;
    private LinearLayout live_land_scop_bottom;
    private int m_num;
    private int mScreenMode = 1;
    private TextView live_pager_num;
    private TextView live_full_pager_num;
    private ImageView live_full_stream;

    private boolean ShowScreenLayout = false;
    private boolean isptzOpen = false;
    private boolean isClickStream = false;
    public boolean mIsLand = false;
    private boolean mClickLand = true;
    private boolean isShow = false;
    private boolean isOpenFish = false;
    private boolean isShowFavorites = false;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;
    private boolean isSelecte = false;
    private boolean isOpenIntercom = false;
    private boolean isShow1 = false;

    /**
     * Restores the portrait layout after full screen. It hides every full-screen control, then
     * rebuilds the portrait toolbar from the flags that survive the switch. It relies on
     * getActivity() being non-null, so it must run only while the fragment is attached.
     */
    private void setOrientationPortrait() {
        // The system navigation UI is brought back before the layout is rebuilt.
        showBottomUIMenu();

        player_landscape_screen.setVisibility(View.GONE);
        // Paging is turned off while in portrait.
        mDraggableGridViewPager.isScroll = false;
        live_land_scop_bottom.setVisibility(View.GONE);
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_fishmode.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        live_full_point.setVisibility(View.GONE);
        live_full_alarm_group.setVisibility(View.GONE);
        // The favorites panel is closed and its label color is reset, so landscape reopens with it
        // collapsed.
        isShowFavorites = false;
        live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        full_favorites_layout.setVisibility(View.GONE);
        live_full_pager_num.setVisibility(View.GONE);
        live_full_panorama_mode_layout.setVisibility(View.GONE);
        live_full_ptz_camera_layout.setVisibility(View.GONE);
        // The full-screen stream icon goes back to its unselected state, so the landscape toolbar
        // starts clean next time.
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_capture_and_rec.setVisibility(View.VISIBLE);
        live_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_viewgroup.setVisibility(View.VISIBLE);
        // Screen mode 1 shows a page number instead of the page-dot indicator. Every other mode
        // shows the dots.
        if (mScreenMode == 1) {
            live_point.setVisibility(View.GONE);
            live_pager_num.setVisibility(View.VISIBLE);
        } else {
            live_point.setVisibility(View.VISIBLE);
            live_pager_num.setVisibility(View.GONE);
        }
        // Attribute changes from getAttributes() only take effect once they are passed back
        // through setAttributes(). The mask clears only FLAG_FULLSCREEN and leaves the other
        // window flags as they are.
        WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        // FLAG_LAYOUT_NO_LIMITS is cleared so the portrait layout stays inside the system bars
        // again.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // These flags record that the screen is portrait now and that the switch did not come from
        // the landscape button. isShow is reset so the landscape overlay starts hidden next time.
        mIsLand = false;
        mClickLand = false;
        isShow = false;
        // The icon blocks run in order, and later ones overwrite earlier ones. For example,
        // isClickStream or isOpenFish resets live_screen to the unselected icon after this block
        // sets it as selected. Reordering them changes which toolbar button looks active.
        if (ShowScreenLayout) {
            live_screen_bt.setVisibility(View.VISIBLE);
            live_qualitygroup.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        } else {
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_screen_bt.setVisibility(View.GONE);
        }
        if (isShowPanorama) {
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_panorama_mode_layout.setVisibility(View.VISIBLE);
            // This carries the chosen panorama mode across in the same way. It needs six
            // RadioButton children in both panorama groups.
            for (int i = 0; i < 6; i++) {
                if (((RadioButton) live_full_panorama_mode_layout.getChildAt(i)).isChecked())
                    ((RadioButton) live_panorama_mode_layout.getChildAt(i)).setChecked(true);
            }
        } else {
            live_panorama_mode_layout.setVisibility(View.GONE);
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }
        if (isClickStream) {
            live_qualitygroup.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
            live_qualityHD.setVisibility(View.VISIBLE);
            live_qualityFluency.setVisibility(View.VISIBLE);
            live_customer.setVisibility(View.VISIBLE);
            live_real_time_mode.setVisibility(View.GONE);
            live_smoooth_mode.setVisibility(View.GONE);
        } else if (!isClickStream && !isShowPlayMode) {
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_qualitygroup.setVisibility(View.GONE);
        }
        // The play-mode panel reuses live_qualitygroup. It swaps the quality options for the
        // real-time and smooth options, and it only shows when isShow1 is also set.
        if (isShowPlayMode && isShow1) {
            live_qualitygroup.setVisibility(View.VISIBLE);
            live_qualityHD.setVisibility(View.GONE);
            live_qualityFluency.setVisibility(View.GONE);
            live_customer.setVisibility(View.GONE);
            live_real_time_mode.setVisibility(View.VISIBLE);
            live_smoooth_mode.setVisibility(View.VISIBLE);
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else if (!isClickStream && !isShowPlayMode) {
            live_qualitygroup.setVisibility(View.GONE);
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        }
        if (isOpenFish) {
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_fishmode.setVisibility(View.VISIBLE);
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        } else {
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            live_fishmode.setVisibility(View.GONE);
        }
        // Any open toolbar panel makes room for live_screen_layout by switching both bottom
        // layouts to weight three. With no panel open they use weight four and the panel area is
        // hidden.
        if (isOpenFish || isClickStream || ShowScreenLayout || isClikAlarmBt || isShowPanorama || isShowPlayMode) {
            captureAndRecLayoutWeightThree();
            pztLayouWeightThree();
            live_screen_layout.setVisibility(View.VISIBLE);
        } else {
            captureAndRecLayoutWeightFour();
            pztLayouWeightFour();
            Log.e("ContentValues", "setOrientationPortrait2: " + UIUtils.px2dp(live_capture_and_rec.getMeasuredHeight()));
            live_screen_layout.setVisibility(View.GONE);
        }
        if (isClikAlarmBt) {
            live_alarm_group.setVisibility(View.VISIBLE);
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
        } else {
            live_alarm_group.setVisibility(View.GONE);
            live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
        }
        // The PTZ controls and the capture/record bar share the same spot, so exactly one of them
        // is visible.
        if (isptzOpen) {
            live_ptz_camera_layout.setVisibility(View.VISIBLE);
            live_capture_and_rec.setVisibility(View.GONE);
        } else {
            live_ptz_camera_layout.setVisibility(View.GONE);
            live_capture_and_rec.setVisibility(View.VISIBLE);
        }
        if (isOpenIntercom) {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
        } else {
            live_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_2x));
        }
        // This copies the checked split-screen button from the full-screen group to the portrait
        // group. Both groups must hold RadioButtons at child indexes 0 to 5, or the cast or
        // getChildAt fails.
        for (int i = 0; i < 6; i++) {
            if (((RadioButton) live_full_screen_bt.getChildAt(i)).isChecked())
                ((RadioButton) live_screen_bt.getChildAt(i)).setChecked(true);
        }
        if (isSelecte) {
            // This subtracts 7 from m_num and stores the result back into the field. Each call
            // shifts the stored index again, so 9 becomes 2 on the first call and -5 on a second.
            setTextViewColor(m_num -= 7, true);
        }
        ((MainActivity) getActivity()).hideTabSlid(false);
    }

}
