/*
 * Drives a region configuration screen. It fills a pager with one VideoPlayWindow per device
 * channel and opens them, builds a motion-detection grid from a string of 0/1 flags, and manages
 * privacy-masking regions. Those regions live in the ChnData list held by the
 * PrivacyMaskingCorlorAdapter on a RecyclerView. Add, save and delete each send one region as JSON
 * through DeviceManager.setBlindParam (modes 1, 4 and 2), and change or redraw that list only when
 * the call returns 0. Colour swatches map to hex strings by child view id, and region geometry is
 * kept as percent of the view.
 */
package com.in05.link.CCTV.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.RegionConfActivity;
import com.in05.link.CCTV.adapter.PrivacyMaskingCorlorAdapter;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.Region.ChnData;
import com.in05.link.CCTV.bean.Region.ChnDataList;
import com.in05.link.CCTV.bean.VideoGridViewBean;
import com.in05.link.CCTV.mvp.view.RegionConfInterfase;
import com.in05.link.CCTV.nativeFuntion.DeviceManager;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.videoWindowMannager.LiveVideoManager;
import com.in05.link.CCTV.view.PandaGridViewPager;
import com.in05.link.CCTV.view.VideoGridView;
import com.in05.link.CCTV.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no region state of its own; each region method reads the list back from the RecyclerView's
 * adapter and casts it, so initPrivacyMaskingData must have set a PrivacyMaskingCorlorAdapter
 * before they run.
 */
public class RegionConfActivityPre {
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * Sends every region add, save and delete to the device; one instance is created per
     * presenter.
     */
    private DeviceManager deviceManager;
    /**
     * View callback; only siShowColourList calls it.
     */
    private RegionConfInterfase mRegionConfInterfase;



    public RegionConfActivityPre(Context context, RegionConfInterfase regionConfInterfase) {
        mRegionConfInterfase = regionConfInterfase;
        deviceManager = new DeviceManager();
    }

