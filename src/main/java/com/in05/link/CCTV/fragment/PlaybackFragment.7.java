/*
 * Drives the fisheye controls of the playback screen: turning fisheye view on or off for the
 * selected playback window, picking its display mode, and toggling cruise. It keeps the portrait
 * and full-screen toolbars' icons and panels in step with each other. Every action first fetches
 * the child at mSelecteWindowID from the DraggableGridViewPager and acts only if that child exists
 * and reports video status 13. The flags isOpenFish, isCruise and isShowPanorama, plus
 * currentFishMode, are the shared state: fullOpenFishMode sets isOpenFish, setCruise needs it to
 * enable cruise, and dialogFishModeLoyout reads currentFishMode to rebuild the mode dialogs. The
 * fishModeX helpers only repaint icons; the dialog handlers pair one with setFishDisplayMode and
 * record the new mode.
 */
package com.in05.link.CCTV.fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener,
        PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener,
        OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener,
        VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface, PhasedListener, CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {

    /**
     * Every child read from this pager is cast to VideoPlaybackWindow, so a child of another type
     * would throw ClassCastException. Its public isOpenFish flag is kept equal to this fragment's
     * own isOpenFish.
     */
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    /**
     * Static, so every instance of this fragment shares one list, and it outlives any single
     * instance. It is handed to setScreenNum when fisheye forces a one-window layout.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * Index of the selected window among the pager's children. ViewGroup.getChildAt returns null
     * for an index outside the child range, which is why every lookup below checks for null.
     */
    private int mSelecteWindowID = 0;

    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;

    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    /**
     * Remembers the layout mode in use before fisheye forced a single window. It is overwritten
     * only when mScreenMode was not already 1.
     */
    private int mLastScreenMode = 4;
    private int mScreenMode = 1;
    private PlaybackFragmentPre mPlaybackFragmentPre;

    /**
     * Mirrored into mGridViewPager.isOpenFish whenever it changes. setCruise refuses to switch
     * cruise on while this is false.
     */
    private boolean isOpenFish = false;
    /**
     * Holds the last mode sent to setFishDisplayMode, one of 1, 2, 3, 5, 7 or 8. The default of 1
     * matches what fishModeH sets. dialogFishModeLoyout uses it to choose which dialog row and
     * icon to show.
     */
    private int currentFishMode = 1;
    private boolean isCruise = false;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;

    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;

    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;

    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;

    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    private boolean isShowSynchronizeLayout = false;
    @BindView(R.id.playback_full_synchronize)
    ImageView playback_full_synchronize;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    private boolean isShowSpeedUi = false;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;
    /**
     * Unlike the bound views, these portrait dialog views are plain fields and start as null. They
     * must be assigned before dialogFishModeLoyout or any fishModeX helper runs, or those calls
     * throw NullPointerException.
     */
    private LinearLayout playback_fishmode_h_dialog1;
    private LinearLayout playback_fishmode_h_dialog2;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_h;
    @BindView(R.id.dialog_full_fishmode_180)
    ImageView dialog_full_fishmode_180;
    @BindView(R.id.dialog_full_fishmode_90)
    ImageView dialog_full_fishmode_90;
    @BindView(R.id.dialog_full_fishmode_column)
    ImageView dialog_full_fishmode_column;
    @BindView(R.id.dialog_full_fishmode_h)
    ImageView dialog_full_fishmode_h;

    private ImageView dialog2_fishmode_panorama;
    private ImageView dialog2_fishmode_h;
    @BindView(R.id.dialog2_full_fishmode_panorama)
    ImageView dialog2_full_fishmode_panorama;
    @BindView(R.id.dialog2_full_fishmode_h)
    ImageView dialog2_full_fishmode_h;

    /**
     * When true, fullOpenFishMode closes the panorama and resets the window's panoramic mode
     * before it toggles fisheye, so the two views never stay on together.
     */
    private boolean isShowPanorama = false;


    /**
     * Toggles fisheye on the selected window from the full-screen toolbar. The panels it shows or
     * hides depend on the direction of the toggle.
     */
    private void fullOpenFishMode() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                // A paused window, or one whose surface is not VISIBLE, is left completely
                // untouched. That includes the toolbar reset at the end of this block.
                if (!viewGroup.getIsPause() && viewGroup.getSurfaceViewIsVISIBLE() == View.VISIBLE) {
                    // The panorama is closed before the fisheye branch runs, whichever way the
                    // toggle goes.
                    if (isShowPanorama) {
                        closePanorama();
                        viewGroup.setPanoramicMode(0, false);
                    }
                    // Turning off: restores the fish icon, hides the fisheye panels and the screen
                    // and quality groups, and shows the right-hand landscape bar again.
                    if (isOpenFish) {
                        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                        playback_full_fishmode.setVisibility(View.GONE);
                        playback_full_fish_layout.setVisibility(View.GONE);
                        playback_full_screen_bt.setVisibility(View.GONE);
                        playback_full_qualitygroup.setVisibility(View.GONE);
                        playback_land_scop_right.setVisibility(View.VISIBLE);
                        viewGroup.openFishEye(false);
                        isOpenFish = false;
                        mGridViewPager.isOpenFish = false;
                        setTextViewColor(11, false);
                    } else {
                        //if not split one window ,to split.
                        if (mScreenMode != 1) {
                            // Example: in a four-window layout, mLastScreenMode becomes 4 and
                            // mScreenMode becomes 1. The first radio button of both the
                            // full-screen and portrait screen groups is checked, and setScreenNum
                            // rebuilds the pager as a single window around mSelecteWindowID.
                            mLastScreenMode = mScreenMode;
                            mScreenMode = 1;
                            ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                            ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                            mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                        }
                        // Resets the mode to 1 and repaints the H/V icons. This runs after any
                        // layout change above, so its own child lookup sees the pager as it is
                        // after setScreenNum.
                        fishModeH();
                        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                        playback_full_screen_bt.setVisibility(View.GONE);
                        playback_full_qualitygroup.setVisibility(View.GONE);
                        playback_full_fishmode.setVisibility(View.VISIBLE);
                        // Both mode dialogs start hidden; only the fisheye mode bar becomes
                        // visible.
                        playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                        playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
                        playback_land_scop_right.setVisibility(View.GONE);
                        playback_full_fish_layout.setVisibility(View.VISIBLE);
                        viewGroup.openFishEye(true);
                        isOpenFish = true;
                        mGridViewPager.isOpenFish = true;

                        // Turning fisheye on also closes the synchronize panel and the speed
                        // panel, and resets their icons to the unselected state.
                        isShowSynchronizeLayout = false;
                        playback_full_synchronize_layout.setVisibility(View.GONE);
                        playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
                        playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
                        playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                        playback_full_advance_retreat_ui.setVisibility(View.GONE);
                        isShowSpeedUi = false;
                        setTextViewColor(11, true);
                    }
                    // Both branches collapse the layout and stream menus and reset their icons, so
                    // no toolbar menu stays open across a fisheye toggle.
                    ShowScreenLayout = false;
                    isClickStream = false;
                    playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                }
            }
        }

    }


    /**
     * Selects display mode 7 from the second dialog and marks its panorama icon. The icons, the
     * window mode and currentFishMode change only when the window exists and reports status 13;
     * otherwise nothing changes. The other dialog handlers below follow the same pattern.
     */
    private void dialog2FishmodePanorama() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                fishModeSeven();
                viewGroup.setFishDisplayMode(7);
                currentFishMode = 7;
            }
        }
    }

    /**
     * Same pattern for mode 2, marking the second dialog's fish icon.
     */
    private void dialog2FishmodeH() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                fishModeTwo();
                viewGroup.setFishDisplayMode(2);
                currentFishMode = 2;
            }
        }
    }


    /**
     * Same pattern for mode 8, which selects the 90 icon in the first dialog.
     */
    private void dialogFishMode90() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                fishModeEight();
                viewGroup.setFishDisplayMode(8);
                currentFishMode = 8;
            }
        }
    }

    /**
     * Same pattern for mode 5, which selects the 180 icon in the first dialog.
     */
    private void dialogFishMode180() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                fishModeFive();
                viewGroup.setFishDisplayMode(5);
                currentFishMode = 5;
            }
        }
    }

    /**
     * Same pattern for mode 3, which selects the column icon in the first dialog.
     */
    private void dialogFishModeColumn() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                fishModeThree();
                viewGroup.setFishDisplayMode(3);
                currentFishMode = 3;
            }
        }
    }

    /**
     * Same pattern for mode 1, which selects the fish icon in the first dialog.
     */
    private void dialogFishModeH() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                fishModeOne();
                viewGroup.setFishDisplayMode(1);
                currentFishMode = 1;
            }
        }
    }

    /**
     * Shows the dialog row that matches currentFishMode and re-highlights its icon. Modes 1, 3, 5
     * and 8 use the first dialog; modes 2 and 7 use the second. No window lookup is done here, and
     * any other mode value changes nothing.
     */
    private void dialogFishModeLoyout() {
        if (currentFishMode == 1) {
            //H
            playback_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_fishmode_h_dialog2.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeOne();
        } else if (currentFishMode == 2) {
            //V
            playback_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeTwo();
        } else if (currentFishMode == 3) {
            // For modes 3, 5, 7 and 8 only the full-screen rows are toggled; the portrait rows
            // keep whatever visibility they already had.
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeThree();
        } else if (currentFishMode == 5) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeFive();
        } else if (currentFishMode == 7) {
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeSeven();
        } else if (currentFishMode == 8) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeEight();
        }
    }

    /**
     * Mode 7: the panorama icon is selected and the fish icon is cleared in both the portrait and
     * full-screen second dialogs. fishModeTwo is its mirror image.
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

    /**
     * Each of these four helpers selects exactly one of the four first-dialog icons, in both the
     * portrait and full-screen copies. fishModeEight selects 90, fishModeFive 180, fishModeThree
     * column and fishModeOne fish.
     */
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

    private void fishModeOne() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }


    /**
     * Toggles cruise on the selected window and keeps both cruise icons matched to isCruise.
     */
    private void setCruise() {
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                // Switching cruise off works whether or not fisheye is open.
                if (isCruise) {
                    viewGroup.setCruise(false);
                    isCruise = false;
                    playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                    playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                } else {
                    // Switching cruise on needs fisheye to be open. If it is closed, the tap does
                    // nothing and isCruise stays false.
                    if (isOpenFish) {
                        viewGroup.setCruise(true);
                        isCruise = true;
                        playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                        playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));

                    }
                }
            }
        }
    }



    /**
     * Unlike the dialog handlers, this repaints the H/V icons and sets currentFishMode to 2 even
     * when no window exists or its status is not 13. In that case only setFishDisplayMode is
     * skipped.
     */
    private void fishModeV() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                viewGroup.setFishDisplayMode(2);
            }
        }
        currentFishMode = 2;
    }

    /**
     * The mode-1 counterpart of fishModeV, with the same rule: the icons and currentFishMode
     * always update, and setFishDisplayMode runs only for a status-13 window.
     */
    private void fishModeH() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        VideoPlaybackWindow viewGroup = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (viewGroup != null) {
            if (viewGroup.getVideoStatus() == 13) {
                viewGroup.setFishDisplayMode(1);
            }
        }
        currentFishMode = 1;
    }

}
