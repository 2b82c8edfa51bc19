package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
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
import com.in05.link.CCTV.manager.SunellSensorManager;
import com.in05.link.CCTV.mvp.view.LiveFragmentInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;

/**
 * Live-view screen. It handles the split-screen pager of video windows, portrait and landscape
 * toolbars, PTZ, fish-eye, panorama, favourites and the alarm output panel. Most panels exist
 * twice, a portrait one and a landscape "full" one, and the boolean flags below record which panel
 * is open so the next click can toggle it.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener
        , RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface
        , DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay,View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener,  PresetListener {

    private RelativeLayout live_screen_layout;//分屏模式界面父容器

    private DraggableGridViewPager mDraggableGridViewPager;
    private LinearLayout live_capture_and_rec;//截屏与录像父容器
    private ImageView live_screen, live_full_fish;//分屏模式
    private RadioGroup live_screen_bt, live_full_screen_bt;//分屏模式选择Group
    private LinearLayout live_land_scop_right;//全屏模式界面父容器
    private ImageView live_full_screen;//全屏操作分屏布局按钮
    private LinearLayout live_full_qualitygroup, live_full_fishmode;//全屏操作清晰度Group
    private ImageView live_full_stream, live_full_add_favorites;//全屏操作码流按钮
    private ImageView live_alarm, live_full_alarm, live_full_play_mode;
    private LinearLayout live_alarm_group, live_full_alarm_group;
    private RadioGroup live_alarm_tabs_container, live_full_alarm_tabs_container;
    /**
     * Toggle flags. Each one is true while its panel is shown. Code that opens one panel clears
     * the flags of the panels it hides.
     */
    private boolean ShowScreenLayout = false;
    private boolean isptzOpen = false;
    private boolean isClickStream = false;//是否点击了码流模式水平
    /**
     * This index is used with mDraggableGridViewPager.getChildAt, so it must stay within the
     * pager's current child count.
     */
    private int selecteWindow = 0;//从0开始
    public boolean mIsLand = false;//表示当前的屏幕状态
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    private RelativeLayout live_full_ptz_camera_layout, live_full_fish_layout;
    private boolean isOpenFish = false;
    private LinearLayout full_favorites_layout;
    private boolean isShowFavorites = false;
    /**
     * This holds the last value passed to setTextViewColor for the alarm panel: 11 after closing,
     * 13 after opening in landscape, and 6 after opening in portrait.
     */
    private int m_num;
    /**
     * True while the alarm output panel is shown. alarmOutUI uses it to decide between closing and
     * opening the panel.
     */
    private boolean isClikAlarmBt = false;
    private Dialog dialog;
    private ExpandableListView ex_list;
    private Button ex_list_sure;
    private TextView ex_list_title;
    private LinearLayout live_ptz_camera_layout;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode=false;

    /**
     * Toggles the alarm output panel for the selected window. It does something only when the
     * window reports status 13. The alarm count is read off the UI thread, and every view change
     * is then posted back to the UI thread.
     */
    private void alarmOutUI() {
        // getChildAt returns null when selecteWindow is outside the pager's children, so there is
        // no window to act on.
        VideoPlayWindow playWindow = (VideoPlayWindow)mDraggableGridViewPager.getChildAt(selecteWindow);

        if(playWindow==null){
            return;
        }
        // Statuses 15 and 11 deliberately leave the UI untouched. Any status other than 13 falls
        // through and does nothing.
        if (playWindow.getVideoStatus() == 15 ) {
        }else if (playWindow.getVideoStatus() == 11) {
        }else if (playWindow.getVideoStatus() == 13) {
            // getDeviceAlarmNum runs on the pool thread rather than the UI thread. Views may only
            // be changed on the UI thread, hence the runOnUiThread calls below.
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    int deviceAlarmNum = playWindow.getDeviceAlarmNum();
                    // A positive count toggles the panel. Zero or a negative count takes the else
                    // branch, which only hides it.
                    if (deviceAlarmNum > 0) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The panel is already open, so this call closes it and brings
                                // back whichever control area it had replaced.
                                if (isClikAlarmBt) {
                                    live_alarm_group.setVisibility(View.GONE);
                                    live_screen_layout.setVisibility(View.GONE);
                                    // In landscape, the PTZ layout replaces the right-hand toolbar
                                    // while PTZ is open. Otherwise the toolbar comes back.
                                    if (mIsLand) {
                                        if (isptzOpen) {
                                            live_full_ptz_camera_layout.setVisibility(View.VISIBLE);
                                            live_land_scop_right.setVisibility(View.GONE);
                                        } else {
                                            live_land_scop_right.setVisibility(View.VISIBLE);
                                        }
                                        setTextViewColor(11, false);
                                        m_num = 11;
                                    } else {
                                        if (isptzOpen) {
                                            live_ptz_camera_layout.setVisibility(View.VISIBLE);
                                            live_capture_and_rec.setVisibility(View.GONE);
                                            // Both portrait branches restore the four-weight
                                            // layout. Only the visibility of the PTZ and
                                            // capture/record areas differs.
                                            captureAndRecLayoutWeightFour();
                                            pztLayouWeightFour();
                                        } else {
                                            live_ptz_camera_layout.setVisibility(View.GONE);
                                            live_capture_and_rec.setVisibility(View.VISIBLE);
                                            captureAndRecLayoutWeightFour();
                                            pztLayouWeightFour();
                                        }
                                        setTextViewColor(5, false);
                                        m_num = 11;
                                    }
                                    // Both alarm groups and both toolbar icons are reset whatever
                                    // the orientation, so the two layouts agree after a rotation.
                                    live_full_alarm_group.setVisibility(View.GONE);
                                    isClikAlarmBt = false;
                                    live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                                    live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
                                } else {
                                    // Fish-eye must be turned off in three places together: the
                                    // UI, the window and the pager's own flag. If one is left set,
                                    // the touch handling and the display disagree.
                                    if (isOpenFish) {//将布局与UI还原成普通模式
                                        closeFishEyeUI(playWindow);
                                        playWindow.openFishEye(false);
                                        isOpenFish = false;
                                        mDraggableGridViewPager.isOpenFish=false;
                                    }
                                    // Panorama is closed before the alarm panel takes over the
                                    // control area.
                                    if (isShowPanorama) {//将全景的UI恢复
                                        closePanorama();
                                        playWindow.setPanoramicMode(0,false);
                                    }

                                    // Each tab container holds four output slots. The first
                                    // deviceAlarmNum slots get their numbered selector and stay
                                    // clickable. The remaining slots get a disabled icon and are
                                    // made unclickable, in both the portrait and the landscape
                                    // container. For example, a count of 2 enables outputs 1 and 2
                                    // and disables 3 and 4. A count above 4 matches no branch, so
                                    // the tabs keep whatever state they had before.
                                    for (int m = 0; m < 4; m++) {
                                        // Both containers are assumed to have at least four
                                        // RadioButton children. Otherwise getChildAt returns null
                                        // or the cast fails.
                                        RadioButton halfM = (RadioButton) live_alarm_tabs_container.getChildAt(m);
                                        RadioButton fullM = (RadioButton) live_full_alarm_tabs_container.getChildAt(m);

                                        if (deviceAlarmNum == 4) {
                                            if (m == 0) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                // Only the portrait buttons have their label set
                                                // here. The landscape buttons keep their existing
                                                // text.
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                            } else if (m == 1) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                            } else if (m == 2) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 3) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_four_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_four_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            }
                                        } else if (deviceAlarmNum == 3) {
                                            if (m == 0) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 1) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 2) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_three_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 3) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            }
                                        } else if (deviceAlarmNum == 2) {
                                            if (m == 0) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 1) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_tow_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 2) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            } else if (m == 3) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            }
                                        } else if (deviceAlarmNum == 1) {
                                            if (m == 0) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tb_alarm_one_selector), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "1");
                                                halfM.setClickable(true);
                                                fullM.setClickable(true);
                                            } else if (m == 1) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tow_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.tow_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "2");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            } else if (m == 2) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.three_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "3");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            } else if (m == 3) {
                                                halfM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                fullM.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.four_disabled), null, null);
                                                halfM.setText(UIUtils.getString(R.string.TK_Output) + "4");
                                                halfM.setClickable(false);
                                                fullM.setClickable(false);
                                            }
                                        }
                                    }
                                    // In landscape, every other full-screen panel (layout, stream,
                                    // quality, fish-eye, PTZ, favourites) is collapsed and its
                                    // flag cleared. This leaves the alarm group as the only open
                                    // panel.
                                    if (mIsLand) {
                                        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                                        live_full_screen_bt.setVisibility(View.GONE);
                                        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                                        live_full_qualitygroup.setVisibility(View.GONE);
                                        live_full_fishmode.setVisibility(View.GONE);
                                        live_land_scop_right.setVisibility(View.GONE);
                                        live_full_ptz_camera_layout.setVisibility(View.GONE);
                                        live_full_alarm_group.setVisibility(View.VISIBLE);
                                        ShowScreenLayout = false;
                                        isClickStream = false;
                                        isShowPlayMode=false;
                                        live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                                        live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                                        live_full_fishmode.setVisibility(View.GONE);
                                        live_full_fish_layout.setVisibility(View.GONE);
                                        live_full_screen_bt.setVisibility(View.GONE);
                                        live_full_qualitygroup.setVisibility(View.GONE);
                                        // Fish-eye is also switched off on the window here, even
                                        // if the earlier isOpenFish check skipped it.
                                        playWindow.openFishEye(false);
                                        isOpenFish = false;
                                        mDraggableGridViewPager.isOpenFish=false;
                                        isShowFavorites = false;
                                        live_full_add_favorites.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fav));
                                        full_favorites_layout.setVisibility(View.GONE);
                                    } else {
                                        // In portrait, the alarm group lives inside
                                        // live_screen_layout. The container is therefore shown
                                        // while the split-screen button group inside it is hidden.
                                        hideStreamModule();
                                        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
                                        live_screen_layout.setVisibility(View.VISIBLE);
                                        live_alarm_group.setVisibility(View.VISIBLE);
                                        live_screen_bt.setVisibility(View.GONE);
                                        ShowScreenLayout = false;
                                    }
                                    // Setting the flag makes the next call to alarmOutUI take the
                                    // closing branch.
                                    isClikAlarmBt = true;
                                    live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
                                    live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_selected));
                                    // Weight three is used while the alarm panel is open. The
                                    // closing branch switches back to weight four.
                                    captureAndRecLayoutWeightThree();
                                    pztLayouWeightThree();
                                    // The landscape and portrait toolbars use different indices
                                    // for the alarm button: 13 and 6.
                                    if (mIsLand) {
                                        m_num = 13;
                                        setTextViewColor(13, true);
                                    } else {
                                        m_num = 6;
                                        setTextViewColor(6, true);
                                    }
                                }
                            }
                        });
                    }else{//设备报警数为0的情况
                        // With no alarm outputs there is nothing to show, so both panels are
                        // hidden and the flag cleared, whatever their earlier state.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                live_alarm_group.setVisibility(View.GONE);
                                live_full_alarm_group.setVisibility(View.GONE);
                                isClikAlarmBt=false;
                                live_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_io_2x));
                                live_full_alarm.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_io_2x));
                            }
                        });
                    }
                }
            });

        }
    }

    /**
     * 初始化自定义弹窗
     */
    private void initCustomerDialog() {
        // The view is inflated without a parent because the Dialog supplies its own window once
        // setContentView is called.
        View view = getActivity().getLayoutInflater().inflate(R.layout.ex_list_item, null);
        // The dialog and its list widgets are created once and kept in fields, so later code can
        // reuse the same dialog instead of inflating again.
        dialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        ex_list = view.findViewById(R.id.ex_list);
        ex_list_sure = view.findViewById(R.id.ex_list_sure);
        // Button and title texts are set in code from UIUtils strings rather than left to the
        // layout.
        ex_list_sure.setText(UIUtils.getString(R.string.TK_OK));
        ex_list_title = view.findViewById(R.id.ex_list_title);
        ex_list_title.setText(UIUtils.getString(R.string.TK_Custom));
        dialog.setContentView(view);
        // This runs after setContentView, so the dialog window already has its content when the
        // portrait sizing is applied.
        verticalScreenCustomer();
        // Cancelable lets the back key dismiss the dialog.
        dialog.setCancelable(true);
    }
}
