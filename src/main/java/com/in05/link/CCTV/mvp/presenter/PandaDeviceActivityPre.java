/*
 * Presenter for a paged grid of video windows showing one or two devices. It sets the grid's
 * columns from the device list, starts each window's player, and then opens or stops windows as
 * pages change, stops them all, or closes them and clears the shared cache and activity
 * registration on exit. It also draws page dots, sends status events to the window whose device
 * and channel match, and drags a floating view that stays inside the window and snaps to the
 * nearer side. Alarm output counts are read on a pool thread and passed back through the view
 * callback. Windows are always addressed by their child index in the grid.
 */
package com.in05.link.CCTV.mvp.presenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.ActivityManager.PandaDeviceActivityManager;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.EventInfo;
import com.in05.link.CCTV.factory.PandaDeviceFragmentFactory;
import com.in05.link.CCTV.mvp.view.PandaDeviceActivityInterface;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.view.PandaGridViewPager;
import com.in05.link.CCTV.view.PandaVideoWindow;

import java.util.List;

public class PandaDeviceActivityPre {

    /**
     * Created once in the constructor and used only by getAlarmOutNum to run work off the calling
     * thread.
     */
    private ThreadPoolProxy createNormalPoolProxy;
    //界面回调
    private PandaDeviceActivityInterface mPandaDeviceActivityInterface;

    public PandaDeviceActivityPre(Context mContext, PandaDeviceActivityInterface mPandaDeviceActivityInterface) {
        createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
        this.mPandaDeviceActivityInterface = mPandaDeviceActivityInterface;
    }

