/*
 * Binds one month's grid of day cells for a vertical calendar, with the parent
 * MNCalendarVerticalAdapter holding every month's list. A cell shows its day number and is hidden
 * when its month differs from currentCalendar's month. It shows a marker when its "yyyy-MM-dd"
 * string appears in PlaybackFragment.recordDateList. It is highlighted when its model has mIsShow
 * set, or when the stored playback time contains that string. A click clears mIsShow in every
 * month, flags the tapped day, clears the stored playback time, passes the date to the parent
 * through clickData and notifyChoose, then redraws the parent.
 */
package com.in05.link.CCTV.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.calendar.constant.MNConst;
import com.in05.link.CCTV.calendar.model.MNCalendarItemModel;
import com.in05.link.CCTV.calendar.model.MNCalendarVerticalConfig;
import com.in05.link.CCTV.fragment.PlaybackFragment;
import com.in05.link.CCTV.utils.CommUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MNCalendarVerticalItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<MNCalendarItemModel> mDatas;

    private MNCalendarVerticalConfig mnCalendarVerticalConfig;
    private Calendar currentCalendar;

    /**
     * Parent adapter; its mDatas map holds the item lists of all months, and the click handler
     * clears selection across them.
     */
    private MNCalendarVerticalAdapter adapter;

    private MyViewHolder myViewHolder;
    /**
     * The constructor truncates this to today's midnight, so 14:30 today becomes 00:00 today.
     */
    private Date nowDate = new Date();
    private String now_yyy_mm_dd;
    /**
     * Formats each cell's date for matching against record entries and the playback time string.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    public MNCalendarVerticalItemAdapter(Context context, ArrayList<MNCalendarItemModel> mDatas, Calendar currentCalendar, MNCalendarVerticalAdapter adapter, MNCalendarVerticalConfig mnCalendarVerticalConfig) {
        this.context = context;
        this.mDatas = mDatas;
        this.currentCalendar = currentCalendar;
        this.adapter = adapter;
        this.mnCalendarVerticalConfig = mnCalendarVerticalConfig;
        layoutInflater = LayoutInflater.from(context);

        // Formatting then parsing drops the time of day, so only days before today's midnight
        // count as past.
        now_yyy_mm_dd = MNConst.sdf_yyy_MM_dd.format(nowDate);
        try {
            nowDate = MNConst.sdf_yyy_MM_dd.parse(now_yyy_mm_dd);
        } catch (ParseException e) {
            // If parsing fails, nowDate keeps the full current time.
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = layoutInflater.inflate(R.layout.mn_item_calendar_vertical_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            myViewHolder = (MyViewHolder) holder;
            MNCalendarItemModel model = mDatas.get(position);
            Date date = model.getDate();

            //设置默认填充数据
            myViewHolder.itemView.setVisibility(View.VISIBLE);
            // Holders are recycled, so every attribute changed below is reset first; otherwise a
            // reused cell could keep an old marker or highlight.
            myViewHolder.iv_bg.setVisibility(View.GONE);
            myViewHolder.tv_small.setVisibility(View.GONE);
            myViewHolder.iv_bg.setBackgroundResource(R.drawable.mn_selected_bg_start);
            myViewHolder.tvDay.setTextColor(mnCalendarVerticalConfig.getMnCalendar_colorSolar());
            // Date.getDate gives the day of the month, for example 7 for the seventh.
            myViewHolder.tvDay.setText(String.valueOf(date.getDate()));

            Date time = currentCalendar.getTime();
            // Padding days from neighbouring months are removed from view; only the month field is
            // compared, not the year.
            if (date.getMonth() != time.getMonth()) {
                myViewHolder.itemView.setVisibility(View.GONE);
            }

            // Holds the day picked elsewhere for playback; a click here sets it to an empty
            // string.
            String myPlayBackTime = CommUtils.getInstant().getMyPlayBackTime();
            // mIsShow marks the day chosen by a click.
            if (model.mIsShow == true) {
                myViewHolder.iv_bg.setVisibility(View.VISIBLE);
                myViewHolder.tvDay.setTextColor(Color.parseColor("#ffffff"));
            } else {
                myViewHolder.iv_bg.setVisibility(View.INVISIBLE);
                myViewHolder.tvDay.setTextColor(Color.parseColor("#000000"));
            }

            String s = sdf.format(date);
            if (PlaybackFragment.recordDateList != null) {
                List<String> data = PlaybackFragment.recordDateList.getData();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).equals(s)) {
                            // A record for this day shows the small marker.
                            myViewHolder.tv_small.setVisibility(View.VISIBLE);
                        }
                        // When a playback time is set, it overrides the mIsShow highlight: the
                        // cell is lit exactly when the string contains this day. This runs only
                        // when the record list has entries.
                        if (myPlayBackTime != null && myPlayBackTime != "") {
                            if (myPlayBackTime.contains(s)) {
                                myViewHolder.iv_bg.setVisibility(View.VISIBLE);
                                myViewHolder.tvDay.setTextColor(Color.parseColor("#ffffff"));

                            } else {
                                myViewHolder.iv_bg.setVisibility(View.INVISIBLE);
                                myViewHolder.tvDay.setTextColor(Color.parseColor("#000000"));

                            }
                        }
                    }
                }
            }

            //如果早于今天
            if (date.getTime() < nowDate.getTime() && !model.mIsShow && !myPlayBackTime.contains(s)) {
                // A past day gets the before-today colour only when it is neither selected nor the
                // playback day, so a highlighted past day stays white.
                myViewHolder.tvDay.setTextColor(mnCalendarVerticalConfig.getMnCalendar_colorBeforeToday());
            }

            //点击事件
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清空所有点击
                    Set<Map.Entry<String, ArrayList<MNCalendarItemModel>>> entries = adapter.mDatas.entrySet();
                    // Clearing every month's flags leaves at most one selected day across the
                    // whole calendar.
                    for (Map.Entry<String, ArrayList<MNCalendarItemModel>> entry : entries) {
                        ArrayList<MNCalendarItemModel> value = entry.getValue();
                        for (int i = 0; i < value.size(); i++) {
                            MNCalendarItemModel mnCalendarItemModel = value.get(i);
                            mnCalendarItemModel.mIsShow = false;
                        }
                    }
                    //点击当前
                    MNCalendarItemModel mnCalendarItemModel = mDatas.get(position);
                    mnCalendarItemModel.mIsShow = true;

                    // With the playback time empty, rebinding lets the highlight follow mIsShow
                    // instead.
                    CommUtils.getInstant().setMyPlayBackTime("");
                    Date clickData = mnCalendarItemModel.getDate();
                    // The parent reads clickData inside notifyChoose, so it must be set before
                    // that call.
                    adapter.clickData = clickData;
                    adapter.notifyChoose();
                    myViewHolder.itemView.postInvalidate();
                    // Rebinding all months removes the previous day's highlight.
                    adapter.notifyDataSetChanged();

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Hidden padding days still count, one cell per model.
        return mDatas.size();
    }


    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDay;
        /**
         * Marker shown for days present in the record list.
         */
        private ImageView tv_small;
        /**
         * Selection background, shown for the chosen or playback day.
         */
        private ImageView iv_bg;

        public MyViewHolder(View view) {
            super(view);
            tvDay = (TextView) view.findViewById(R.id.tvDay);
            tv_small = (ImageView) view.findViewById(R.id.tv_small);
            iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
        }
    }
}
