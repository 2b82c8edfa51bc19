/*
 * Edits camera regions for one channel in one of two modes picked by the isMoveAlarm intent extra:
 * a cell grid for motion alarms, whose result is handed back to the caller, or privacy-masking
 * rectangles drawn on a RetCorlorView and saved through the presenter. onCreate finds the views,
 * builds the region-picker dialog, reads the intent and passes views to RegionConfActivityPre,
 * which does the data work. Callbacks from the rectangle view and the region list come back
 * through the listener interfaces. Name, colour and enable edits all end in regionSave, which runs
 * directly, after an 800 ms debounce or on a pool thread. Video starts in onResume and stops in
 * onPause and onDestroy.
 */
package com.in05.link.CCTV.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.PrivacyMaskingCorlorAdapter;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.DeviceInfo;
import com.in05.link.CCTV.bean.Region.ChnData;
import com.in05.link.CCTV.bean.VideoGridViewBean;
import com.in05.link.CCTV.mvp.presenter.RegionConfActivityPre;
import com.in05.link.CCTV.mvp.view.RegionConfInterfase;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.videoWindowMannager.LiveVideoManager;
import com.in05.link.CCTV.view.PandaGridViewPager;
import com.in05.link.CCTV.view.RetCorlorView;
import com.in05.link.CCTV.view.VideoGridView;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view, the rectangle view's listener, the region list's selection
 * listener and the single click handler for every button.
 */
public class RegionConfActivity extends AppCompatActivity implements RegionConfInterfase, RetCorlorView.PrivacyMaskingRegionListener, PrivacyMaskingCorlorAdapter.SelectPrivacyMaskingRegionListener, View.OnClickListener {

