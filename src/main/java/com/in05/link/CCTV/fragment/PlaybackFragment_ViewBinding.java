/*
 * Wires a PlaybackFragment's view fields to views found inside an inflated layout, and later
 * releases them. The constructor looks up each field's view by resource id in the given source
 * view through ButterKnife's Utils.findRequiredViewAsType, checks it against the expected class
 * and stores it straight into the fragment. unbind later writes null into the same fields in the
 * same order and forgets the fragment. The stored fragment reference is the only state the two
 * methods share. Calls must go construct first, then unbind at most once, since a second unbind
 * throws.
 */
package com.in05.link.CCTV.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.view.DraggableGridViewPager;
import com.in05.link.CCTV.view.MarqueeMustView;
import com.in05.link.CCTV.view.ScalePanel;
import com.in05.link.CCTV.view.phasedseekbar.PhasedSeekBar;

/**
 * Implements ButterKnife's Unbinder so the owner can keep the returned object and undo the whole
 * binding with one unbind call. Because it assigns the fragment's fields directly from another
 * class, each bound field in PlaybackFragment must be visible within this package, so none of them
 * can be private.
 */
public class PlaybackFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled in. It is non-null from construction until the first unbind,
   * and unbind uses it both as the object to clear and as the marker that clearing has not
   * happened yet.
   */
  private PlaybackFragment target;

  /**
   * Binds eagerly: every lookup runs here, one after another, against source, which must be the
   * root or an ancestor of all the listed ids. Each lookup is required, so if an id is missing
   * from source, or its view is not an instance of the expected class, ButterKnife throws
   * IllegalStateException and construction stops. The fields assigned before that point stay set
   * on the fragment, and no Unbinder is returned that could clear them.
   */
  public PlaybackFragment_ViewBinding(PlaybackFragment target, View source) {
    this.target = target;

    // The string argument is only the text used in the exception message when this lookup fails,
    // and it names the field so the failing binding can be found. The view itself comes from the
    // id playback_scroll_view, whose name differs from the field, so renaming either the layout id
    // or the field means updating this line to match.
    target.mGridViewPager = Utils.findRequiredViewAsType(source, R.id.playback_scroll_view, "field 'mGridViewPager'", DraggableGridViewPager.class);
    // Each line follows the same pattern: look up the id, check the view against the class
    // literal, cast and assign. The assignment compiles only while the class literal is assignable
    // to the field's declared type, so changing a field's type in PlaybackFragment means changing
    // the literal here too.
    target.playback_viewgroup = Utils.findRequiredViewAsType(source, R.id.playback_viewgroup, "field 'playback_viewgroup'", RelativeLayout.class);
    target.playback_pager_num = Utils.findRequiredViewAsType(source, R.id.playback_pager_num, "field 'playback_pager_num'", TextView.class);
    target.playback_capture_and_rec = Utils.findRequiredViewAsType(source, R.id.playback_capture_and_rec, "field 'playback_capture_and_rec'", LinearLayout.class);
    target.playback_capture = Utils.findRequiredViewAsType(source, R.id.playback_capture, "field 'playback_capture'", ImageView.class);
    target.playback_record = Utils.findRequiredViewAsType(source, R.id.playback_record, "field 'playback_record'", ImageView.class);
    // playback_screen_bt is checked as a RadioGroup, so the view under this id must be a
    // RadioGroup or a subclass of it. A plain LinearLayout in the layout would pass the id lookup
    // but fail the type check at runtime.
    target.playback_screen_bt = Utils.findRequiredViewAsType(source, R.id.playback_screen_bt, "field 'playback_screen_bt'", RadioGroup.class);
    // Typed as HorizontalScrollView, while playback_horizontal_screen_bottom further down is bound
    // as a LinearLayout. The two ids must keep those respective view types in the layout.
    target.playback_Vertical_screen_bottom = Utils.findRequiredViewAsType(source, R.id.playback_Vertical_screen_bottom, "field 'playback_Vertical_screen_bottom'", HorizontalScrollView.class);
    target.playback_screen = Utils.findRequiredViewAsType(source, R.id.playback_screen, "field 'playback_screen'", ImageView.class);
    target.playback_audio_open = Utils.findRequiredViewAsType(source, R.id.playback_audio_open, "field 'playback_audio_open'", ImageView.class);
    target.playback_play = Utils.findRequiredViewAsType(source, R.id.playback_play, "field 'playback_play'", ImageView.class);
    target.playback_date = Utils.findRequiredViewAsType(source, R.id.playback_date, "field 'playback_date'", ImageView.class);
    target.playback_stream = Utils.findRequiredViewAsType(source, R.id.playback_stream, "field 'playback_stream'", ImageView.class);
    target.playback_fullscreen = Utils.findRequiredViewAsType(source, R.id.playback_fullscreen, "field 'playback_fullscreen'", ImageView.class);
    // ScalePanel is one of the app's own views, so the layout must declare this class or a
    // subclass under playback_ScalePanel. full_playback_ScalePanel later in the list is checked
    // against the same class.
    target.playback_ScalePanel = Utils.findRequiredViewAsType(source, R.id.playback_ScalePanel, "field 'playback_ScalePanel'", ScalePanel.class);
    // playback_qualitygroup and the three TextViews after it all use playback_ ids. Their
    // playback_full_ counterparts below take the three text views from live_full_ ids instead. The
    // two sets are looked up separately, so either can be edited without touching the other.
    target.playback_qualitygroup = Utils.findRequiredViewAsType(source, R.id.playback_qualitygroup, "field 'playback_qualitygroup'", LinearLayout.class);
    target.playback_qualityHD = Utils.findRequiredViewAsType(source, R.id.playback_qualityHD, "field 'playback_qualityHD'", TextView.class);
    target.playback_qualityFluency = Utils.findRequiredViewAsType(source, R.id.playback_qualityFluency, "field 'playback_qualityFluency'", TextView.class);
    target.playback_qualityMobile = Utils.findRequiredViewAsType(source, R.id.playback_qualityMobile, "field 'playback_qualityMobile'", TextView.class);
    target.playback_screen_layout = Utils.findRequiredViewAsType(source, R.id.playback_screen_layout, "field 'playback_screen_layout'", RelativeLayout.class);
    target.playback_point = Utils.findRequiredViewAsType(source, R.id.playback_point, "field 'playback_point'", LinearLayout.class);
    target.playback_speed = Utils.findRequiredViewAsType(source, R.id.playback_speed, "field 'playback_speed'", ImageView.class);
    target.playback_fish = Utils.findRequiredViewAsType(source, R.id.playback_fish, "field 'playback_fish'", ImageView.class);
    // Unlike its neighbours, playback_fishmode is found through R.id.live_fishmode, so the view
    // must exist under that live_ id in whatever layout this fragment inflates. Renaming the id to
    // match the field without changing this line would make the required lookup throw.
    target.playback_fishmode = Utils.findRequiredViewAsType(source, R.id.live_fishmode, "field 'playback_fishmode'", LinearLayout.class);
    target.playback_panorama_mode = Utils.findRequiredViewAsType(source, R.id.playback_panorama_mode, "field 'playback_panorama_mode'", ImageView.class);
    // These two ImageViews and the RadioGroup that follows also come from live_ ids.
    // playback_full_panorama_mode_view6 is bound here among the non-full fields rather than beside
    // the other playback_full_ fields; because each lookup is independent, its position only
    // affects which fields are already set if a later lookup throws.
    target.playback_panorama_mode_view6 = Utils.findRequiredViewAsType(source, R.id.live_panorama_mode_view6, "field 'playback_panorama_mode_view6'", ImageView.class);
    target.playback_full_panorama_mode_view6 = Utils.findRequiredViewAsType(source, R.id.live_full_panorama_mode_view6, "field 'playback_full_panorama_mode_view6'", ImageView.class);
    target.playback_panorama_mode_layout = Utils.findRequiredViewAsType(source, R.id.live_panorama_mode_layout, "field 'playback_panorama_mode_layout'", RadioGroup.class);
    target.playback_synchronize_layout = Utils.findRequiredViewAsType(source, R.id.playback_synchronize_layout, "field 'playback_synchronize_layout'", LinearLayout.class);
    // The four fish-mode ImageViews reuse live_fishmode_ and live_fishshow_ ids, while the
    // playback_fish ImageView above uses a playback_ id. Both naming families must be present in
    // source for construction to succeed.
    target.playback_fishmode_h = Utils.findRequiredViewAsType(source, R.id.live_fishmode_h, "field 'playback_fishmode_h'", ImageView.class);
    target.playback_fishmode_v = Utils.findRequiredViewAsType(source, R.id.live_fishmode_v, "field 'playback_fishmode_v'", ImageView.class);
    target.playback_fishmode_cruise = Utils.findRequiredViewAsType(source, R.id.live_fishmode_cruise, "field 'playback_fishmode_cruise'", ImageView.class);
    target.playback_fishshow_fish = Utils.findRequiredViewAsType(source, R.id.live_fishshow_fish, "field 'playback_fishshow_fish'", ImageView.class);
    target.playback_seelecte_time = Utils.findRequiredViewAsType(source, R.id.playback_seelecte_time, "field 'playback_seelecte_time'", ImageView.class);
    target.playback_synchronize = Utils.findRequiredViewAsType(source, R.id.playback_synchronize, "field 'playback_synchronize'", ImageView.class);
    // PhasedSeekBar comes from the app's view.phasedseekbar package. The full-screen field
    // playback_full_psb_hor is checked against the same class.
    target.playback_psb_hor = Utils.findRequiredViewAsType(source, R.id.playback_psb_hor, "field 'playback_psb_hor'", PhasedSeekBar.class);
    // Despite the _tv suffix, playback_advance_retreat_tv is bound as a LinearLayout, while the
    // _tv_3 and _tv_4 entries are TextViews. The class literal, not the name, decides what the
    // layout must contain under each id.
    target.playback_advance_retreat_tv = Utils.findRequiredViewAsType(source, R.id.playback_advance_retreat_tv, "field 'playback_advance_retreat_tv'", LinearLayout.class);
    target.playback_advance_retreat_tv_3 = Utils.findRequiredViewAsType(source, R.id.playback_advance_retreat_tv_3, "field 'playback_advance_retreat_tv_3'", TextView.class);
    target.playback_advance_retreat_tv_4 = Utils.findRequiredViewAsType(source, R.id.playback_advance_retreat_tv_4, "field 'playback_advance_retreat_tv_4'", TextView.class);
    target.playback_advance_retreat_ui = Utils.findRequiredViewAsType(source, R.id.playback_advance_retreat_ui, "field 'playback_advance_retreat_ui'", LinearLayout.class);
    target.playback_full_device_menu_list = Utils.findRequiredViewAsType(source, R.id.playback_full_device_menu_list, "field 'playback_full_device_menu_list'", ImageView.class);
    // MarqueeMustView is another app-defined view. Every field in this list whose name ends in
    // _tv, apart from the advance_retreat ones, is checked against it, so the layout must declare
    // MarqueeMustView rather than a plain TextView for those labels.
    target.playback_full_device_menu_list_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_device_menu_list_tv, "field 'playback_full_device_menu_list_tv'", MarqueeMustView.class);
    target.playback_frame_play = Utils.findRequiredViewAsType(source, R.id.playback_frame_play, "field 'playback_frame_play'", ImageView.class);
    target.playback_frame_play_tv = Utils.findRequiredViewAsType(source, R.id.playback_frame_play_tv, "field 'playback_frame_play_tv'", MarqueeMustView.class);
    target.playback_full_frame_play = Utils.findRequiredViewAsType(source, R.id.playback_full_frame_play, "field 'playback_full_frame_play'", ImageView.class);
    target.playback_full_frame_play_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_frame_play_tv, "field 'playback_full_frame_play_tv'", MarqueeMustView.class);
    // playback_land_scop_right begins the run of playback_full_ fields. Many of them reuse
    // live_full_ ids, so the inflated layout has to carry both id families at once.
    target.playback_land_scop_right = Utils.findRequiredViewAsType(source, R.id.playback_land_scop_right, "field 'playback_land_scop_right'", LinearLayout.class);
    // Capture and record in this group are found under live_full_capture and live_full_record. By
    // contrast, playback_capture and playback_record above use playback_ ids.
    target.playback_full_capture = Utils.findRequiredViewAsType(source, R.id.live_full_capture, "field 'playback_full_capture'", ImageView.class);
    target.playback_full_record = Utils.findRequiredViewAsType(source, R.id.live_full_record, "field 'playback_full_record'", ImageView.class);
    target.playback_full_screen_bt = Utils.findRequiredViewAsType(source, R.id.playback_full_screen_bt, "field 'playback_full_screen_bt'", RadioGroup.class);
    target.playback_full_qualitygroup = Utils.findRequiredViewAsType(source, R.id.playback_full_qualitygroup, "field 'playback_full_qualitygroup'", LinearLayout.class);
    // The three quality TextViews here come from live_full_ ids, while their container
    // playback_full_qualitygroup comes from a playback_ id. The lookups search all of source and
    // do not check that these texts sit inside that container.
    target.playback_full_qualityHD = Utils.findRequiredViewAsType(source, R.id.live_full_qualityHD, "field 'playback_full_qualityHD'", TextView.class);
    target.playback_full_qualityFluency = Utils.findRequiredViewAsType(source, R.id.live_full_qualityFluency, "field 'playback_full_qualityFluency'", TextView.class);
    target.playback_full_qualityMobile = Utils.findRequiredViewAsType(source, R.id.live_full_qualityMobile, "field 'playback_full_qualityMobile'", TextView.class);
    target.playback_full_screen = Utils.findRequiredViewAsType(source, R.id.playback_full_screen, "field 'playback_full_screen'", ImageView.class);
    target.playback_full_audio_open = Utils.findRequiredViewAsType(source, R.id.playback_full_audio_open, "field 'playback_full_audio_open'", ImageView.class);
    target.playback_full_play = Utils.findRequiredViewAsType(source, R.id.playback_full_play, "field 'playback_full_play'", ImageView.class);
    target.playback_full_fish = Utils.findRequiredViewAsType(source, R.id.playback_full_fish, "field 'playback_full_fish'", ImageView.class);
    target.playback_full_date = Utils.findRequiredViewAsType(source, R.id.playback_full_date, "field 'playback_full_date'", ImageView.class);
    target.playback_full_time = Utils.findRequiredViewAsType(source, R.id.playback_full_time, "field 'playback_full_time'", ImageView.class);
    target.playback_full_stream = Utils.findRequiredViewAsType(source, R.id.playback_full_stream, "field 'playback_full_stream'", ImageView.class);
    target.playback_full_fullscreen = Utils.findRequiredViewAsType(source, R.id.playback_full_fullscreen, "field 'playback_full_fullscreen'", ImageView.class);
    // The field name starts with full_playback_ rather than playback_full_, and the id uses the
    // same order. Keep both spellings in step when renaming.
    target.full_playback_ScalePanel = Utils.findRequiredViewAsType(source, R.id.full_playback_ScalePanel, "field 'full_playback_ScalePanel'", ScalePanel.class);
    target.playback_land_scop_bottom = Utils.findRequiredViewAsType(source, R.id.playback_land_scop_bottom, "field 'playback_land_scop_bottom'", LinearLayout.class);
    // playback_full_fish_layout is a RelativeLayout found under live_full_fish_layout. It and the
    // fish-mode fields after it all use live_full_ ids.
    target.playback_full_fish_layout = Utils.findRequiredViewAsType(source, R.id.live_full_fish_layout, "field 'playback_full_fish_layout'", RelativeLayout.class);
    target.playback_full_fishmode = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode, "field 'playback_full_fishmode'", LinearLayout.class);
    target.playback_full_fishmode_h = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_h, "field 'playback_full_fishmode_h'", ImageView.class);
    target.playback_full_fishmode_v = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_v, "field 'playback_full_fishmode_v'", ImageView.class);
    target.playback_full_fishmode_cruise = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_cruise, "field 'playback_full_fishmode_cruise'", ImageView.class);
    target.playback_full_fishshow_fish = Utils.findRequiredViewAsType(source, R.id.live_full_fishshow_fish, "field 'playback_full_fishshow_fish'", ImageView.class);
    // Two LinearLayout containers follow, each followed in this list by its ImageViews. dialog1
    // comes with four dialog_full_fishmode_ images and dialog2 with two dialog2_full_fishmode_
    // images. The image ids carry no live_ or playback_ prefix.
    target.playback_full_fishmode_h_dialog1 = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_h_dialog1, "field 'playback_full_fishmode_h_dialog1'", LinearLayout.class);
    target.dialog_full_fishmode_h = Utils.findRequiredViewAsType(source, R.id.dialog_full_fishmode_h, "field 'dialog_full_fishmode_h'", ImageView.class);
    target.dialog_full_fishmode_column = Utils.findRequiredViewAsType(source, R.id.dialog_full_fishmode_column, "field 'dialog_full_fishmode_column'", ImageView.class);
    target.dialog_full_fishmode_180 = Utils.findRequiredViewAsType(source, R.id.dialog_full_fishmode_180, "field 'dialog_full_fishmode_180'", ImageView.class);
    target.dialog_full_fishmode_90 = Utils.findRequiredViewAsType(source, R.id.dialog_full_fishmode_90, "field 'dialog_full_fishmode_90'", ImageView.class);
    target.playback_full_fishmode_h_dialog2 = Utils.findRequiredViewAsType(source, R.id.live_full_fishmode_h_dialog2, "field 'playback_full_fishmode_h_dialog2'", LinearLayout.class);
    target.dialog2_full_fishmode_h = Utils.findRequiredViewAsType(source, R.id.dialog2_full_fishmode_h, "field 'dialog2_full_fishmode_h'", ImageView.class);
    target.dialog2_full_fishmode_panorama = Utils.findRequiredViewAsType(source, R.id.dialog2_full_fishmode_panorama, "field 'dialog2_full_fishmode_panorama'", ImageView.class);
    target.playback_full_synchronize = Utils.findRequiredViewAsType(source, R.id.playback_full_synchronize, "field 'playback_full_synchronize'", ImageView.class);
    target.playback_full_point = Utils.findRequiredViewAsType(source, R.id.playback_full_point, "field 'playback_full_point'", LinearLayout.class);
    // delecte_window is a RelativeLayout looked up by an id spelled the same way. The spelling
    // must match the layout exactly for the required lookup to pass.
    target.delecte_window = Utils.findRequiredViewAsType(source, R.id.delecte_window, "field 'delecte_window'", RelativeLayout.class);
    target.playback_full_pager_num = Utils.findRequiredViewAsType(source, R.id.playback_full_pager_num, "field 'playback_full_pager_num'", TextView.class);
    // Four TextViews follow, plain and playback_full_ variants of the synchronize and asynchronous
    // play labels. All of them are found under playback_ ids.
    target.playback_asynchronous_play = Utils.findRequiredViewAsType(source, R.id.playback_asynchronous_play, "field 'playback_asynchronous_play'", TextView.class);
    target.playback_synchronize_play = Utils.findRequiredViewAsType(source, R.id.playback_synchronize_play, "field 'playback_synchronize_play'", TextView.class);
    target.playback_full_synchronize_play = Utils.findRequiredViewAsType(source, R.id.playback_full_synchronize_play, "field 'playback_full_synchronize_play'", TextView.class);
    target.playback_full_asynchronous_play = Utils.findRequiredViewAsType(source, R.id.playback_full_asynchronous_play, "field 'playback_full_asynchronous_play'", TextView.class);
    target.playback_full_synchronize_layout = Utils.findRequiredViewAsType(source, R.id.playback_full_synchronize_layout, "field 'playback_full_synchronize_layout'", LinearLayout.class);
    target.playback_full_psb_hor = Utils.findRequiredViewAsType(source, R.id.playback_full_psb_hor, "field 'playback_full_psb_hor'", PhasedSeekBar.class);
    target.playback_full_speed = Utils.findRequiredViewAsType(source, R.id.playback_full_speed, "field 'playback_full_speed'", ImageView.class);
    target.playback_full_panorama_mode = Utils.findRequiredViewAsType(source, R.id.playback_full_panorama_mode, "field 'playback_full_panorama_mode'", ImageView.class);
    // The full-screen panorama RadioGroup uses live_full_panorama_mode_layout, in parallel with
    // playback_panorama_mode_layout, which uses live_panorama_mode_layout.
    target.playback_full_panorama_mode_layout = Utils.findRequiredViewAsType(source, R.id.live_full_panorama_mode_layout, "field 'playback_full_panorama_mode_layout'", RadioGroup.class);
    // As in the non-full group, playback_full_advance_retreat_tv is a LinearLayout and the _tv_3
    // and _tv_4 fields are TextViews. playback_horizontal_screen_bottom sits between them in the
    // list but is unrelated to the naming pattern.
    target.playback_full_advance_retreat_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_advance_retreat_tv, "field 'playback_full_advance_retreat_tv'", LinearLayout.class);
    target.playback_horizontal_screen_bottom = Utils.findRequiredViewAsType(source, R.id.playback_horizontal_screen_bottom, "field 'playback_horizontal_screen_bottom'", LinearLayout.class);
    target.playback_full_advance_retreat_tv_3 = Utils.findRequiredViewAsType(source, R.id.playback_full_advance_retreat_tv_3, "field 'playback_full_advance_retreat_tv_3'", TextView.class);
    target.playback_full_advance_retreat_tv_4 = Utils.findRequiredViewAsType(source, R.id.playback_full_advance_retreat_tv_4, "field 'playback_full_advance_retreat_tv_4'", TextView.class);
    target.playback_full_advance_retreat_ui = Utils.findRequiredViewAsType(source, R.id.playback_full_advance_retreat_ui, "field 'playback_full_advance_retreat_ui'", LinearLayout.class);
    // From here the label views are bound as a block: the playback_ labels first, then the
    // playback_full_ ones, ending with playback_device_menu_list_tv. Each label is a
    // MarqueeMustView.
    target.playback_device_menu_list = Utils.findRequiredViewAsType(source, R.id.playback_device_menu_list, "field 'playback_device_menu_list'", ImageView.class);
    target.playback_screen_tv = Utils.findRequiredViewAsType(source, R.id.playback_screen_tv, "field 'playback_screen_tv'", MarqueeMustView.class);
    target.playback_stream_tv = Utils.findRequiredViewAsType(source, R.id.playback_stream_tv, "field 'playback_stream_tv'", MarqueeMustView.class);
    target.playback_synchronize_tv = Utils.findRequiredViewAsType(source, R.id.playback_synchronize_tv, "field 'playback_synchronize_tv'", MarqueeMustView.class);
    target.playback_speed_tv = Utils.findRequiredViewAsType(source, R.id.playback_speed_tv, "field 'playback_speed_tv'", MarqueeMustView.class);
    target.playback_panorama_mode_tv = Utils.findRequiredViewAsType(source, R.id.playback_panorama_mode_tv, "field 'playback_panorama_mode_tv'", MarqueeMustView.class);
    target.playback_fish_tv = Utils.findRequiredViewAsType(source, R.id.playback_fish_tv, "field 'playback_fish_tv'", MarqueeMustView.class);
    target.playback_date_tv = Utils.findRequiredViewAsType(source, R.id.playback_date_tv, "field 'playback_date_tv'", MarqueeMustView.class);
    target.playback_seelecte_time_tv = Utils.findRequiredViewAsType(source, R.id.playback_seelecte_time_tv, "field 'playback_seelecte_time_tv'", MarqueeMustView.class);
    target.playback_audio_open_tv = Utils.findRequiredViewAsType(source, R.id.playback_audio_open_tv, "field 'playback_audio_open_tv'", MarqueeMustView.class);
    target.playback_fullscreen_tv = Utils.findRequiredViewAsType(source, R.id.playback_fullscreen_tv, "field 'playback_fullscreen_tv'", MarqueeMustView.class);
    target.playback_full_screen_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_screen_tv, "field 'playback_full_screen_tv'", MarqueeMustView.class);
    target.playback_full_stream_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_stream_tv, "field 'playback_full_stream_tv'", MarqueeMustView.class);
    target.playback_full_synchronize_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_synchronize_tv, "field 'playback_full_synchronize_tv'", MarqueeMustView.class);
    target.playback_full_speed_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_speed_tv, "field 'playback_full_speed_tv'", MarqueeMustView.class);
    target.playback_full_panorama_mode_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_panorama_mode_tv, "field 'playback_full_panorama_mode_tv'", MarqueeMustView.class);
    target.playback_full_fish_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_fish_tv, "field 'playback_full_fish_tv'", MarqueeMustView.class);
    target.playback_full_play_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_play_tv, "field 'playback_full_play_tv'", MarqueeMustView.class);
    target.playback_full_date_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_date_tv, "field 'playback_full_date_tv'", MarqueeMustView.class);
    target.playback_full_time_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_time_tv, "field 'playback_full_time_tv'", MarqueeMustView.class);
    target.playback_full_audio_open_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_audio_open_tv, "field 'playback_full_audio_open_tv'", MarqueeMustView.class);
    target.playback_full_fullscreen_tv = Utils.findRequiredViewAsType(source, R.id.playback_full_fullscreen_tv, "field 'playback_full_fullscreen_tv'", MarqueeMustView.class);
    target.playback_device_menu_list_tv = Utils.findRequiredViewAsType(source, R.id.playback_device_menu_list_tv, "field 'playback_device_menu_list_tv'", MarqueeMustView.class);
    // The four panorama mode buttons are bound as RadioButton from live_ and live_full_ ids, so
    // the views under those ids must be RadioButton instances.
    target.playback_panorama_mode_view_vr = Utils.findRequiredViewAsType(source, R.id.live_panorama_mode_view_vr, "field 'playback_panorama_mode_view_vr'", RadioButton.class);
    target.playback_panorama_mode_view_gravity = Utils.findRequiredViewAsType(source, R.id.live_panorama_mode_view_gravity, "field 'playback_panorama_mode_view_gravity'", RadioButton.class);
    target.playback_full_panorama_mode_view_vr = Utils.findRequiredViewAsType(source, R.id.live_full_panorama_mode_view_vr, "field 'playback_full_panorama_mode_view_vr'", RadioButton.class);
    target.playback_full_panorama_mode_view_gravity = Utils.findRequiredViewAsType(source, R.id.live_full_panorama_mode_view_gravity, "field 'playback_full_panorama_mode_view_gravity'", RadioButton.class);
    // The last three bindings, a LinearLayout and two TextViews, use playback_ ids. Because they
    // come last, they are the fields left unset on the fragment when any earlier lookup throws.
    target.playback_local_cloud_layout = Utils.findRequiredViewAsType(source, R.id.playback_local_cloud_layout, "field 'playback_local_cloud_layout'", LinearLayout.class);
    target.playback_local = Utils.findRequiredViewAsType(source, R.id.playback_local, "field 'playback_local'", TextView.class);
    target.playback_cloud = Utils.findRequiredViewAsType(source, R.id.playback_cloud, "field 'playback_cloud'", TextView.class);
  }

  /**
   * Reverses the constructor by dropping the stored fragment reference and then writing null into
   * each view field. After that, the fragment no longer refers to views from a layout that may
   * already have been torn down. Calling it twice is an error, not a no-op.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the long run of assignments below,
    // while those assignments still have a fragment to write into.
    PlaybackFragment target = this.target;
    // A null here can only mean a previous unbind, because a constructor given a null fragment
    // throws during its first binding. The exception makes a double unbind fail loudly instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the fragment and any later unbind call is
    // rejected by the check above.
    this.target = null;

    // The nulling runs in the same order as the constructor's lookups. A field added to or removed
    // from the constructor needs the matching line here, or the fragment keeps that view after
    // unbind.
    target.mGridViewPager = null;
    target.playback_viewgroup = null;
    target.playback_pager_num = null;
    target.playback_capture_and_rec = null;
    target.playback_capture = null;
    target.playback_record = null;
    target.playback_screen_bt = null;
    target.playback_Vertical_screen_bottom = null;
    target.playback_screen = null;
    target.playback_audio_open = null;
    target.playback_play = null;
    target.playback_date = null;
    target.playback_stream = null;
    target.playback_fullscreen = null;
    target.playback_ScalePanel = null;
    target.playback_qualitygroup = null;
    target.playback_qualityHD = null;
    target.playback_qualityFluency = null;
    target.playback_qualityMobile = null;
    target.playback_screen_layout = null;
    target.playback_point = null;
    target.playback_speed = null;
    target.playback_fish = null;
    // Clearing a field bound from a live_ id works the same as any other. The id used for the
    // lookup plays no part here, only the field name.
    target.playback_fishmode = null;
    target.playback_panorama_mode = null;
    target.playback_panorama_mode_view6 = null;
    target.playback_full_panorama_mode_view6 = null;
    target.playback_panorama_mode_layout = null;
    // Only the fragment's fields are reset. The views themselves are not removed, detached or
    // otherwise changed by unbind.
    target.playback_synchronize_layout = null;
    target.playback_fishmode_h = null;
    target.playback_fishmode_v = null;
    target.playback_fishmode_cruise = null;
    target.playback_fishshow_fish = null;
    target.playback_seelecte_time = null;
    target.playback_synchronize = null;
    target.playback_psb_hor = null;
    target.playback_advance_retreat_tv = null;
    target.playback_advance_retreat_tv_3 = null;
    target.playback_advance_retreat_tv_4 = null;
    target.playback_advance_retreat_ui = null;
    target.playback_full_device_menu_list = null;
    target.playback_full_device_menu_list_tv = null;
    target.playback_frame_play = null;
    target.playback_frame_play_tv = null;
    target.playback_full_frame_play = null;
    target.playback_full_frame_play_tv = null;
    target.playback_land_scop_right = null;
    target.playback_full_capture = null;
    target.playback_full_record = null;
    target.playback_full_screen_bt = null;
    target.playback_full_qualitygroup = null;
    target.playback_full_qualityHD = null;
    target.playback_full_qualityFluency = null;
    target.playback_full_qualityMobile = null;
    target.playback_full_screen = null;
    target.playback_full_audio_open = null;
    target.playback_full_play = null;
    target.playback_full_fish = null;
    target.playback_full_date = null;
    target.playback_full_time = null;
    target.playback_full_stream = null;
    target.playback_full_fullscreen = null;
    target.full_playback_ScalePanel = null;
    target.playback_land_scop_bottom = null;
    target.playback_full_fish_layout = null;
    target.playback_full_fishmode = null;
    target.playback_full_fishmode_h = null;
    target.playback_full_fishmode_v = null;
    target.playback_full_fishmode_cruise = null;
    target.playback_full_fishshow_fish = null;
    target.playback_full_fishmode_h_dialog1 = null;
    target.dialog_full_fishmode_h = null;
    target.dialog_full_fishmode_column = null;
    target.dialog_full_fishmode_180 = null;
    target.dialog_full_fishmode_90 = null;
    target.playback_full_fishmode_h_dialog2 = null;
    target.dialog2_full_fishmode_h = null;
    target.dialog2_full_fishmode_panorama = null;
    target.playback_full_synchronize = null;
    target.playback_full_point = null;
    target.delecte_window = null;
    target.playback_full_pager_num = null;
    target.playback_asynchronous_play = null;
    target.playback_synchronize_play = null;
    target.playback_full_synchronize_play = null;
    target.playback_full_asynchronous_play = null;
    target.playback_full_synchronize_layout = null;
    target.playback_full_psb_hor = null;
    target.playback_full_speed = null;
    target.playback_full_panorama_mode = null;
    target.playback_full_panorama_mode_layout = null;
    target.playback_full_advance_retreat_tv = null;
    target.playback_horizontal_screen_bottom = null;
    target.playback_full_advance_retreat_tv_3 = null;
    target.playback_full_advance_retreat_tv_4 = null;
    target.playback_full_advance_retreat_ui = null;
    target.playback_device_menu_list = null;
    target.playback_screen_tv = null;
    target.playback_stream_tv = null;
    target.playback_synchronize_tv = null;
    target.playback_speed_tv = null;
    target.playback_panorama_mode_tv = null;
    target.playback_fish_tv = null;
    target.playback_date_tv = null;
    target.playback_seelecte_time_tv = null;
    target.playback_audio_open_tv = null;
    target.playback_fullscreen_tv = null;
    target.playback_full_screen_tv = null;
    target.playback_full_stream_tv = null;
    target.playback_full_synchronize_tv = null;
    target.playback_full_speed_tv = null;
    target.playback_full_panorama_mode_tv = null;
    target.playback_full_fish_tv = null;
    target.playback_full_play_tv = null;
    target.playback_full_date_tv = null;
    target.playback_full_time_tv = null;
    target.playback_full_audio_open_tv = null;
    target.playback_full_fullscreen_tv = null;
    target.playback_device_menu_list_tv = null;
    // The RadioButton fields are cleared like the rest. unbind does not reset their checked state
    // or any listeners the fragment set on them.
    target.playback_panorama_mode_view_vr = null;
    target.playback_panorama_mode_view_gravity = null;
    target.playback_full_panorama_mode_view_vr = null;
    target.playback_full_panorama_mode_view_gravity = null;
    target.playback_local_cloud_layout = null;
    target.playback_local = null;
    // After this last assignment, the fragment holds none of the views this binding set and the
    // binding holds no fragment. Fragment code that touches these fields after unbind sees null.
    target.playback_cloud = null;
  }
}
