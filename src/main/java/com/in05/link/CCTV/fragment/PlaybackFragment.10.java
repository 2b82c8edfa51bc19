/*
 * Drives a multi-window video playback screen: each toolbar action fetches the child window at
 * mSelecteWindowID from the grid pager, checks its state, delegates the work to
 * PlaybackFragmentPre and then updates the matching icons on both the portrait toolbar and the
 * full-screen toolbar. Boolean fields hold the toggle state between clicks, and the handlers
 * affect each other: pausing stops recording, while pausing, resuming and changing quality all
 * close audio first. An OrientationEventListener turns sensor angles into portrait or landscape
 * layout switches. hideBottomUIMenu and showBottomUIMenu hide and restore the system bars for
 * full-screen use.
 */
package com.in05.link.CCTV.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.adapter.CloudVideoRecyclerViewAdapter;
import com.in05.link.CCTV.calendar.listeners.OnCalendarRangeChooseListener;
import com.in05.link.CCTV.manager.MediaPlayerManager;
import com.in05.link.CCTV.mvp.presenter.PlaybackFragmentPre;
import com.in05.link.CCTV.mvp.view.PlaybackFragmentInterface;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.VideoPlaybackWindow;
import com.in05.link.CCTV.view.phasedseekbar.PhasedListener;
import java.util.Calendar;