    /**
     *  执行点移动
     * @param linearLayout  放置点view的布局
     * @param mContext      上下文
     * @param index         视频播放viewPager的当前页面
     * @param dataSize      第二页时决定聚焦的点（0：第二个点；1：第三个点）
     * @param dataList      设备数据集
     */
    public void setPointNum(LinearLayout linearLayout, Context mContext, int index, int dataSize, List<DeviceInfo> dataList) {
        // 判断页面，动态添加点
        int pointNum = 0;
        // With two devices the layout is not cleared, so once three dots exist later calls only
        // recolour them. Any other size clears the layout and adds one focused dot.
        if (dataList.size() == 2) {
            pointNum = 3;
        } else {
            pointNum = 1;
            linearLayout.removeAllViews();
        }
        for (int j = 0; j < pointNum; j++) {
            // Before three dots exist, each pass adds one dot. On an empty layout with two
            // devices, pass 0 adds a focused dot and passes 1 and 2 add unfocused ones. After that
            // every pass only recolours, for example index 2 with dataSize 1 gives unfocused,
            // unfocused, focused.
            if (linearLayout.getChildCount() == 3) {
                int childCount = linearLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    linearLayout.getChildAt(i).setBackgroundResource(R.mipmap.livepreview_unfocused);
                    //第一页,聚焦第一个点
                    if (index == 1 && i == 0) {
                        linearLayout.getChildAt(i).setBackgroundResource(R.mipmap.livepreview_focused);
                    } else if (index == 2) {
                        if (dataSize == 0 && i == 1) {
                            linearLayout.getChildAt(i).setBackgroundResource(R.mipmap.livepreview_focused);
                        } else if (dataSize == 1 && i == 2) {
                            linearLayout.getChildAt(i).setBackgroundResource(R.mipmap.livepreview_focused);
                        }
                    }
                }
            } else {
                //设置灯的样式
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 10-pixel left margin spaces the dots apart.
                layoutParams.setMargins(10, 0, 0, 0);
                ImageView point = new ImageView(mContext);
                // 添加布局参数
                point.setLayoutParams(layoutParams);
                // 添加到界面上
                linearLayout.addView(point);
                if (j == 0) {
                    // 默认第一个点的样式
                    point.setBackgroundResource(R.mipmap.livepreview_focused);
                } else {
                    // 默认非第一个点的样式
                    point.setBackgroundResource(R.mipmap.livepreview_unfocused);
                }
            }
        }
    }

    /**
     *  初始化视频播放窗口
     * @param pandaGridView  PandaGridView 视频播放窗口
     * @param dataList       当前页面的数据集
     */
    public void initVideoPlayWindow(PandaGridViewPager pandaGridView, List<DeviceInfo> dataList) {
        // Two devices sit side by side in one row on one page. Any other count gets a single
        // column.
        if(dataList.size() == 2){
            pandaGridView.setColCount(2);
        }else {
            pandaGridView.setColCount(1);
        }
        pandaGridView.setRowCount(1);
        pandaGridView.setPageCount(1);

        // The child width is used for both the padding and the height. With two devices and a
        // width of 600, each window gets 100 px of padding at the top and at the bottom.
        int height = pandaGridView.getViewChildWidth();

        for (int j = 0; j < dataList.size(); j++) {

            PandaVideoWindow pandaVideoWindow = (PandaVideoWindow) pandaGridView.getChildAt(j);
            if(dataList.size() == 2){
                pandaVideoWindow.setPadding(0, (height)/6, 0, (height)/6);
            }


            DeviceInfo deviceInfo = dataList.get(j);
            // A null entry returns from the whole method, so devices after it are neither
            // initialised nor opened.
            if (deviceInfo == null) return;

            // Every channel of the device is registered in the same window. The open loop checks
            // the window's status on each pass and calls openVideo only while it is INITED or
            // STOPED.
            int channels_size = deviceInfo.getChannels().size();
            //初始化播放器
            for (int i = 0; i < channels_size; i++) {
                pandaVideoWindow.initPlayer(deviceInfo, deviceInfo.getChannels().get(i));
            }
            //打开视频
            for (int i = 0; i < channels_size; i++) {
                if (pandaVideoWindow != null && (pandaVideoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_INITED || pandaVideoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_STOPED)) {
                    pandaVideoWindow.openVideo();
                }
            }
        }
    }

    /**
     *  打开视频
     * @param pageSize          打开的视频页面
     * @param pandaGridView     PandaGridView 视频播放窗口
     */
    public void openVideo(int pageSize,PandaGridViewPager pandaGridView){
        // 切换页面时
        int pageCount = pandaGridView.getPageCount();
        // With two pages, pageSize is used as a child index. That window is opened if it is
        // stopped or initialised, and every other open window is stopped, so at most the chosen
        // one keeps streaming. Page counts other than 1 or 2 change nothing.
        if (pageCount == 2) {
            int childCount = pandaGridView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                PandaVideoWindow pandaVideoWindow = (PandaVideoWindow) pandaGridView.getChildAt(i);
                if (i == pageSize) {
                    if (pandaVideoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_STOPED || pandaVideoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_INITED) {
                        pandaVideoWindow.openVideo();
                    }
                } else {
                    if (pandaVideoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_OPENED) {
                        pandaVideoWindow.stopVideo();
                    }
                }
            }
        } else if (pageCount == 1) {
            int childCount = pandaGridView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                PandaVideoWindow pandaVideoWindow = (PandaVideoWindow) pandaGridView.getChildAt(i);
                if (pandaVideoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_STOPED || pandaVideoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_INITED) {
                    pandaVideoWindow.openVideo();
                }
            }
        }
    }

    /**
     * 停止视频，停止播放流
     */
    public void stopVideo(PandaGridViewPager pandaGridView) {
        int childCount = pandaGridView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PandaVideoWindow pandaVideoWindow = (PandaVideoWindow) pandaGridView.getChildAt(i);
            // Only windows in OPENED status are stopped. Windows in any other state are left as
            // they are.
            if (pandaVideoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_OPENED) {
                pandaVideoWindow.stopVideo();
            }
        }
    }

    /**
     * 页面退出时，在stopVideo的基础上关闭Video，销毁前清理所有缓存
     */
    public void closeAllVideo(PandaGridViewPager pandaGridView) {
        int childCount = pandaGridView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PandaVideoWindow pandaVideoWindow = (PandaVideoWindow) pandaGridView.getChildAt(i);
            // Unlike stopVideo, this stops every window whatever its status. It then resets the
            // start flag, empties the shared fragment cache and removes the activity registration.
            pandaVideoWindow.stopVideo();
        }
        MyApplication.isStartActivity = false;
        PandaDeviceFragmentFactory.mCacheFramgents.clear();
        PandaDeviceActivityManager.getInstance().deletePandaDeviceActivity();
    }

    /**
     *  将事件分发到对应的视频播放窗口进行处理
     * @param pandaGridView     PandaGridView 视频播放窗口
     * @param eventInfo         事件信息
     */
    public void eventToPandaVideoWindow(PandaGridViewPager pandaGridView,EventInfo eventInfo) {
        int childCount = pandaGridView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PandaVideoWindow pandaVideoWindow = (PandaVideoWindow) pandaGridView.getChildAt(i);
            String deviceId = pandaVideoWindow.getDeviceId();
            int channelId = pandaVideoWindow.getChannelId();

            // Both device id and channel must match, and every matching window gets the event. The
            // window's device id must be non-null for equals to be called.
            if (deviceId.equals(eventInfo.getDeviceID()) && channelId == eventInfo.getChannelID()) {
                pandaVideoWindow.ChangeVideoStatus(eventInfo);
            }
        }
    }

    /**
     * Recorded on ACTION_DOWN and read by the MOVE and UP events of the same gesture.
     */
    private float downX;
    private float downY;
    private float downViewX;

    /**
     * 移动悬浮窗口，并控制悬浮窗口显示在窗口不同的位置
     *
     * @param view               要移动的view
     * @param event              touch的事件类型
     * @param windowWidth        窗口宽度
     * @param windowHeight       窗口高度
     */
    public boolean viewOnTouch(View view, MotionEvent event, int windowWidth, int windowHeight) {
        // Actions other than DOWN, MOVE and UP fall through to return false.
        int actionMasked = event.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:

                downX = event.getX();
                downY = event.getY();
                downViewX = view.getX();

                return true;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                float tranX = view.getX();
                float tranY = view.getY();

                // getX and getY are relative to the view, which moves with the finger, so the
                // delta is the finger's offset from where it first touched inside the view. For
                // example, touching at x=20 and moving to x=35 shifts the view 15 px right.
                float deltaX = currentX - downX;
                float deltaY = currentY - downY;

                tranX = tranX + deltaX;
                tranY = tranY + deltaY;

                //获取小窗口view的宽高大小
                int width = view.getWidth();
                int height = view.getHeight();

                //下面就是对view的坐标做一些域值判断，保证拖动的时候不会越过父容器
                if (tranX + width > windowWidth) {
                    // Clamps the view to the right edge. With windowWidth 1080 and width 300, a
                    // target x of 900 would overflow, so x becomes 780.
                    view.setX(windowWidth - width);
                } else if (tranX <= 0) {
                    view.setX(0);
                } else {
                    view.setX(tranX);
                }

                // The same clamping is applied vertically, keeping the view between 0 and
                // windowHeight minus its height.
                if (tranY + height > windowHeight) {
                    view.setY(windowHeight - height);
                } else if (tranY <= 0) {
                    view.setY(0);
                } else {
                    view.setY(tranY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float currentViewX = view.getX();
                // The view snaps to whichever side its left edge is nearer. With windowWidth 1080,
                // x=600 exceeds 540, so the view moves to 1080 minus its width. Otherwise it moves
                // to 0.
                if (view.getX() > windowWidth / 2) {
                    view.setX(windowWidth - view.getWidth());
                } else {
                    view.setX(0);
                }
                //按下时view的位置未变化则视为点击，通知界面
                if (downViewX == currentViewX) {
                    mPandaDeviceActivityInterface.setIsPauseRefresh();
                    return false;
                } else {
                    return true;
                }

        }
        return false;
    }

    /**
     * 视频放大显示码流调节
     */
    public void setQuality(PandaGridViewPager pandaGridView, String deviceId, int channelId, int quality_level){
        // Only the first child window gets the quality change.
        PandaVideoWindow videoWindow = (PandaVideoWindow)pandaGridView.getChildAt(0);
        videoWindow.setQuality(deviceId,channelId,quality_level);
    }


    public void getAlarmOutNum(PandaGridViewPager panda_scroll_view) {

        // The alarm count is read, and updateAlarmIOUI is called, on the pool thread rather than
        // the main thread.
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                //获取告警输出数量
                PandaVideoWindow videoWindow = (PandaVideoWindow)panda_scroll_view.getChildAt(0);
                int alarm_out_num = videoWindow.getDeviceAlarmNum();
                mPandaDeviceActivityInterface.updateAlarmIOUI(alarm_out_num);
            }
        });
    }
}