    /**
     *  初始化数据
     */
    public void initDeviceData(final ArrayAdapter<DeviceInfo.Channels> linearLayoutViewAdapter, List<DeviceInfo> deviceInfos, final PandaGridViewPager pandaGridViewPager, final RegionConfActivity activity) {
        // 给viewpage设置datasetadapter
        // 准备viewpage的适配器
        ArrayAdapter<DeviceInfo.Channels> viewPageAdapter = new ArrayAdapter<DeviceInfo.Channels>(activity, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                //1. 判断convertView是否存在,如果不存在,新建一个
                if (convertView == null) {
                    // Windows are only created here, never bound to a channel; initPlayer later
                    // binds each one by its child index in the pager.
                    convertView = new VideoPlayWindow(activity);
                }

                return convertView;
            }
        };
        DeviceInfo deviceInfo = null;
        if (deviceInfos != null && deviceInfos.size() > 0) {
            for (int i = 0; i < deviceInfos.size(); i++) {
                deviceInfo = deviceInfos.get(i);
                // A null device or a null channel list ends the whole method at once, so later
                // devices are skipped and the pager gets no adapter.
                if (deviceInfo == null) {
                    return;
                }
                List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                if (channels == null) {
                    return;
                }

                // 绑定设备和播放窗
                for (int i1 = 0; i1 < channels.size(); i1++) {
                    DeviceInfo.Channels channel = channels.get(i1);
                    // 播放窗适配器添加数据
                    viewPageAdapter.add(channel);

                }

            }
            // Set only for a non-empty device list; two devices with 4 and 2 channels give 6
            // items, one window per channel.
            pandaGridViewPager.setAdapter(viewPageAdapter);
        }
    }

    /**
     *  播放视频
     */
    public void initPlayer(List<DeviceInfo> deviceInfos, PandaGridViewPager pandaGridViewPager, RegionConfActivity activity) {

        DeviceInfo deviceInfo = null;
        if (deviceInfos != null && deviceInfos.size() > 0) {
            int windowIndex = 0;
            for (int i = 0; i < deviceInfos.size(); i++) {
                deviceInfo = deviceInfos.get(i);
                if (deviceInfo == null) {
                    return;
                }
                List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                if (channels == null) {
                    return;
                }

                // 绑定设备和播放窗
                for (int i1 = 0; i1 < channels.size(); i1++) {
                    // Play windows are taken from the pager in order across all devices, so the
                    // pager must already hold one child per channel.
                    final VideoPlayWindow childAt = (VideoPlayWindow) pandaGridViewPager.getChildAt(windowIndex++);
                    // Each window is registered with the LiveVideoManager singleton before being
                    // bound to its device and channel.
                    LiveVideoManager.getInstance().addLiveVideoPlayer(childAt);
                    DeviceInfo.Channels channel = channels.get(i1);
                    // 设备
                    childAt.initPlayer(deviceInfo, channel);
                    // The one-second sleep blocks the calling thread once per channel, so calling
                    // this on the UI thread would freeze the screen; only openVideo is posted back
                    // to the UI thread.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // 启动视频播放
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after the sleep for its window, so each window opens at least
                            // one second after its initPlayer call.
                            childAt.openVideo();
                        }
                    });
                }

            }
        }
    }

    /**
     * Casts every pager child to VideoPlayWindow, which holds for pagers filled by initDeviceData.
     */
    public void stopVideo(PandaGridViewPager pandaGridViewPager){
        int childCount = pandaGridViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            VideoPlayWindow videoPlayWindow = (VideoPlayWindow) pandaGridViewPager.getChildAt(i);
            videoPlayWindow.stopVideo();
        }
    }

    /**
     *  初始化移动侦测网格区域
     * @param
     * @param viewAdapter
     */
    public void initMoveAlarmRegionConfData(VideoGridView videoGridView, ArrayAdapter<VideoGridViewBean> viewAdapter,String boolenstr, int width, int height, RegionConfActivity activity) {
        videoGridView.setContext(activity);
        // Grid cells are plain Views; the selection state lives in the VideoGridViewBean items,
        // not in the views.
        ArrayAdapter<VideoGridViewBean> dataset = new ArrayAdapter<VideoGridViewBean>((Context) activity, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View gridItemView = convertView;
                //1. 判断VIEW是否为空,如果为空,新建一个
                if (gridItemView == null) {
                    gridItemView = new View(parent.getContext());
                }
                // Every cell is drawn at 60% opacity, whether the view is new or reused.
                gridItemView.setAlpha(0.6f);
                return gridItemView;
            }
        };
        // For example, width 22 and height 18 give 396 cells with sequence numbers 0 to 395.
        int count = height * width;
        //往适配器中添加数据
        for (int j = 0; j < count; j++) {
            VideoGridViewBean data = new VideoGridViewBean();
            data.setSequence(j);
            // The bean is added before its flag is set; the adapter keeps the same object, so the
            // later setSelect still shows in it.
            dataset.add(data);
            // One character per cell: for boolenstr "101", cells 0 and 2 are selected and cell 1
            // is not. Cells past the string's end and characters other than 0 or 1 keep the bean's
            // default.
            if (j < boolenstr.length())
            {
                String s = boolenstr.substring(j, j +1);
                if (s.equals("0"))
                {
                    data.setSelect(false);
                }else  if (s.equals("1")){
                    data.setSelect(true);
                }
            }
        }
        videoGridView.setAdapter(dataset);
    }

    /**
     *  初始化隐私遮蔽数据
     * @param recyclerView
     * @param tv_PrivacyMasking_regionNameCount
     * @param et_PrivacyMasking_regionName
     * @param ll_privacy_masking_regionName
     * @param activity
     */
    public void initPrivacyMaskingData(RecyclerView recyclerView, TextView tv_PrivacyMasking_regionNameCount, EditText et_PrivacyMasking_regionName, LinearLayout ll_privacy_masking_regionName, RegionConfActivity activity,String s) {
        // 获取数据
        Gson gson = CommUtils.getInstant().getGson();
        // A null parse result returns before any adapter is set, so the region methods that read
        // the adapter must not be called in that case.
        ChnDataList chnDataList = gson.fromJson(s, ChnDataList.class);
        if (chnDataList == null) {
            return;
        }
        List<ChnData> list = chnDataList.getChnData();
        // A missing region array becomes an empty list, so the adapter always gets a list that
        // regionAdd can grow.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 0) {
            // 设置保存区域的区域名称和数量
            String firstRegionName = list.get(0).getName();
            et_PrivacyMasking_regionName.setText(firstRegionName);
            // For any non-empty list the name field shows region 0 and the count label shows 1.
            tv_PrivacyMasking_regionNameCount.setText("1");
        } else {
            // With no regions the name row is hidden.
            ll_privacy_masking_regionName.setVisibility(View.GONE);
        }
        PrivacyMaskingCorlorAdapter privacyMaskingAdapter = new PrivacyMaskingCorlorAdapter(activity, list);
        // The activity receives the adapter's region selection callbacks.
        privacyMaskingAdapter.setSelectPrivacyMaskingRegionListener(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity); //创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager); //设置布局管理器
        recyclerView.setAdapter(privacyMaskingAdapter);
    }

    /**
     *  初始化颜色列表
     * @param ll_privacy_masking_chooseColour
     * @param rv_privacy_masking_chooseColour
     * @param colourList
     */
    public void initColourList(LinearLayout ll_privacy_masking_chooseColour, RecyclerView rv_privacy_masking_chooseColour, HashMap<Integer, String> colourList) {
        // Maps the first nine children of the colour row, by view id, to fixed lowercase hex
        // strings. The row needs at least nine children, and equal ids overwrite each other's
        // entry.
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(0).getId(), "#000000");
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(1).getId(), "#ff0000");
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(2).getId(), "#ff6400");
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(3).getId(), "#ffff00");
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(4).getId(), "#00ff00");
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(5).getId(), "#00ffff");
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(6).getId(), "#0000ff");
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(7).getId(), "#ff00ff");
        colourList.put(ll_privacy_masking_chooseColour.getChildAt(8).getId(), "#ffffff");

        int childCount = ll_privacy_masking_chooseColour.getChildCount();
        // 获取选择颜色列表
        PrivacyMaskingCorlorAdapter adapter = (PrivacyMaskingCorlorAdapter) rv_privacy_masking_chooseColour.getAdapter();
        List<ChnData> list1 = adapter.getChnDataList();
        // 循环颜色列表的选中状态
        for (int i1 = 0; i1 < childCount; i1++) {
            // With no regions every swatch is hidden.
            if (list1.size() == 0) { // 当前区域没有创建
                ll_privacy_masking_chooseColour.getChildAt(i1).setVisibility(View.GONE);
            } else {
                ChnData chnData = list1.get(0);
                int red = chnData.getRed();
                int green = chnData.getGreen();
                int blue = chnData.getBlue();
                // Builds lowercase hex from region 0's colour so it compares equal to the map
                // values. Red 255, green 100, blue 0 give #ff6400, the third swatch.
                String colour = String.format("#%02x%02x%02x", red, green, blue);

                // Only the swatch matching region 0's colour stays visible; a colour not in the
                // palette hides all swatches.
                if (colour.equals(colourList.get(ll_privacy_masking_chooseColour.getChildAt(i1).getId()))) {
                    ll_privacy_masking_chooseColour.getChildAt(i1).setVisibility(View.VISIBLE);
                } else {
                    ll_privacy_masking_chooseColour.getChildAt(i1).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     *  选择颜色列表
     * @param ll_privacy_masking_chooseColour
     */
    public void siShowColourList(LinearLayout ll_privacy_masking_chooseColour, int selecteChild, boolean selecteState) {
        int childCount = ll_privacy_masking_chooseColour.getChildCount();
        // True collapses the row to the swatch at index selecteChild; false shows every swatch.
        if (selecteState) { // 展开时
            for (int i = 0; i < childCount; i++) {
                View childAt = ll_privacy_masking_chooseColour.getChildAt(i);
                if (i == selecteChild) { // 选中色块
                    childAt.setVisibility(View.VISIBLE);
                } else {
                    childAt.setVisibility(View.GONE);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View childAt = ll_privacy_masking_chooseColour.getChildAt(i);
                childAt.setVisibility(View.VISIBLE);
            }
        }

        // The view is notified after either branch.
        mRegionConfInterfase.changeShowColourListSelecteState();
    }

    public void initSwitch(Switch switch_privacy_masking, RecyclerView rv_privacy_masking, int position) {
        PrivacyMaskingCorlorAdapter adapter = (PrivacyMaskingCorlorAdapter) rv_privacy_masking.getAdapter();
        List<ChnData> list = adapter.getChnDataList();
        // Out-of-range positions leave the switch as it is; enable 1 checks it, and any other
        // value unchecks it.
        if (position < list.size()) {
            // 获取当前是否启用当前区域
            int enable1 = list.get(position).getEnable() ;
            switch_privacy_masking.setChecked(enable1==1);
        }
    }

    /**
     *  选择颜色按钮
     * @param ll_privacy_masking_chooseColour
     * @param colourList
     * @param selectColour
     * @return
     */
    public int selectColour(LinearLayout ll_privacy_masking_chooseColour, HashMap<Integer, String> colourList, String selectColour) {
        int childCount = ll_privacy_masking_chooseColour.getChildCount();
        // index stays 0 when nothing matches, which is the same result as a match on the first
        // swatch. If several children map to the same hex, the last one wins.
        int index = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = ll_privacy_masking_chooseColour.getChildAt(i);
            String colour = colourList.get(childAt.getId());
            // selectColour must be non-null; children missing from the map give null and never
            // match.
            if (selectColour.equals(colour)) {
                childAt.setVisibility(View.VISIBLE);
                index = i;
            } else {
                childAt.setVisibility(View.GONE);
            }
        }
        return index;
    }

    /**
     *  删除隐私遮蔽区域
     * @param regionConfActivity
     * @param rv_privacy_masking
     * @param position
     * @param id
     * @return
     */
    public int regionDelete(RegionConfActivity regionConfActivity, RecyclerView rv_privacy_masking, int position, int id) {
        PrivacyMaskingCorlorAdapter adapter = (PrivacyMaskingCorlorAdapter) rv_privacy_masking.getAdapter();
        List<ChnData> list = adapter.getChnDataList();
        // 如果点击区域，发送区域数据
        if (position != -1 && position < list.size()) { // 在隐私区域内
            Gson gson = CommUtils.getInstant().getGson();
            ChnData chnData = list.get(position);
            if (chnData == null) {
                return -1;
            }
            // The channel id is overwritten on the list item itself and stays changed even when
            // the device call returns non-zero.
            chnData.setChnid(id);
            String listdata = gson.toJson(chnData);
            // 获取设备id
            Intent intent = regionConfActivity.getIntent();
            String deviceId = intent.getStringExtra("deviceId");
            // Mode 2 deletes; deviceId comes from the launching Intent's "deviceId" extra.
            int vsdkChannlControl = deviceManager.setBlindParam(deviceId, listdata, 2);
            if (vsdkChannlControl == 0) { // 修改数据成功
                // 刷新隐私区域
                list.remove(position);
                adapter.notifyDataSetChanged();

                if (list.size() > 0) {
                    // 调用选中颜色列表
                    regionConfActivity.onSelectePrivacyMaskingRegion(list.get(0), 0);
                } else {
                    regionConfActivity.onSelectePrivacyMaskingRegion(null, -1);
                }
            }
            // Returns the device's code unchanged, so 0 means the region was removed.
            return vsdkChannlControl;
        }
        return -1;
    }

    /**
     *  保存区域
     * @param regionConfActivity
     * @param rv_privacy_masking
     * @param ll_privacy_masking_chooseColour
     * @param colourList
     * @param colourSelectPost
     * @param regionName
     * @param isPrivacyMaskingEn
     * @param colourSelectPost1
     * @param id
     * @return
     */
    public int regionSave(RegionConfActivity regionConfActivity, RecyclerView rv_privacy_masking, LinearLayout ll_privacy_masking_chooseColour, HashMap<Integer, String> colourList, int colourSelectPost, String regionName, boolean isPrivacyMaskingEn, int colourSelectPost1, int id) {
        PrivacyMaskingCorlorAdapter adapter = (PrivacyMaskingCorlorAdapter) rv_privacy_masking.getAdapter();
        List<ChnData> list = adapter.getChnDataList();
        // colourSelectPost is the index into the region list. A null or empty list, or an index
        // past its end, returns -1 before anything changes.
        if (list == null || list.size() == 0 || colourSelectPost >= list.size()) {
            return -1;
        }
        // 获取选中区域
        ChnData chnData = list.get(colourSelectPost);
        // A channel id of 0 is sent as 1.
        if (id == 0) {//id为0时按1处理
            id =1;
        }
        // Old values are kept so that a non-zero device result can restore the item, which is
        // edited in place; the channel id is not restored.
        String oldName = chnData.getName();
        int oldEnable = chnData.getEnable();
        int oldRed = chnData.getRed();
        int oldGreen = chnData.getGreen();
        int oldBlue = chnData.getBlue();
        chnData.setChnid(id);
        chnData.setName(regionName);
        chnData.setEnable(isPrivacyMaskingEn?1:0);
        if (colourSelectPost1 != -1) { // 当前修改中勾选了颜色，需要修改颜色列表
            // colourSelectPost1 is a child index in the colour row, not a list position; the
            // child's view id maps to a hex string that initColourList stored, so initColourList
            // must have run first or colourHex is null.
            String colourHex = colourList.get(ll_privacy_masking_chooseColour.getChildAt(colourSelectPost1).getId());
            // parseColor returns ARGB, so shifting by 16, 8 and 0 and masking with 0xff gives each
            // channel. #ff6400 gives red 255, green 100 and blue 0.
            int colour = Color.parseColor(colourHex);
            int red1 = (colour >> 16) & 0xff;
            int green1 = (colour >> 8) & 0xff;
            int blue1 = colour & 0xff;
            chnData.setRed(red1);
            chnData.setGreen(green1);
            chnData.setBlue(blue1);
        }

        Gson gson = CommUtils.getInstant().getGson();

        // The whole item is serialized, including the geometry, alpha and type it got when it was
        // added or loaded.
        String listData = gson.toJson(chnData);
        // 获取设备id
        Intent intent = regionConfActivity.getIntent();
        String deviceId = intent.getStringExtra("deviceId");
        // Mode 4 is used for saving; the fields were already set on the list item, so they are
        // put back if the device call fails.
        int vsdkChannlControl = deviceManager.setBlindParam(deviceId, listData, 4);
        // Only success redraws the list; the returned code is passed back to the caller either
        // way.
        if (vsdkChannlControl == 0) { // 修改数据成功
            // 刷新隐私区域
            adapter.notifyDataSetChanged();
        } else {
            chnData.setName(oldName);
            chnData.setEnable(oldEnable);
            chnData.setRed(oldRed);
            chnData.setGreen(oldGreen);
            chnData.setBlue(oldBlue);
        }
        return vsdkChannlControl;
    }

    /**
     *  添加一个区域
     * @param regionConfActivity
     * @param rv_privacy_masking
     * @param area
     * @param id
     */
    public int regionAdd(RegionConfActivity regionConfActivity, RecyclerView rv_privacy_masking, float[] area, int id) {

        PrivacyMaskingCorlorAdapter adapter = (PrivacyMaskingCorlorAdapter) rv_privacy_masking.getAdapter();
        List<ChnData> list = adapter.getChnDataList();

        // 往数据集合里面添加数据
        int addAreaidNewID = getAddAreaidNewID(list); //区域id
        ChnData chnData = new ChnData();
        String color = "#000000";
        // New regions start black: #000000 yields red, green and blue 0.
        int parseColor = Color.parseColor(color);
        int red = (parseColor >> 16) & 0xff;
        int green = (parseColor >> 8) & 0xff;
        int blue = parseColor & 0xff;
        chnData.setRed(red);
        chnData.setGreen(green);
        chnData.setBlue(blue);
        chnData.setAreaid(addAreaidNewID);
        // The default name is the localized privacy-masking label plus a space and the area id,
        // for example the label followed by " 3".
        chnData.setName(UIUtils.getString(R.string.TK_PrivacyMasking) + " " +addAreaidNewID);//隐私遮蔽
        chnData.setEnable(1);
        // Alpha 100, mirror 0 and type 1 are fixed for every new region.
        chnData.setAlpha(100);
        int i2 = id ;
        chnData.setChnid(i2);
        // area holds topx, topy, width and height in that order, truncated to int. These are the
        // same four fields getPrivacyMaskingRegion reads as percent of the view size.
        chnData.setTopx((int)area[0]);
        chnData.setTopy((int)area[1]);
        chnData.setWidth((int)area[2]);
        chnData.setHeight((int)area[3]);
        chnData.setMirror(0);
        chnData.setType(1);

        Gson gson = CommUtils.getInstant().getGson();
        String s = gson.toJson(chnData);
        // 获取设备id
        Intent intent = regionConfActivity.getIntent();
        String deviceId = intent.getStringExtra("deviceId");
        // Mode 1 adds. Only a 0 result adds the item, redraws the list and selects the new last
        // row; any other result returns -1.
        int vsdkChannlControl = deviceManager.setBlindParam(deviceId, s, 1);
        if (vsdkChannlControl == 0) { // 修改数据成功
            list.add(chnData);
            adapter.notifyDataSetChanged();

            regionConfActivity.onSelectePrivacyMaskingRegion(chnData, list.size() - 1);
            return 0;
        }
        return -1;
    }


    /**
     * 添加单元的id
     * <p>
     * 每一个区域单元都有一个id
     * <p>
     * 此id最小值：1
     * <p>
     * 从最小值开始查找，一个一个判断是否存在于已有单元的id中，如果有，继续判断下一个，如果没有，返回此id
     *
     * @return int addAreaidNewID
     */
    public int getAddAreaidNewID(List<ChnData> arrayList) {
        int end = arrayList.size();
        //防止人为添加数据出现问题，判断下list的长度
        if (end == 0) {
            // An empty list gives 1 at once, the same value the search would reach.
            return 1;
        }
        //单元的id值，初始值为1，找到查找第一空出的值
        int index = 1;
        while (true) {
            //存储查找的结果，false表示没有查找到,true表示找到了
            boolean result = false;
            //循环列表，寻找等于index的
            for (int i = 1; i <= end; i++) {
                if (index == arrayList.get(i - 1).getAreaid()){
                    result = true;
                    break;
                }
            }
            if (!result) {
                //说明没有找到
                return index;
            }
            //说明找到了，index++,重新查找新的
            index++;
        }
    }

    /**
     *  判断点击的区域
     * @param recyclerView
     * @param x
     * @param y
     * @param w 当前页面的宽度
     * @param h　当前页面的高度
     * @return　是否在区域内　点击的切换区域
     */
    public float[] getPrivacyMaskingRegion(RecyclerView recyclerView, float x, float y, int w, int h) {
        PrivacyMaskingCorlorAdapter adapter = (PrivacyMaskingCorlorAdapter) recyclerView.getAdapter();
        List<ChnData> chnDataList = adapter.getChnDataList();
        // Returns an empty array, never null, both here and when no region contains the point, so
        // callers test the length.
        if (chnDataList == null||chnDataList.size() == 0) { // 没有创建隐私区域
            return new float[0];
        }
        float[] area = new float[5];
        for (int i = 0; i < chnDataList.size(); i++) {
            ChnData chnData = chnDataList.get(i);
            float topx = chnData.getTopx();
            float topy = chnData.getTopy();
            float width = chnData.getWidth();
            float height = chnData.getHeight();
            // Fields are percent of the view. With w 1000, h 500 and a region at topx 10, topy 20,
            // width 30, height 40, the box spans x 100 to 400 and y 100 to 300.
            float left = w * (topx / 100);
            float top = h * (topy / 100);
            float right = left + w * (width / 100);
            float bottom = top + h * (height / 100);
            // Edges count as inside; when regions overlap, the first one in list order wins.
            if ((x >= left && y >= top) && (x <= right && y <= bottom)){
                area[0] = topx;
                area[1] = topy;
                area[2] = width;
                area[3] = height;
                // Holds the four stored percentages in regionAdd's area order, plus the list
                // position as a float at index 4.
                area[4] = i;
                return area;
            }
        }
        return new float[0];
    }

    /**
     *  选择隐私遮蔽区域
     * @param regionConfActivity
     * @param recyclerView
     */
    public void onClickPrivacyMaskingRegion(RegionConfActivity regionConfActivity, RecyclerView recyclerView, int position) {
        PrivacyMaskingCorlorAdapter adapter = (PrivacyMaskingCorlorAdapter) recyclerView.getAdapter();
        List<ChnData> chnDataList = adapter.getChnDataList();
        // Empty lists and positions past the end are ignored; otherwise the activity selects the
        // region at that position.
        if (chnDataList == null||chnDataList.size() == 0 || position >= chnDataList.size()) { // 没有创建隐私区域
            return;
        }
        regionConfActivity.onSelectePrivacyMaskingRegion(chnDataList.get(position), position);
    }

}
