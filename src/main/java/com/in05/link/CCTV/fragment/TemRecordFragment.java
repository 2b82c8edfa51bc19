/*
 * Shows a four-column grid of the newest temperature readings that arrive over EventBus, whether
 * or not they are flagged over-temperature. onCreateView binds the RecyclerView, registers for
 * events and creates an empty list and adapter. Event filters each DetectFace, keeps up to 16
 * entries with the newest first, and redraws only when the first registered host activity reports
 * title position 0. onDestroyView unregisters, which stops delivery while the view is gone.
 */
package com.in05.link.CCTV.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.ActivityManager.PandaDeviceActivityManager;
import com.in05.link.CCTV.activity.PandaDeviceActivity;
import com.in05.link.CCTV.adapter.TemRecordRecyclerViewAdapter;
import com.in05.link.CCTV.bean.DetectFace;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemRecordFragment extends Fragment {
    @BindView(R.id.panda_device_temp_record)
    RecyclerView panda_device_temp_record;

    private ArrayList<DetectFace> temperatureInfos;
    private TemRecordRecyclerViewAdapter temRecordRecyclerViewAdapter;

    public TemRecordFragment() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.temp_record_fragment, container, false);
        // Must run before initView, which sets a layout manager on the bound RecyclerView.
        ButterKnife.bind(this, layout);
        initView();
        initData();
        return layout;
    }

    private void initView() {
        if (EventBus.getDefault().isRegistered(this) == false) {
            EventBus.getDefault().register(this);
        }
        // Four columns, so the 16-entry limit in Event fills at most four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        panda_device_temp_record.setLayoutManager(layoutManager);
    }

    private void initData() {
        // Recreated each time the view is built, so readings held before the view was destroyed
        // are lost.
        temperatureInfos = new ArrayList<>();
        temRecordRecyclerViewAdapter = new TemRecordRecyclerViewAdapter(getActivity(),temperatureInfos);
        panda_device_temp_record.setAdapter(temRecordRecyclerViewAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this) == true) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Delivered on the main thread, so the list and its adapter are only touched from the UI
     * thread here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DetectFace temperatureInfo) {
        // Drops incomplete readings that lack a capture time or face image or have zero
        // temperature. Unlike the over-temperature grid, it does not check the over-temperature
        // flag.
        if (temperatureInfo.getCaptureTime() == null || temperatureInfo.getDetectFaceImg() == null || temperatureInfo.getTemperature() == 0) {
            return;
        }
        ArrayList<PandaDeviceActivity> pandaDeviceActivityList = PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList();
        // Without a registered host activity, the reading is ignored.
        if(pandaDeviceActivityList.size() == 0){
            return;
        }
        // Holds at most 16 readings. At 16, the entry at index 15 is removed before the new one
        // goes in at index 0, so the size stays 16.
        if (this.temperatureInfos.size() >= 16) {
            int last = this.temperatureInfos.size() - 1;
            this.temperatureInfos.remove(last);
        }
        this.temperatureInfos.add(0, temperatureInfo);
        // At any other title position, the grid is left stale until notifyDataSetChanged below is
        // called.
        if(pandaDeviceActivityList.get(0).getTitelPosition() == 0){
            temRecordRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forces a redraw, for readings that Event stored without refreshing.
     */
    public void notifyDataSetChanged(){
        temRecordRecyclerViewAdapter.notifyDataSetChanged();
    }
}