/**
 * Acts as the view side of PlaybackFragmentPre through PlaybackFragmentInterface, and registers
 * itself as the listener for the panel, calendar, radio-group, pager and adapter callbacks it
 * implements.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener, CloudVideoRecyclerViewAdapter.CloudVideoListItemListener {
    /**
     * Quality codes passed to setVideoQuality; showStreamType compares getVideoQuality against the
     * same values, 1 for HD and 2 for fluency.
     */
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;
    /**
     * Views bound by ButterKnife, so they are null until binding has run. Most controls exist
     * twice, once in the portrait toolbar and once in the full-screen toolbar, and every state
     * change updates both copies.
     */
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_record)
    ImageView playback_record;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_qualityHD)
    TextView playback_qualityHD;
    @BindView(R.id.playback_qualityFluency)
    TextView playback_qualityFluency;
    @BindView(R.id.playback_qualityMobile)
    TextView playback_qualityMobile;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;
    /**
     * The full-screen record and quality controls are bound to live_full_ ids even though the
     * fields are named playback_full_.
     */
    @BindView(R.id.live_full_record)
    ImageView playback_full_record;
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;

    private PlaybackFragmentPre mPlaybackFragmentPre;
    /**
     * Index into mGridViewPager's children; every toolbar action acts only on the window at this
     * position.
     */
    private int mSelecteWindowID = 0;// 当前选中的窗口
    private boolean ShowScreenLayout = false;// 显示分屏布局
    private boolean isClickStream = false;// 是否选择了码流按钮
    private boolean isAudioOpen = false; // 是否开启了音频
    private boolean isPause = false;//是否暂停了视频
    private boolean isRecord = false;// 是否正在录制
    private boolean isClickFullScreen = false; //是否点击了全屏
    public boolean mIsLand = false;//是否横屏
    /**
     * mClickLand and mClickPort are only read and set to true by the orientation listener, where
     * they decide whether a sensor reading may override a full-screen click.
     */
    private boolean mClickLand = true;
    private boolean mClickPort = true;
    private boolean isOpenFish = false; //是否打开鱼眼模式
    /**
     * Gates every presenter call for recording, quality change and capture. When it is false, the
     * icons and flags still toggle, but the quality setters and capture keep ret at -1.
     */
    private boolean isOK = true;
    private boolean isShowPanorama = false; //是否是全景模式
    private OrientationEventListener mOrientationListener;
    /**
     * Passed unchanged to setVideoQuality with every quality change.
     */
    private Calendar mNormalCalendar;
    /**
     * Cached so that later messages reuse one Toast instead of creating a new one each time.
     */
    private Toast toast;
    private MediaPlayerManager mediaPlayerManager;

    /**
     * 开启码流控制模块
     */
    public void streamModule() {
        // getChildAt returns null when the index has no child, which the guard below handles.
        VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        // The stream panel only opens when the window has status 13, is not paused and its surface
        // is VISIBLE; otherwise the click does nothing.
        if(videoPlaybackWindow == null || videoPlaybackWindow.getVideoStatus() != 13 || videoPlaybackWindow.getIsPause() || videoPlaybackWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE){
            return;
        }
        // Fisheye and panorama modes are turned off before the stream panel changes, so they never
        // stay active alongside it.
        if (isOpenFish) {
            isOpenFish = false;
            videoPlaybackWindow.openFishEye(false);
            mGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            videoPlaybackWindow.setPanoramicMode(0, false);
        }

        // Toggles the panel. The open branch swaps the scale panel and split-screen buttons for
        // the quality group, and the close branch restores them through hideStreamModule.
        if (isClickStream) {
            hideStreamModule();
            setTextViewColor(1, false);
        } else {
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_qualitygroup.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            showStreamModel();
            setTextViewColor(1, true);
        }
        // Whichever branch ran, the split-screen layout state is reset and its toolbar icon goes
        // back to unselected.
        ShowScreenLayout = false;
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
    }


    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * 隐藏码流控制模块
     */
    private void hideStreamModule() {
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        // Closing the stream panel also hides the fisheye controls and clears the fisheye flag
        // both here and on the pager.
        playback_fishmode.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }

    /**
     * 显示当前窗口可用的码流及选中的码流
     */
    private void showStreamType() {
        VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Has no null check on the window, so a caller must make sure a child exists at
        // mSelecteWindowID. Nothing changes unless the status is 13 and the stream panel is open.
        if (videoPlaybackWindow.getVideoStatus() == 13 && isClickStream) {
            int streamNumber = videoPlaybackWindow.getStreamNumber();

            // With a stream count of 1 only HD is shown, and with 2 HD and fluency are shown. Any
            // other count leaves the visibility as it was.
            if (streamNumber == 1) {
                playback_qualityHD.setVisibility(View.VISIBLE);
                playback_qualityFluency.setVisibility(View.GONE);
                playback_qualityMobile.setVisibility(View.GONE);

                playback_full_qualityHD.setVisibility(View.VISIBLE);
                playback_full_qualityMobile.setVisibility(View.GONE);
                playback_full_qualityFluency.setVisibility(View.GONE);

            } else if (streamNumber == 2) {
                playback_qualityHD.setVisibility(View.VISIBLE);
                playback_qualityFluency.setVisibility(View.VISIBLE);
                playback_qualityMobile.setVisibility(View.GONE);

                playback_full_qualityHD.setVisibility(View.VISIBLE);
                playback_full_qualityFluency.setVisibility(View.VISIBLE);
                playback_full_qualityMobile.setVisibility(View.GONE);
            }


            // Highlights the label of the window's current quality in both toolbars. For example,
            // a quality of 2 turns fluency to the highlight colour and the others black, and a
            // value other than 1 or 2 leaves the colours unchanged.
            int videoQuality = videoPlaybackWindow.getVideoQuality();

            if (videoQuality == 2) {
                playback_qualityHD.setTextColor(Color.BLACK);
                playback_qualityMobile.setTextColor(Color.BLACK);
                playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

                playback_full_qualityHD.setTextColor(Color.BLACK);
                playback_full_qualityMobile.setTextColor(Color.BLACK);
                playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

            } else if (videoQuality == 1) {
                playback_qualityFluency.setTextColor(Color.BLACK);
                playback_qualityMobile.setTextColor(Color.BLACK);
                playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));

                playback_full_qualityFluency.setTextColor(Color.BLACK);
                playback_full_qualityMobile.setTextColor(Color.BLACK);
                playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));

            }
        }
    }


    /**
     * 音频按钮操作
     */


    private void audioButton() {
        // When audio is off, every window with open audio is closed before the selected one opens,
        // so at most one window plays sound.
        if (isAudioOpen) {
            clossAudio();
        } else {
            for (int i = 0; i < mGridViewPager.getChildCount(); i++) {
                VideoPlaybackWindow window = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
                if(window != null){
                    if (window.getIsOpenAudio()) {
                        window.closeAudio();
                    }
                }
            }
            openAudio();
        }
    }

    /**
     * 打开音频
     */
    private void openAudio() {
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mPlaybackFragmentPre.openAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = true;
    }

    /**
     * 关闭音频
     */
    private void clossAudio() {
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mPlaybackFragmentPre.closeAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = false;
    }

    /**
     * 视频暂停按钮操作
     */
    private void vedioPause() {
        // Audio is closed before both pause and resume, so after resuming the user must reopen it.
        if (isAudioOpen) {
            clossAudio();
        }
        if (isPause) {
            videoPlay();
        } else {
            videoPause();
        }
    }

    /**
     * 开启视频
     */
    private void videoPlay() {
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        mPlaybackFragmentPre.resume(mGridViewPager, mSelecteWindowID);
        isPause = false;
    }

    /**
     * 暂停视频
     */
    private void videoPause() {
        playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
        playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
        mPlaybackFragmentPre.pause(mGridViewPager, mSelecteWindowID);
        isPause = true;
        // A recording cannot continue across a pause; it is stopped here, which also resets the
        // record icons.
        if (isRecord) {
            stopRecorde();
        }
    }


    /**
     * 录制按钮
     */
    public void recordeButton() {
        VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Recording follows the same status-13 and not-paused precondition as the stream panel,
        // but does not check surface visibility.
        if (videoPlaybackWindow == null || videoPlaybackWindow.getVideoStatus() != 13 || videoPlaybackWindow.getIsPause()) {
            return;
        }
        if (isRecord) {
            stopRecorde();
        } else {
            startRecorde();
        }
        // Runs after the toggle, so the presenter receives the new isRecord value and shows or
        // hides the record indicator to match.
        mPlaybackFragmentPre.showRecordIcon(mGridViewPager, isRecord, mSelecteWindowID);
    }

    /**
     * 开始录像
     */
    private void startRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
        // The icon and isRecord change even when isOK skips the presenter call, so the UI can show
        // recording without a recording being started.
        if (isOK) {
            mPlaybackFragmentPre.starRecord(mGridViewPager, mSelecteWindowID);
        }
        isRecord = true;
    }

    /**
     * 停止录像
     */
    private void stopRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
        if (isOK) {
            mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
        }
        isRecord = false;

    }

    public boolean getIsRecord() {
        return isRecord;
    }

    /**
     * 显示提示信息
     */
    private void showToast(String text) {
        // Reusing the existing Toast replaces its text, so quick repeated messages update one
        // toast instead of queueing several.
        if (toast != null) {
            toast.setText(text);
        } else {
            toast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    /**
     * 设置码流
     */
    private void setQualityHD() {

        // ret starts at -1, so the labels are only recoloured when the presenter reports 0. Audio
        // is closed whatever the result.
        int ret = -1;
        if (isOK) {
            ret = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_HD);
        }

        if (ret == 0) {
            playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityFluency.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);

            playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityFluency.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        if (isAudioOpen) {
            clossAudio();
        }

    }

    private void setQualityFluency() {


        int ret = -1;
        if (isOK) {
            ret = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_FLUENCY);
        }

        // Sets the same colours as the other setters, only in a different order: fluency is
        // highlighted and HD and mobile go black in both toolbars.
        if (ret == 0) {
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);

            playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));


            playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }

        if (isAudioOpen) {
            clossAudio();
        }
    }

    private void setQualityMobile() {
        int ret = -1;
        if (isOK) {
            ret = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_MOBILE);
        }
        // On success mobile is highlighted; on failure the previous highlight stays.
        if (ret == 0) {
            playback_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityFluency.setTextColor(Color.BLACK);

            playback_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityFluency.setTextColor(Color.BLACK);
        }


        if (isAudioOpen) {
            clossAudio();
        }
    }


    /**
     * 抓拍
     */
    private void captureButton() {
        VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (videoPlaybackWindow == null || videoPlaybackWindow.getVideoStatus() != 13 || videoPlaybackWindow.getIsPause()) {
            return;
        }
        // Starts the media player manager if it is not already playing, before the capture request
        // is sent.
        if(!mediaPlayerManager.isPlaying()){
            mediaPlayerManager.play();
        }

        int ret = -1;
        if(isOK){
            ret = mPlaybackFragmentPre.capture(mGridViewPager, mSelecteWindowID);
        }
        // Any non-zero result, including the -1 left when isOK is false, shows the failure
        // message.
        if (ret!= 0) {
            //抓拍失败
            showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
        } else {
            showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
        }
    }

    private final void startListener() {
        mOrientationListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Rotation is ignored once the fragment is detached or when CommUtils reports that
                // rotation is stopped.
                if (getActivity() == null || CommUtils.getInstant().getIsStopRotation()) {
                    return;
                }
                // The listener reports -1 when the device lies flat and no orientation can be
                // found.
                if (rotation == -1) {
                    return;
                }
                // Portrait band: above 0 up to 30, or 330 and above; an exact 0 falls in neither
                // band. If the user went full screen by clicking, the sensor only clears the click
                // state. Otherwise a landscape layout is switched back to portrait.
                if ((rotation > 0 && rotation <= 30) || (rotation >= 330)) {
                    if (isClickFullScreen) {
                        // A reading that matches portrait is ignored while landscape came from a
                        // click that has not yet been matched by the sensor.
                        if (mIsLand && !mClickLand) {
                            return;
                        }
                        mClickPort = true;
                        isClickFullScreen = false;
                        mIsLand = false;
                    } else {
                        if (mIsLand) {
                            setOrientationPortrait();
                            mIsLand = false;
                            isClickFullScreen = false;
                        }
                    }

                } else if (((rotation >= 230) && (rotation <= 300)) || ((rotation > 60) && (rotation <= 90))) {
                    if (isClickFullScreen) {
                        // Mirrors the portrait case: a portrait state set by a click keeps its
                        // layout until the sensor agrees.
                        if (!mIsLand && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        isClickFullScreen = false;
                        mIsLand = true;
                    } else {
                        if (!mIsLand) {
                            // Picks the landscape direction from the angle. For example, 250
                            // requests SCREEN_ORIENTATION_LANDSCAPE and 80 requests
                            // REVERSE_LANDSCAPE, and then the landscape layout is applied.
                            if ((rotation >= 230) && (rotation <= 310)) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if ((rotation > 30) && (rotation <= 90)) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                            setOrientationLandScape();
                            mIsLand = true;
                            isClickFullScreen = false;
                        }
                    }
                }

            }
        };
        // The listener is only enabled when the device can report orientation, so on devices
        // without sensors rotation never changes the layout.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    public void hideBottomUIMenu() {
        // API 12 to 18 pass View.GONE as the system UI flags; API 19 and later use the immersive
        // flags below.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // Sticky immersive mode hides both the navigation and status bars, and a swipe shows
            // them only for a moment before they hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    protected void showBottomUIMenu() {
        //恢复显示系统栏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // View.VISIBLE is 0, so this clears every system UI flag set in hideBottomUIMenu and
            // brings both bars back.
            int uiOptions = View.VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

}