    private TextView region_conf_title, region_privacy_masking_text_step, region_privacy_masking_text_layout_one, region_privacy_masking_text_layout_two;
    private TextView region_privacy_masking_select_name, region_privacy_masking_select_corlor, region_privacy_masking_select_enable;
    private TextView region_cinf_clear;
    private ImageView region_cinf_back;
    private PandaGridViewPager region_cinf_view;
    private ArrayAdapter<VideoGridViewBean> viewBeanArrayAdapter = null;
    private RegionConfActivityPre regionConfActivityPre;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private List<DeviceInfo> deviceInfoList;
    private VideoGridView region_cinf_vgv;
    private LinearLayout region_privacy_masking_setting_layout, region_privacy_masking_text_step_layout;
    private TextView region_privacy_masking_select_bt;
    private EditText region_privacy_masking_select_name_et;
    private RetCorlorView region_privacy_masking_corlor;
    private LinearLayout region_corlor_list;
    private Switch region_privacy_masking_select_enable_switch;
    private Button region_delete;
    private Dialog dialog;
    private RecyclerView privacy_masking_corlor_list;
    /**
     * Index-to-colour table handed to the presenter's initColourList, selectColour and regionSave,
     * so all three share one mapping.
     */
    private HashMap<Integer, String> colourList = new HashMap<>();
    private TextView privacy_masking_title;
    private RelativeLayout region_privacy_masking_select_layout;
    /**
     * Flag flipped by changeShowColourListSelecteState; a call that finds it true clears it and
     * saves.
     */
    private boolean isShowColourList = false;
    /**
     * Index of the masking region being edited; it starts at 0 and is sent to regionDelete and
     * regionSave.
     */
    private int selectePosition = 0;
    /**
     * Colour index: -1 until a colour is picked or matched, then 0 to 8, following the colour
     * buttons from black to white in onClick.
     */
    private int selecteColourPosition = -1;
    /**
     * Gates the name field's text watcher so that setText calls made by code do not schedule a
     * save; it turns true only when the user taps the field.
     */
    private boolean isShowKeyboard = false;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * Mode switch read in initData, defaulting to true (motion alarm), and consulted by
     * setLanguage, onClick and finishActivity.
     */
    private boolean isMoveAlarm;
    private TextView region_privacy_masking_select_num;
    /**
     * Channel number from the intent, defaulting to 1, passed to every add, delete and save call.
     */
    private int channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_conf);
        // The presenter is built before any view exists, so it takes views as arguments on each
        // call instead of holding them.
        regionConfActivityPre = new RegionConfActivityPre(this, this);
        initView();
        // Must come before initData, because it creates privacy_masking_corlor_list, which
        // initData and every later presenter call use as the region data holder.
        initPrivacyMaskingDialog();
        initData();
        initViewListener();
        // Runs last because it reads isMoveAlarm, which is only set inside initData.
        setLanguage();
    }

    private void setLanguage() {
        // The same top-right button clears the grid in alarm mode and adds a region in masking
        // mode (see onClick), so its label follows the mode.
        if (isMoveAlarm){
            region_conf_title.setText(UIUtils.getString(R.string.TK_AlarmMove));
            region_cinf_clear.setText(UIUtils.getString(R.string.TK_Clear));
        }else {
            region_conf_title.setText(UIUtils.getString(R.string.TK_PrivacyMasking));
            region_cinf_clear.setText(UIUtils.getString(R.string.TK_Add));
        }

        region_privacy_masking_select_name.setText(UIUtils.getString(R.string.TK_Name));
        region_privacy_masking_select_corlor.setText(UIUtils.getString(R.string.TK_Colour));
        region_privacy_masking_select_enable.setText(UIUtils.getString(R.string.TK_Enable));
        region_privacy_masking_select_bt.setText(UIUtils.getString(R.string.TK_Region));
        region_delete.setText(UIUtils.getString(R.string.TK_DeleteRegion));
        region_privacy_masking_text_step.setText(UIUtils.getString(R.string.TK_AddStep) + ":");
        region_privacy_masking_text_layout_one.setText(UIUtils.getString(R.string.TK_PrivacyMaskingStepOne));
        region_privacy_masking_text_layout_two.setText(UIUtils.getString(R.string.TK_PrivacyMaskingStepTwo));
    }

    private void initViewListener() {
        region_cinf_back.setOnClickListener(this);
        region_cinf_clear.setOnClickListener(this);
        region_privacy_masking_select_layout.setOnClickListener(this);
        region_delete.setOnClickListener(this);
        // Each child of the colour row gets this activity as its listener; onClick tells them
        // apart by id (region_black through region_white).
        int childCount = region_corlor_list.getChildCount();
        for (int i = 0; i < childCount; i++) {
            region_corlor_list.getChildAt(i).setOnClickListener(this);
        }
        region_privacy_masking_select_enable_switch.setOnClickListener(this);
        region_privacy_masking_select_name_et.setOnClickListener(this);
        region_privacy_masking_select_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounces typing: each change cancels the pending runnable and reposts it, so
                // regionSave runs 800 ms after the last keystroke. For example, keys at t and
                // t+200 ms give a single save at t+1000 ms.
                if (isShowKeyboard) {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 800);
                }
            }
        });
    }

    private void initData() {
        // The device list arrives as a JSON string and is parsed with Gson into a List<DeviceInfo>
        // through a TypeToken.
        String deviceInfo = getIntent().getStringExtra("deviceInfo");
        isMoveAlarm = getIntent().getBooleanExtra("isMoveAlarm", true);
        channelId = getIntent().getIntExtra("channelId", 1);
        deviceInfoList = CommUtils.getInstant().getGson().fromJson(deviceInfo, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        regionConfActivityPre.initDeviceData(mAdapter, deviceInfoList, region_cinf_view, this);
        if (isMoveAlarm) {
            region_cinf_vgv.setVisibility(View.VISIBLE);
            region_privacy_masking_setting_layout.setVisibility(View.GONE);
            region_privacy_masking_corlor.setVisibility(View.GONE);
            region_privacy_masking_text_step_layout.setVisibility(View.GONE);
            String areadata = getIntent().getStringExtra("areadata");
            // The grid defaults to 22 columns by 18 rows; its size is set on the view before the
            // presenter loads areadata into it.
            int widthnum = getIntent().getIntExtra("widthnum", 22);
            int highnum = getIntent().getIntExtra("highnum", 18);
            region_cinf_vgv.setColCount(widthnum);
            region_cinf_vgv.setRowCount(highnum);
            regionConfActivityPre.initMoveAlarmRegionConfData(region_cinf_vgv, viewBeanArrayAdapter, areadata, widthnum, highnum, this);
        } else {
            // Masking mode hides the grid and shows the rectangle editor; the step-instruction
            // layout keeps its layout-file visibility here.
            region_cinf_vgv.setVisibility(View.GONE);
            region_privacy_masking_corlor.setVisibility(View.VISIBLE);
            region_privacy_masking_setting_layout.setVisibility(View.VISIBLE);
            // The raw privacyMasking extra is passed on unparsed; the presenter turns it into list
            // data.
            String privacyMasking = getIntent().getStringExtra("privacyMasking");
            //初始化隐私遮挡数据
            regionConfActivityPre.initPrivacyMaskingData(privacy_masking_corlor_list, region_privacy_masking_select_num, region_privacy_masking_select_name_et, region_privacy_masking_setting_layout, this, privacyMasking);
            //初始化颜色列表选择
            regionConfActivityPre.initColourList(region_corlor_list, privacy_masking_corlor_list, colourList);
            //初始化switch
            regionConfActivityPre.initSwitch(region_privacy_masking_select_enable_switch, privacy_masking_corlor_list, 0);
        }
    }

    private void initView() {
        region_conf_title = (TextView) findViewById(R.id.region_conf_title);
        region_privacy_masking_select_name = (TextView) findViewById(R.id.region_privacy_masking_select_name);
        region_privacy_masking_select_corlor = (TextView) findViewById(R.id.region_privacy_masking_select_corlor);
        region_privacy_masking_select_enable = (TextView) findViewById(R.id.region_privacy_masking_select_enable);
        region_cinf_clear = (TextView) findViewById(R.id.region_cinf_clear);
        region_cinf_back = (ImageView) findViewById(R.id.region_cinf_back);
        region_cinf_view = (PandaGridViewPager) findViewById(R.id.region_cinf_view);
        region_cinf_vgv = (VideoGridView) findViewById(R.id.region_cinf_vgv);
        region_privacy_masking_setting_layout = findViewById(R.id.region_privacy_masking_setting_layout);
        region_privacy_masking_select_bt = (TextView) findViewById(R.id.region_privacy_masking_select_bt);
        region_privacy_masking_select_name_et = (EditText) findViewById(R.id.region_privacy_masking_select_name_et);
        region_privacy_masking_corlor = (RetCorlorView) findViewById(R.id.region_privacy_masking_corlor);
        region_privacy_masking_corlor.setPrivacyMaskingRegionListener(this);
        region_corlor_list = (LinearLayout) findViewById(R.id.region_corlor_list);
        region_privacy_masking_select_enable_switch = (Switch) findViewById(R.id.region_privacy_masking_select_enable_switch);
        region_delete = (Button) findViewById(R.id.region_delete);
        region_privacy_masking_select_num = findViewById(R.id.region_privacy_masking_select_num);
        region_privacy_masking_select_layout = findViewById(R.id.region_privacy_masking_select_layout);
        region_privacy_masking_text_step_layout = findViewById(R.id.region_privacy_masking_text_step_layout);
        region_privacy_masking_text_step = findViewById(R.id.region_privacy_masking_text_step);
        region_privacy_masking_text_layout_one = findViewById(R.id.region_privacy_masking_text_layout_one);
        region_privacy_masking_text_layout_two = findViewById(R.id.region_privacy_masking_text_layout_two);
    }

    /**
     * The dialog holds the RecyclerView of existing regions and opens from
     * region_privacy_masking_select_layout; picking an item arrives in
     * onSelectePrivacyMaskingRegion.
     */
    private void initPrivacyMaskingDialog() {
        View view = getLayoutInflater().inflate(R.layout.privacy_masking_corlor, null);
        dialog = new Dialog(this, R.style.fishDialogStyle);
        privacy_masking_corlor_list = (RecyclerView) view.findViewById(R.id.privacy_masking_corlor_list);
        privacy_masking_title = view.findViewById(R.id.privacy_masking_title);
        privacy_masking_title.setText(UIUtils.getString(R.string.TK_Region));
        dialog.setContentView(view);
        verticalScreenPrivacyMasking();//竖屏
        dialog.setCancelable(true);
    }

    /**
     * 竖屏
     */
    private void verticalScreenPrivacyMasking() {
        // Pins the dialog to the bottom of the screen, 250 dp tall.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // The width is the shorter side of the display, so the dialog keeps portrait width in
        // landscape: a 1920x1080 display gives 1080.
        attributes.width = width > height ? height : width;
        attributes.height = UIUtils.dip2px(250);
        window.setAttributes(attributes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player restarts on every resume, paired with stopVideo in onPause.
        regionConfActivityPre.initPlayer(deviceInfoList, region_cinf_view, this);
        CommUtils.getInstant().setInbackGround(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        regionConfActivityPre.stopVideo(region_cinf_view);
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: release the live windows, stop video, close the native devices, then
        // finishActivity, which also sets the alarm-mode result.
        MyApplication.isStartActivity = false;
        LiveVideoManager.getInstance().release();
        regionConfActivityPre.stopVideo(region_cinf_view);
        //关闭所有Sdk设备
        closeAllDevice();
        finishActivity();

        // Pending debounce callbacks are removed before the handler is nulled, so the delayed
        // runnable cannot reach a null mHandler.
        mHandler.removeCallbacks(mRunnable);
        mHandler = null;
        dialog.dismiss();
    }

    /**
     * Only alarm mode returns data: result code 10 with the grid's region string under "areadata".
     * Masking mode just finishes, because its changes are saved as they are made.
     */
    private void finishActivity(){
        if (isMoveAlarm) {
            String region = region_cinf_vgv.getRegion();
            Intent intent = new Intent();
            intent.putExtra("areadata", region);
            RegionConfActivity.this.setResult(10, intent);
        }
        RegionConfActivity.this.finish();
    }

    @Override
    public float[] getPrivacyMaskingRegion(float x, float y, int width, int height) {
        // Passes the touch point and view size to the presenter, which computes the rectangle
        // against the list's current data.
        return regionConfActivityPre.getPrivacyMaskingRegion(privacy_masking_corlor_list, x, y, width, height);
    }

    @Override
    public void onClickPrivacyMaskingRegion(int position) {
        // The list position is 0-based and the label is 1-based: position 2 shows "3".
        region_privacy_masking_select_num.setText((position + 1) + "");
        regionConfActivityPre.onClickPrivacyMaskingRegion(this, privacy_masking_corlor_list, position);
    }

    @Override
    public void onSelectePrivacyMaskingRegion(ChnData chnData, int selectePosition) {
        // A null item or position -1 means nothing is selected; the else branch blanks the form,
        // hides every colour option and the settings panel.
        if (chnData != null && selectePosition != -1) {
            dialog.dismiss();
            // Cleared before setText below so that filling the name does not start a debounced
            // save.
            isShowKeyboard = false;
            this.selectePosition = selectePosition;
            regionConfActivityPre.initSwitch(region_privacy_masking_select_enable_switch, privacy_masking_corlor_list, selectePosition);
            isShowColourList = false;
            // Builds a lowercase #rrggbb string from the channel components, e.g. red 255, green
            // 128, blue 0 gives "#ff8000". selectColour matches it against colourList to recover
            // the button index.
            String colour = String.format("#%02x%02x%02x", chnData.getRed(), chnData.getGreen(), chnData.getBlue());
            selecteColourPosition = regionConfActivityPre.selectColour(region_corlor_list, colourList, colour);
            region_privacy_masking_select_name_et.setText(chnData.getName());
            // Redraws the stored rectangle on the video so that it matches the selected entry.
            region_privacy_masking_corlor.setPrivacyMaskingRegion(chnData.getTopx(), chnData.getTopy(), chnData.getWidth(), chnData.getHeight());
            region_privacy_masking_select_num.setText((selectePosition + 1) + "");
            region_privacy_masking_setting_layout.setVisibility(View.VISIBLE);
        } else {
            region_privacy_masking_select_enable_switch.setChecked(false);
            region_privacy_masking_select_num.setText("");
            region_privacy_masking_select_name_et.setText("");
            region_privacy_masking_corlor.setPrivacyMaskingRegion(0, 0, 0, 0);
            int childCount = region_corlor_list.getChildCount();
            for (int i = 0; i < childCount; i++) {
                region_corlor_list.getChildAt(i).setVisibility(View.GONE);
            }
            region_privacy_masking_setting_layout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.region_cinf_back://取消
                finishActivity();
                break;
            case R.id.region_cinf_clear:
                if (isMoveAlarm) {
                    region_cinf_vgv.clearRegion();
                } else {
                    float[] rectF = region_privacy_masking_corlor.getRectF();
                    // An all-zero rectangle means nothing was drawn yet, so the user is asked to
                    // draw one instead of adding an empty region.
                    if (rectF != null && (rectF[0] != 0.0 || rectF[1] != 0.0 || rectF[2] != 0.0 || rectF[3] != 0.0)) {
                        int nRet = regionConfActivityPre.regionAdd(this, privacy_masking_corlor_list, rectF, channelId);
                        // The presenter reports failure as -1; other return values show nothing.
                        if (nRet == -1) {
                            Toast.makeText(this, UIUtils.getString(R.string.TK_AddFail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, UIUtils.getString(R.string.TK_PleaseSetVideoParameters), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.region_privacy_masking_select_layout:
                dialog.show();
                break;

            case R.id.region_delete://删除
                // Deletes the entry at selectePosition, which stays at its last value (0 at start)
                // until another region is picked.
                int nRet = regionConfActivityPre.regionDelete(this, privacy_masking_corlor_list, selectePosition, channelId);
                if (nRet == -1) {
                    Toast.makeText(this, UIUtils.getString(R.string.TK_DeleteFail), Toast.LENGTH_SHORT).show();
                }
                break;

            // Colour buttons record their index and let the presenter update the row; the current
            // isShowColourList is passed along, and the presenter's
            // changeShowColourListSelecteState callback flips it.
            case R.id.region_black:
                selecteColourPosition = 0;
                regionConfActivityPre.siShowColourList(region_corlor_list, 0, isShowColourList);
                break;
            case R.id.region_red:
                selecteColourPosition = 1;
                regionConfActivityPre.siShowColourList(region_corlor_list, 1, isShowColourList);
                break;
            case R.id.region_orange:
                selecteColourPosition = 2;
                regionConfActivityPre.siShowColourList(region_corlor_list, 2, isShowColourList);
                break;
            case R.id.region_yellow:
                selecteColourPosition = 3;
                regionConfActivityPre.siShowColourList(region_corlor_list, 3, isShowColourList);
                break;
            case R.id.region_green:
                selecteColourPosition = 4;
                regionConfActivityPre.siShowColourList(region_corlor_list, 4, isShowColourList);
                break;
            case R.id.region_qing:
                selecteColourPosition = 5;
                regionConfActivityPre.siShowColourList(region_corlor_list, 5, isShowColourList);
                break;
            case R.id.region_blue:
                selecteColourPosition = 6;
                regionConfActivityPre.siShowColourList(region_corlor_list, 6, isShowColourList);
                break;
            case R.id.region_purple:
                selecteColourPosition = 7;
                regionConfActivityPre.siShowColourList(region_corlor_list, 7, isShowColourList);
                break;
            case R.id.region_white:
                selecteColourPosition = 8;
                regionConfActivityPre.siShowColourList(region_corlor_list, 8, isShowColourList);
                break;

            // Toggling Enable saves the whole form at once on the UI thread.
            case R.id.region_privacy_masking_select_enable_switch://Enable点击
                regionSave();
                break;
            case R.id.region_privacy_masking_select_name_et:
                // Arms the text watcher; regionSave and a new selection disarm it again.
                isShowKeyboard = true;
                break;
            default:
                break;
        }
    }

    /**
     * Implemented in a native library; called once from onDestroy.
     */
    public native void closeAllDevice();

    /**
     * Kept as a field so the Runnable inside regionSave can read it; each save overwrites it.
     */
    private int nRet;

    /**
     * Can run on the UI thread (switch, handler) or on a pool thread
     * (changeShowColourListSelecteState), so the failure toast is posted with runOnUiThread.
     */
    private void regionSave() {
        // Stops further text changes from autosaving until the user taps the name field again.
        isShowKeyboard = false;
        String name = region_privacy_masking_select_name_et.getText().toString();
        boolean isChecked = region_privacy_masking_select_enable_switch.isChecked();
        //是否开启隐私遮蔽
        nRet = regionConfActivityPre.regionSave(this, privacy_masking_corlor_list, region_corlor_list, colourList, selectePosition, name, isChecked, selecteColourPosition, channelId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nRet == -1) {
                    Toast.makeText(RegionConfActivity.this, UIUtils.getString(R.string.TK_ModifyFail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Two calls make one save: the first only sets the flag, the second clears it and runs
     * regionSave on a pool thread.
     */
    @Override
    public void changeShowColourListSelecteState() {
        if (isShowColourList) {
            isShowColourList = false;
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    regionSave();
                }
            });
        } else {
            isShowColourList = true;
        }
    }

    /**
     * Created with no Looper argument during field initialization, so it binds to the creating
     * thread's looper; what 0 triggers the save.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    regionSave();

                    break;
            }
        }
    };
    /**
     * Posted with a delay by the text watcher; it sends message 0 to the handler instead of saving
     * directly.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };

}
