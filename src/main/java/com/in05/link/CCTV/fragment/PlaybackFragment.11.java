/*
 * Switches a video playback screen between a portrait toolbar and a landscape full-screen overlay
 * by rebuilding the visibility and icons of two parallel sets of bound views. Shared boolean flags
 * record which tool panel is open (layout picker, stream quality, fish mode, sync, speed,
 * panorama), and each orientation method reads them to redraw its own set. Each method also copies
 * radio selections over from the other set, toggles the window's full-screen flags, requests the
 * orientation and resizes the record playback dialog if it is showing. The bound views, handler,
 * fishModeDialog and record_playback_select must all exist before either method runs.
 */
package com.in05.link.CCTV.fragment;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.MainActivity;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import com.in05.link.CCTV.view.phasedseekbar.PhasedSeekBar;

/**
 * Implements many listener interfaces, so one instance is the callback target for clicks, scale
 * panels, calendar ranges, radio groups, fish-mode hiding, pager video controls, phased seek bars
 * and cloud list items. Views named playback_full_* are the landscape counterparts of the
 * playback_* portrait views.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener
        , OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener
        , DraggableGridViewPager.VideoControlInterface, PhasedListener, CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {
    /**
     * Pager whose children are cast to VideoPlaybackWindow and picked by mSelecteWindowID; both
     * orientation methods clear its isScroll field.
     */
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    /**
     * Portrait scale panel; other portrait panels hide it when they open, because it is set
     * visible before those panel checks run.
     */
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    /**
     * Landscape scale panel; portrait mode makes it INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    /**
     * Dot indicator, shown instead of playback_pager_num whenever mScreenMode is not 1.
     */
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_synchronize)
    ImageView playback_synchronize;
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    /**
     * Layout picker with four RadioButton children; the same index is copied to
     * playback_full_screen_bt on each orientation switch.
     */
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_viewgroup)
    RelativeLayout playback_viewgroup;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    @BindView(R.id.playback_horizontal_screen_bottom)
    LinearLayout playback_horizontal_screen_bottom;
    @BindView(R.id.playback_Vertical_screen_bottom)
    HorizontalScrollView playback_Vertical_screen_bottom;
    @BindView(R.id.playback_capture_and_rec)
    LinearLayout playback_capture_and_rec;
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    /**
     * Speed seek bars for each orientation; both are set from the selected window's rate position,
     * so they always show the same step.
     */
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;

    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    /**
     * Panorama mode groups with five RadioButton children each; the checked index is mirrored
     * between portrait and landscape.
     */
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;

    /**
     * Landscape right-hand bar, left visible only when no tool panel is open.
     */
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    /**
     * Landscape bottom bar; only the fish-mode case makes it visible here.
     */
    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;

    /**
     * Index into mGridViewPager's children of the window whose playback rate feeds the speed seek
     * bars.
     */
    private int mSelecteWindowID = 0;
    /**
     * True while the layout picker panel is open.
     */
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    /**
     * Compared only with 1 here: at 1 the page-number text shows, otherwise the dot indicator.
     */
    private int mScreenMode = 1;//x*x
    /**
     * Set true by the landscape method and false by the portrait method.
     */
    private boolean isClickFullScreen = false;
    //是否是横屏
    public boolean mIsLand = false;
    /**
     * Both orientation methods clear this flag.
     */
    private boolean mClickLand = true;
    /**
     * Reset to false on every orientation switch.
     */
    private boolean isShowScalePanel = false;
    private boolean isOpenFish = false;
    private boolean isShowSynchronizeLayout = false;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;

    /**
     * In portrait, true shows the horizontal bottom bar and hides the vertical one; false only
     * shows the vertical bar and leaves the horizontal bar as it was.
     */
    public boolean playLocalOrCloud = false;
    @BindView(R.id.playback_local_cloud_layout)
    LinearLayout playback_local_cloud_layout;
    /**
     * Controls the local/cloud switch row in portrait only; landscape always hides it.
     */
    private boolean isShowLocalCloudButten = false;

    //鱼眼模式下横屏点击切换布局半球对话框
    private Dialog fishModeDialog;
    /**
     * Posts the delayed seek-bar updates; it must be initialised before the speed panel is shown
     * on a switch.
     */
    private Handler handler;

    /**
     * Checked with isShowing on every switch, so it must exist before either orientation method
     * runs.
     */
    private Dialog record_playback_select;

    /**
     * 竖屏
     */
    private void setOrientationPortrait() {
        // Swiping between pages is disabled in both orientations.
        mGridViewPager.isScroll = false;
        showBottomUIMenu();

        // All landscape-only controls are hidden first; portrait controls are then shown and later
        // flag blocks override them, so the order of blocks decides the final visibility.
        playback_land_scop_bottom.setVisibility(View.GONE);
        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);
        playback_land_scop_right.setVisibility(View.GONE);
        playback_full_fishmode.setVisibility(View.GONE);
        playback_full_fish_layout.setVisibility(View.GONE);
        playback_full_point.setVisibility(View.GONE);
        full_playback_ScalePanel.setVisibility(View.INVISIBLE);
        playback_full_pager_num.setVisibility(View.GONE);
        playback_full_advance_retreat_ui.setVisibility(View.GONE);
        playback_full_synchronize_layout.setVisibility(View.GONE);
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        // Resets the landscape stream icon so it is unselected the next time landscape opens.
        playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));

        if (isShowLocalCloudButten) {
            playback_local_cloud_layout.setVisibility(View.VISIBLE);
        } else {
            playback_local_cloud_layout.setVisibility(View.GONE);
        }

        // The local/cloud mode chooses which portrait bottom bar is shown.
        if (playLocalOrCloud) {
            playback_horizontal_screen_bottom.setVisibility(View.VISIBLE);
            playback_Vertical_screen_bottom.setVisibility(View.GONE);
        } else {
            playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        }
        playback_capture_and_rec.setVisibility(View.VISIBLE);
        playback_viewgroup.setVisibility(View.VISIBLE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_screen_layout.setVisibility(View.VISIBLE);
        playback_ScalePanel.setVisibility(View.VISIBLE);

        playback_viewgroup.setVisibility(View.VISIBLE);
        // With one window per page the page number is shown; in any multi-window mode the dot
        // indicator is shown instead.
        if (mScreenMode == 1) {
            playback_point.setVisibility(View.GONE);
            playback_pager_num.setVisibility(View.VISIBLE);
        } else {
            playback_point.setVisibility(View.VISIBLE);
            playback_pager_num.setVisibility(View.GONE);
        }
        // Clears FLAG_FULLSCREEN with a bit mask and removes FLAG_LAYOUT_NO_LIMITS, undoing both
        // flags set by the landscape method.
        WindowManager.LayoutParams attrs = getActivity().getWindow().
                getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Locks the activity in portrait after the views are rearranged; mIsLand is updated right
        // after, so listeners that read it see the new state.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mIsLand = false;
        mClickLand = false;
        isShowScalePanel = false;

        // An open layout picker hides the quality, fish and scale panels and marks only the layout
        // icon as selected.
        if (ShowScreenLayout) {
            playback_screen_bt.setVisibility(View.VISIBLE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else {
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
        }
        // The selection is copied from the landscape group to the portrait group by child index,
        // which assumes both groups hold five RadioButtons in the same order.
        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            for (int i = 0; i < 5; i++) {
                if (((RadioButton) playback_full_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) playback_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        // Read now for use in the delayed runnable below; it is null if the index is past the
        // pager's child count.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // The quality panel takes over the tool area: the picker, fish panel and scale panel are
        // hidden, and only the stream icon is marked as selected.
        if (isClickStream) {
            playback_qualitygroup.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));

        } else {
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_qualitygroup.setVisibility(View.GONE);
        }
        // Fish mode runs after the stream block, so when both flags are set the fish panel shows
        // and the stream icon is reset.
        if (isOpenFish) {
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_fishmode.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else {
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_fishmode.setVisibility(View.GONE);
        }

        // The sync panel makes the scale panel INVISIBLE, keeping its space, where other panels
        // use GONE.
        if (isShowSynchronizeLayout) {
            playback_synchronize_layout.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
        } else {
            playback_synchronize_layout.setVisibility(View.GONE);
            playback_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync));
        }
        isClickFullScreen = false;
        // Carries the layout choice made in landscape over to the four portrait buttons.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) playback_full_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) playback_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        // Sizes the dialog to the display: on a tall 1080×2340 display, hidth > width gives
        // 864×1872. On a wide 2340×1080 reading, hidth is 1080, so the dialog is 864 wide and 1404
        // tall.
        if (record_playback_select.isShowing()) {
            Window dialogWindow2 = record_playback_select.getWindow();
            WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
            Display d2 = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            int hidth = d2.getHeight();
            int width = d2.getWidth();
            if (hidth > width) {
                lp2.width = width * 4 / 5;
                lp2.height = hidth * 4 / 5;
            } else {

                lp2.width = hidth * 4 / 5;
                lp2.height = width * 3 / 5;
            }
            dialogWindow2.setAttributes(lp2);
        }

        // The speed panel hides the scale panel; 50 ms later the runnable reads the window's rate
        // position and puts it on both seek bars, so the two bars agree after the switch.
        if (isShowSpeedUi) {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                    playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                }
            }, 50);

        } else {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            playback_advance_retreat_ui.setVisibility(View.GONE);
        }
        ((MainActivity) getActivity()).hideTabSlid(false);

    }

    /**
     * 横屏
     */
    private void setOrientationLandScape() {
        // Landscape mirrors the portrait method: it hides the portrait views, then shows the
        // full-screen views that the shared flags call for.
        mGridViewPager.isScroll = false;
        hideBottomUIMenu();
        // The bottom bar is shown only when fish mode is open; otherwise its visibility is left as
        // it was.
        if (isOpenFish) {
            playback_land_scop_bottom.setVisibility(View.VISIBLE);
        }
        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);
        playback_land_scop_right.setVisibility(View.VISIBLE);
        playback_local_cloud_layout.setVisibility(View.GONE);
        // Picks the dot indicator or page number by screen mode, but the page number is hidden
        // again further down whatever the mode.
        if (mScreenMode == 1) {
            playback_full_point.setVisibility(View.GONE);
            playback_full_pager_num.setVisibility(View.VISIBLE);
        } else {
            playback_full_point.setVisibility(View.VISIBLE);
            playback_full_pager_num.setVisibility(View.GONE);
        }
        // Hides every portrait-only control; playback_viewgroup is set GONE twice with the same
        // result.
        playback_horizontal_screen_bottom.setVisibility(View.GONE);
        playback_capture_and_rec.setVisibility(View.GONE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_viewgroup.setVisibility(View.GONE);
        playback_screen_layout.setVisibility(View.GONE);
        playback_Vertical_screen_bottom.setVisibility(View.GONE);
        playback_viewgroup.setVisibility(View.GONE);
        playback_pager_num.setVisibility(View.GONE);
        playback_panorama_mode_layout.setVisibility(View.GONE);
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));

        // Sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS so the video covers the whole screen,
        // including the status bar area.
        WindowManager.LayoutParams attrs = getActivity().getWindow().
                getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        mIsLand = true;
        mClickLand = false;
        isClickFullScreen = true;
        isShowScalePanel = false;
        // An open layout picker hides the landscape quality and fish panels and marks only the
        // layout icon as selected.
        if (ShowScreenLayout) {
            playback_full_screen_bt.setVisibility(View.VISIBLE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        } else {
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            playback_full_screen_bt.setVisibility(View.GONE);
        }
        // Captured for the delayed speed update at the end; a null result skips that update.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if (isShowSpeedUi) {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
        } else {
            playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
            playback_full_advance_retreat_ui.setVisibility(View.GONE);
        }
        // Landscape quality panel; it hides the picker and fish panel and resets the other icons
        // to their unselected images.
        if (isClickStream) {
            playback_full_qualitygroup.setVisibility(View.VISIBLE);
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        } else {
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_qualitygroup.setVisibility(View.GONE);
        }
        // Copies the portrait panorama choice into the landscape group by index over five
        // children.
        if (isShowPanorama) {
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 5; i++) {
                if (((RadioButton) playback_panorama_mode_layout.getChildAt(i)).isChecked()) {
                    ((RadioButton) playback_full_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }

        } else {
            playback_full_panorama_mode_layout.setVisibility(View.GONE);
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }

        // When fish mode is open, both hemisphere sub-layouts are hidden and the fish-mode dialog
        // is dismissed, so the fish panel starts closed.
        if (isOpenFish) {
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_full_fishmode.setVisibility(View.VISIBLE);
            playback_full_fish_layout.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeDialog.dismiss();
        } else {
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            playback_full_fishmode.setVisibility(View.GONE);
            playback_full_fish_layout.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
        }
        // Sync panel state is shown through both the icon and the panel's visibility.
        if (isShowSynchronizeLayout) {
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_sync_selected));
            playback_full_synchronize_layout.setVisibility(View.VISIBLE);
        } else {
            playback_full_synchronize.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_sync));
            playback_full_synchronize_layout.setVisibility(View.GONE);
        }

        // Overrides the earlier VISIBLE: the right bar stays only when all six panel flags are
        // false, so any open panel takes its place.
        if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowSynchronizeLayout && !isShowSpeedUi && !isShowPanorama) {
            playback_land_scop_right.setVisibility(View.VISIBLE);
        } else {
            playback_land_scop_right.setVisibility(View.GONE);

        }
        // Carries the portrait layout choice over to the four landscape buttons by index.
        for (int i = 0; i < 4; i++) {
            if (((RadioButton) playback_screen_bt.getChildAt(i)).isChecked()) {
                ((RadioButton) playback_full_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        playback_full_pager_num.setVisibility(View.GONE);

        // Both sides come from the display width: a display reporting 2340 wide gives a 1872×1872
        // dialog.
        if (record_playback_select.isShowing()) {
            Window dialogWindow2 = record_playback_select.getWindow();
            WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
            Display d2 = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            lp2.width = d2.getWidth() * 4 / 5;
            lp2.height = d2.getWidth() * 4 / 5;
            dialogWindow2.setAttributes(lp2);
        }

        // Only with a window present, and with the speed panel open, are the seek bars
        // repositioned 50 ms later from that window's rate.
        if (playWindow != null) {
            //设置位置
            if (isShowSpeedUi) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                        playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                    }
                }, 50);
            }
        }
        ((MainActivity) getActivity()).hideTabSlid(true);
    }
}
