package com.in05.link.CCTV.fragment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.VideoPlayWindow;
import java.util.List;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay, View.OnTouchListener, ViewPagerOnPageChangeListener.onPTZPresetPageSelecteListener, PresetListener {
    private TextView live_full_pager_num;
    private ImageView live_full_play_stop;
    private LinearLayout live_full_point;
    private RadioGroup live_full_screen_bt;
    private ImageView live_play_stop;
    private LinearLayout live_point;
    private RadioGroup live_screen_bt;
    private DraggableGridViewPager mDraggableGridViewPager;
    private Handler mHandler;
    private LiveFragmentPre mLiveFragmentPre;
    private TextView live_pager_num;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private int mScreenMode = 1;
    private int selecteWindow = 0;
    public boolean mIsLand = false;
    public static List<DeviceInfo> deviceInfoList;
    private int mLastScreenMode = 4;
    private int mCurrentPager = 0;
    private boolean isDoubleClick = false;

    // A message with what == 2 toggles the selected window between single-window and split-screen layout.
    private void initHandler(){
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    isDoubleClick = true;
                    // Only the window at the selected index is examined; if it is missing or has
                    // no device, the message is ignored and the layout stays unchanged.
                    VideoPlayWindow window = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                    if (window != null&&window.getDeviceInfo() != null){
                        // Status 11 ends the toggle early and clears isDoubleClick, so the layout
                        // is not switched for that window.
                        if (window.getVideoStatus() == 11) {
                            isDoubleClick = false;
                            return;
                        }
                        IntercomState(window);
                    }else {
                        return;
                    }
                    // Leaving single-window mode restores the layout saved in mLastScreenMode, and
                    // 1 is stored in its place so the next toggle returns here.
                    if (mScreenMode == 1) {
                        mScreenMode = mLastScreenMode;
                        mLastScreenMode = 1;
                        // Radio button positions follow the layouts 1, 4, 6, 8, 9, 16 at indices 0
                        // to 5; a saved mode outside that set checks no button in either group.
                        if (mScreenMode == 4) {
                            ((RadioButton) live_full_screen_bt.getChildAt(1)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        } else if (mScreenMode == 6) {
                            ((RadioButton) live_full_screen_bt.getChildAt(2)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        } else if (mScreenMode == 8) {
                            ((RadioButton) live_full_screen_bt.getChildAt(3)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        } else if (mScreenMode == 9) {
                            ((RadioButton) live_full_screen_bt.getChildAt(4)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(4)).setChecked(true);
                        } else if (mScreenMode == 16) {
                            ((RadioButton) live_full_screen_bt.getChildAt(5)).setChecked(true);
                            ((RadioButton) live_screen_bt.getChildAt(5)).setChecked(true);
                        }
                        if (mIsLand) {
                            live_full_point.setVisibility(View.VISIBLE);
                            live_full_pager_num.setVisibility(View.GONE);
                        }

                    } else {
                        // The current mode is saved before the radio buttons are checked, so the
                        // layout can be restored on the next toggle.
                        int index = mScreenMode;
                        ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                        mLastScreenMode =index;
                        mScreenMode = 1;
                        if (mIsLand) {
                            live_full_point.setVisibility(View.GONE);
                            live_full_pager_num.setVisibility(View.VISIBLE);
                        }
                    }
                    // Layouts 6 and 8 are not square, so they get explicit grids of 3 by 2 and 4
                    // by 2; every other mode uses its square root for both sides, e.g. 9 gives 3
                    // by 3 and 1 gives 1 by 1.
                    if (mScreenMode == 6) {
                        mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, 3, 2, selecteWindow, deviceInfoList);
                    } else if (mScreenMode == 8) {
                        mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, 4, 2, selecteWindow, deviceInfoList);

                    } else {
                        mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, (int) Math.sqrt(mScreenMode), (int) Math.sqrt(mScreenMode), selecteWindow, deviceInfoList);

                    }
                    // Page indicator points are only rebuilt for split layouts; single-window mode
                    // shows the page number instead.
                    if (mScreenMode != 1) {
                        mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
                    }
                    // Landscape and portrait keep separate indicator views, and only the set for
                    // the current orientation is updated here.
                    if (mIsLand) {
                        if (mScreenMode != 1) {
                            live_full_point.setVisibility(View.VISIBLE);
                            live_full_pager_num.setVisibility(View.GONE);
                        } else {
                            live_full_point.setVisibility(View.GONE);
                            live_full_pager_num.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mScreenMode != 1) {
                            live_point.setVisibility(View.VISIBLE);
                            live_pager_num.setVisibility(View.GONE);
                        } else {
                            live_point.setVisibility(View.GONE);
                            live_pager_num.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both toolbars show the pause icon after the switch, whichever orientation is
                    // active.
                    live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    // Cleared only after every UI update has run; the early returns before this
                    // point leave isDoubleClick as they set it, so an absent window or device
                    // leaves it true.
                    isDoubleClick = false;
                }
            }
        };

    }

}
