package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.Listener.ViewPagerOnPageChangeListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.FullRecyclerViewAdapter;
import com.in05.link.CCTV.adapter.MYViewPagerAdapter;
import com.in05.link.CCTV.adapter.RecyclerViewAdapter;
import com.in05.link.CCTV.bean.GroupInfoList;
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {

    private Dialog addFavoritesDialog;

    private EditText add_favorites_et;

    private int mScreenMode = 1;

    private boolean ShowScreenLayout = false;

    private TextView add_favorites_dialog;

    private TextView add_favorites_cancel;

    private TextView add_favorites_ok;

    private DraggableGridViewPager mDraggableGridViewPager;

    private boolean isptzOpen = false;

    private boolean isClickStream = false;

    private boolean isClickFullScreen = false;

    private HorizontalScrollView live_Vertical_screen_bottom;

    public boolean mIsLand = false;

    private boolean mClickLand = true;

    private boolean mClickPort = true;

    private boolean isShow = false;

    private Dialog dialog;

    private ImageView player_landscape_screen;

    private LinearLayout live_land_scop_bottom;

    private LinearLayout live_land_scop_right;

    private TextView live_pager_num;

    private RadioGroup live_screen_bt;

    private RadioGroup live_full_screen_bt;

    private LinearLayout live_qualitygroup;

    private LinearLayout live_full_qualitygroup;

    private LinearLayout live_capture_and_rec;

    private TextView live_full_real_time_mode;

    private TextView live_full_smoooth_mode;

    private TextView live_full_qualityHD;

    private TextView live_full_qualityFluency;

    private TextView live_full_customer;

    private RelativeLayout live_viewgroup;

    private TextView live_full_pager_num;

    private ImageView live_full_add_favorites;

    private ImageView live_full_panorama_mode;

    private ImageView live_panorama_mode;

    private ImageView live_full_screen;

    private ImageView live_full_stream;

    private ImageView live_full_fish;

    private ImageView live_full_alarm;

    private ImageView live_full_device_intercom;

    private ImageView live_full_play_mode;

    private LinearLayout live_full_point;

    private RelativeLayout live_screen_layout;

    private RelativeLayout live_full_fish_layout;

    private LinearLayout live_full_fishmode;

    private LinearLayout live_full_fishmode_h_dialog1;

    private LinearLayout live_full_fishmode_h_dialog2;

    private Dialog fishModeDialog;

    private boolean isOpenFish = false;

    private List<GroupInfoList> groups = new ArrayList<>();

    private RecyclerView live_favorites_group;

    private RecyclerViewAdapter recyclerViewAdapter;

    private TextView add_to_favorites;

    private Dialog favoritesDialog;

    private boolean isShowFavorites = false;

    private boolean isClikAlarmBt = false;

    private RadioGroup live_full_panorama_mode_layout;

    private RadioGroup live_panorama_mode_layout;

    private boolean isShowPanorama = false;

    private List<MarqueeMustView> tvList = new ArrayList<>();

    private Dialog deviceMenuListDialog;

    private View deviceMenuListView;

    private MarqueeMustView live_full_add_favorites_tv;

    private boolean isShowPlayMode = false;

    private boolean isSelecte = false;

    private LinearLayout live_full_alarm_group;

    private RelativeLayout live_full_ptz_camera_layout;

    private LinearLayout live_ptz_camera_layout;

    private ViewPager live_full_ptz_preset_vp;

    private ViewPager live_ptz_preset_vp;

    private ViewPagerOnPageChangeListener viewPagerOnPageChangeListener;

    private MarqueeMustView live_full_ptz_tv;

    private MarqueeMustView live_ptz_tv;

    private boolean isOpenIntercom = false;

    private Dialog addPresetDialog;

    private int m_num;

    private boolean isShow1 = false;

    /**
     * Builds the two-page preset pagers, one for the portrait layout and one for full screen. Each
     * pager gets its own adapter, but both share one page-change listener, so a page change on
     * either is reported back to this fragment the same way.
     */
    private void initPTZPreset(LinearLayout vertical_scrren, LinearLayout vertical_scrren_land, RelativeLayout full_vertical_scrren, RelativeLayout full_vertical_scrren_land) {
        addPresetDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        ArrayList<View> vertical_screen_list = new ArrayList<>();
        ArrayList<View> full_screen_list = new ArrayList<>();
        vertical_screen_list.add(vertical_scrren);
        vertical_screen_list.add(vertical_scrren_land);
        full_screen_list.add(full_vertical_scrren);
        full_screen_list.add(full_vertical_scrren_land);
        MYViewPagerAdapter vertical_pagerAdapter = new MYViewPagerAdapter();
        MYViewPagerAdapter full_pagerAdapter = new MYViewPagerAdapter();
        vertical_pagerAdapter.setViews(vertical_screen_list);
        full_pagerAdapter.setViews(full_screen_list);
        live_ptz_preset_vp.setAdapter(vertical_pagerAdapter);
        live_full_ptz_preset_vp.setAdapter(full_pagerAdapter);
        viewPagerOnPageChangeListener = new ViewPagerOnPageChangeListener();
        viewPagerOnPageChangeListener.setonPTZPresetPageSelecteListener(this);
        live_ptz_preset_vp.addOnPageChangeListener(viewPagerOnPageChangeListener);
        live_full_ptz_preset_vp.addOnPageChangeListener(viewPagerOnPageChangeListener);
    }

    /**
     * Recolors the preset/menu labels in tvList. Indexes 0..6 belong to the portrait toolbar
     * (unselected text black) and indexes above 6 to the landscape toolbar (unselected text
     * white). The entry at position is highlighted only when isSelect is true. The selection flag
     * is stored in isSelecte so setOrientationLandScape can reapply it after rotating.
     */
    private void setTextViewColor(int position, boolean isSelect) {
        isSelecte = isSelect;
        if (tvList != null) {
            for (int i = 0; i < tvList.size(); i++) {
                if (i > 6) {
                    if (position == i && isSelect) {
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                    } else {
                        tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    if (position == i && isSelect) {
                        tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                    } else {
                        tvList.get(i).setTextColor(Color.parseColor("#000000"));
                    }
                }
            }
        }
        // Positions 3 and 4 reset the portrait PTZ label to black. Positions 10 and 11, the same
        // entries shifted by 7 into the landscape range, reset the full-screen PTZ label to white.
        if (position != 3 && position != 4) {
            if (position == 10 || position == 11) {
                live_full_ptz_tv.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            live_ptz_tv.setTextColor(Color.parseColor("#000000"));
        }
        // A position of -1 leaves the full-screen favorites label untouched. Any other position
        // resets it to white.
        if (position != -1){
            live_full_add_favorites_tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Builds the bottom-sheet favorites chooser. favoritesDialog must already exist. groups is
     * cleared before the adapter takes it, so the list starts empty until filled. The sheet spans
     * the full display width at 200dp high.
     */
    private void initFavoritesDialog() {
        View favorites = LayoutInflater.from(getActivity()).inflate(R.layout.favorites_layout, null);
        live_favorites_group = favorites.findViewById(R.id.favorites_group);
        add_to_favorites = favorites.findViewById(R.id.add_to_favorites);
        add_to_favorites.setText(UIUtils.getString(R.string.TK_AddToFavorite));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        live_favorites_group.setLayoutManager(linearLayoutManager);
        groups.clear();
        recyclerViewAdapter = new RecyclerViewAdapter(getActivity(), groups);
        recyclerViewAdapter.setShowAddFavoritesDialogInterface(this);
        recyclerViewAdapter.setAddFavoritesInterface(this);
        live_favorites_group.setAdapter(recyclerViewAdapter);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_layout, live_favorites_group, false);
        final TextView headView_title = headView.findViewById(R.id.add_favorites_tx);
        headView_title.setText(UIUtils.getString(R.string.TK_AddFavorite));
        // The head view is the "add favorite" entry shown before the group items.
        recyclerViewAdapter.setHeadView(headView);
        favoritesDialog.setContentView(favorites);
        Window window = favoritesDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = UIUtils.dip2px(200);
        window.setAttributes(layoutParams);
        favoritesDialog.setCancelable(true);
    }

    /**
     * Builds the name-entry dialog for a new favorite. It is 3/4 of the display width, for example
     * 810 px on a 1080 px wide screen. The dialog object must already exist.
     */
    private void initAddFavoritesDialog() {
        View favorites = LayoutInflater.from(getActivity()).inflate(R.layout.add_favorites, null);
        add_favorites_et = favorites.findViewById(R.id.add_favorites_et);
        add_favorites_dialog = favorites.findViewById(R.id.add_favorites_dialog);
        add_favorites_dialog.setText(UIUtils.getString(R.string.TK_AddFavorite));
        add_favorites_cancel = favorites.findViewById(R.id.add_favorites_cancel);
        add_favorites_cancel.setText(UIUtils.getString(R.string.TK_Close));
        add_favorites_ok = favorites.findViewById(R.id.add_favorites_ok);
        add_favorites_ok.setText(UIUtils.getString(R.string.TK_Save));
        addFavoritesDialog.setContentView(favorites);
        Window window = addFavoritesDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
        window.setAttributes(layoutParams);
        addFavoritesDialog.setCancelable(true);
    }

    /**
     * deviceMenuListDialog and deviceMenuListView must both exist before this runs. The sheet is
     * full width, 220dp high, and anchored to the bottom.
     */
    private void initDeviceMenuListDialog() {
        deviceMenuListDialog.setContentView(deviceMenuListView);
        Window window = deviceMenuListDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = UIUtils.dip2px(220);
        window.setAttributes(layoutParams);
        deviceMenuListDialog.setCancelable(true);
    }

    private OrientationEventListener mOrientationListener; //屏幕方向改变监听器

    /**
     * Follows the device's physical rotation and switches between portrait and landscape layouts.
     * If the sensor cannot report orientation, the listener is left disabled and only the buttons
     * change layout.
     */
    private final void startListener() {
        mOrientationListener = new OrientationEventListener(getActivity()) {

            @Override
            public void onOrientationChanged(int rotation) {
                // The sensor callback can arrive after the fragment is detached, and every branch
                // below needs the activity.
                if (getActivity() == null) {
                    return;
                }
                // A global flag lets other screens freeze rotation handling without disabling the
                // listener.
                if(CommUtils.getInstant().getIsStopRotation()){
                    return;
                }

                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat. Ignoring it keeps the current layout.
                if (rotation == -1) {
                    return;
                }
                // Portrait band: angles just past 0 up to 30, or 330 and above. Angles between the
                // bands are ignored, which gives hysteresis so small tilts near the edges do not
                // flip the layout.
                if ((rotation > 0 && rotation <= 30) || (rotation >= 330)) {
                    //竖屏
                    if (isClickFullScreen) {
                        if (!mIsLand || mClickLand) {
                            mClickPort = true;
                            isClickFullScreen = false;
                            mIsLand = false;
                        } else {
                            return;
                        }
                    } else {
                        if (mIsLand) {
                            // The orientation is requested before the layout switch so the views
                            // are rebuilt for portrait. The custom dialog, if open, is re-laid out
                            // for the new orientation.
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            setOrientationPortrait();
                            mIsLand = false;
                            isClickFullScreen = false;
                            if(dialog.isShowing()){
                                verticalScreenCustomer();
                            }
                        }
                    }
                } else if (((rotation >= 230 && rotation <= 300) || ((rotation > 60) && (rotation <= 90)))) {
                    //横屏
                    if (isClickFullScreen) {
                        if (mIsLand || mClickPort) {
                            mClickLand = true;
                            isClickFullScreen = false;
                            mIsLand = true;
                        } else {
                            return;
                        }
                    } else {
                        if (!mIsLand) {
                            // 230..310 requests normal landscape and 30..90 requests reverse
                            // landscape, so the picture stays upright for either direction of the
                            // turn.
                            if ((rotation >= 230 && rotation <= 310)) {//两个横屏 角度限定
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (rotation > 30 && rotation <= 90 ) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                            setOrientationLandScape();
                            mIsLand = true;
                            isClickFullScreen = false;
                            if(dialog.isShowing()){
                                horizontalScreenCustomer();
                            }
                        }
                    }
                }

            }
        };
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }


    /**
     * Hides the status and navigation bars for landscape playback. API 12..18 only take a plain
     * visibility value. API 19+ use immersive sticky mode, so bars swiped back in hide again on
     * their own. Exceptions, such as a detached activity, are swallowed so rotation never crashes.
     */
    public void hideBottomUIMenu() {
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Restores the system bars when leaving full screen. Both API branches currently pass the same
     * value.
     */
    protected void showBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);

        }
    }

    /**
     * Switches every control to its landscape counterpart and rebuilds the landscape toolbar from
     * the shared state flags. Later blocks override earlier visibility settings, so the order of
     * the blocks decides what finally shows.
     */
    private void setOrientationLandScape() {
        player_landscape_screen.setVisibility(View.VISIBLE);
        hideBottomUIMenu();
        // Paging the video grid is disabled in landscape.
        mDraggableGridViewPager.isScroll = false;
        if(isptzOpen || isOpenFish){
            live_land_scop_bottom.setVisibility(View.VISIBLE);
        }
        live_full_screen_bt.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.VISIBLE);
        // Mode 1 (single window) shows a page number. Other layouts show the page indicator dots
        // instead.
        if (mScreenMode == 1) {
            live_full_point.setVisibility(View.GONE);
            live_full_pager_num.setVisibility(View.VISIBLE);
        } else {
            live_full_point.setVisibility(View.VISIBLE);
            live_full_pager_num.setVisibility(View.GONE);
        }
        // The portrait favorites bottom sheet would be mis-sized after rotation, so it is closed.
        favoritesDialog.dismiss();
        live_capture_and_rec.setVisibility(View.GONE);
        live_Vertical_screen_bottom.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_viewgroup.setVisibility(View.GONE);
        live_pager_num.setVisibility(View.GONE);
        live_panorama_mode_layout.setVisibility(View.GONE);
        live_ptz_camera_layout.setVisibility(View.GONE);
        WindowManager.LayoutParams wlp = getActivity().getWindow().getAttributes();
        // FLAG_FULLSCREEN together with FLAG_LAYOUT_NO_LIMITS lets the video draw under where the
        // system bars were.
        wlp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(wlp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Setting mClickLand to false means a later portrait reading while in button-driven full
        // screen is not accepted until the flags are reset.
        mIsLand = true;
        mClickLand = false;
        isShow = false;
        if (ShowScreenLayout) {
            live_full_screen_bt.setVisibility(View.VISIBLE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        } else {
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_screen_bt.setVisibility(View.GONE);
        }
        if (isShowFavorites) {
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fav_selected));
        } else {
            live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
        }
        if (isClickStream && !isShow1) {
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            live_full_qualityHD.setVisibility(View.VISIBLE);
            live_full_qualityFluency.setVisibility(View.VISIBLE);
            live_full_customer.setVisibility(View.VISIBLE);
            live_full_real_time_mode.setVisibility(View.GONE);
            live_full_smoooth_mode.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
        } else {
            live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_qualitygroup.setVisibility(View.GONE);
        }
        if (isShowPlayMode && isShow1){
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_qualityHD.setVisibility(View.GONE);
            live_full_qualityFluency.setVisibility(View.GONE);
            live_full_customer.setVisibility(View.GONE);
            live_full_real_time_mode.setVisibility(View.VISIBLE);
            live_full_smoooth_mode.setVisibility(View.VISIBLE);
            live_land_scop_right.setVisibility(View.GONE);
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        } else {
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        }
        if (isOpenFish) {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_fishmode.setVisibility(View.VISIBLE);
            live_full_fish_layout.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeDialog.dismiss();
        } else {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
        }
        if (isShowPanorama) {
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            // Copies the checked panorama mode from the portrait group to the landscape group by
            // index. Both groups must have at least 6 RadioButton children in the same order, or
            // the cast or index fails.
            for (int i = 0; i < 6; i++) {
                if (((RadioButton) live_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) live_full_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        if (isptzOpen){
            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
        } else {
            live_full_ptz_camera_layout.setVisibility(View.GONE);
        }

        if (isOpenIntercom){
            live_full_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_mic_selected_2x));
        } else {
            live_full_device_intercom.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_mic_2x));
        }

        // Final decision for the right-hand toolbar: any open panel hides it. This overrides the
        // earlier visibility settings in this method.
        if (ShowScreenLayout || isClickStream || isOpenFish || isClikAlarmBt || isShowPanorama || isShowPlayMode || isptzOpen){
            live_land_scop_right.setVisibility(View.GONE);
        } else {
            live_land_scop_right.setVisibility(View.VISIBLE);
        }

        if (isClikAlarmBt){
            live_full_alarm_group.setVisibility(View.VISIBLE);
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
        } else {
            live_full_alarm_group.setVisibility(View.GONE);
            live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
        }
        // Carries the chosen screen-split layout over to the landscape radio group by the same
        // index. This relies on the same 6-child layout as the panorama groups.
        for (int i = 0;i<6;i++){
            if (((RadioButton)live_screen_bt.getChildAt(i)).isChecked()){
                ((RadioButton) live_full_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        // m_num holds a portrait index. Adding 7 moves it to the matching landscape entry, for
        // example 3 becomes 10. The += also writes the shifted value back into m_num.
        if (isSelecte){
            setTextViewColor(m_num += 7,true);
        }
        delayedHideMenu();
        ((MainActivity) getActivity()).hideTabSlid(true);
    }

}
