/*
 * Lists cloud recording segments from a RecordData, with an optional header view occupying
 * position 0 and shifting every record down by one. Each record row shows its start and end clock
 * times and the length of the segment, and a tap passes the segment's file name to the registered
 * listener. getItemCount, getItemViewType, onBindViewHolder and getRealPosition all apply the same
 * one-row header offset.
 */
package com.in05.link.CCTV.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.bean.RecordData;
import com.in05.link.CCTV.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CloudVideoRecyclerViewAdapter extends RecyclerView.Adapter<CloudVideoRecyclerViewAdapter.MyViewHolder> {
    private RecordData recordData = null;
    private CloudVideoListItemListener listItemListener;
    Context context;
    View headView;
    static final int TYPE_HODE = 0;//头部View
    static final int TYPE_NOMAL = 1;//item
    /**
     * Both time strings must match this pattern to get a duration, and their part after the first
     * space is shown directly.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public CloudVideoRecyclerViewAdapter(Context context, RecordData recordData){
        this.recordData = recordData;
        this.context = context;
    }

    // 设置头部
    public void setHeadView(View headView){
        // Reports the new row at 0 so the list matches the count, which grows by one once a header
        // is set.
        this.headView = headView;
        notifyItemInserted(0);
    }
    @Override
    public int getItemCount() {
        // With a header, 3 records give 4 rows.
        return headView == null ? recordData.getData().size() : recordData.getData().size()+1;
    }

    // 判断当前的view类型
    @Override
    public int getItemViewType(int position) {
        if (headView == null){
            return  TYPE_NOMAL;
        }else if (position == 0){
            return  TYPE_HODE;
        }
        return  TYPE_NOMAL;
    }
    @Override
    public CloudVideoRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // The second argument is the view type, not a position; type 0 wraps the single header
        // view itself.
        if (headView != null && pos == TYPE_HODE){
            return new MyViewHolder(headView);
        }
        View viewTtem = LayoutInflater.from(context).inflate(R.layout.cloud_video_date_item_layout, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(viewTtem);
        return myViewHolder;
    }

    /**
     * With a header, layout position 3 maps to record 2, and the header itself maps to -1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headView == null ? position : position -1;
    }
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position ) {
            if (getItemViewType(position) == TYPE_HODE){
                return;
            }
            // Indexes data with the adapter position minus the header offset.
            RecordData.Data data = recordData.getData().get(headView == null ? position : position - 1);
            // Index 1 of each split is the HH:mm:ss part, so the row reads like
            // "08:15:00-08:45:30".
            String[] split_1 = data.getS_time().split(" ");
            String[] split_2 = data.getE_time().split(" ");
            try {
                Date parse_1 = sdf.parse(data.getE_time());
                Date parse_2 = sdf.parse(data.getS_time());
                // Milliseconds of end minus start, divided by 1000: 08:15:00 to 08:45:30 gives
                // 1830 seconds for UIUtils.getTime; on a parse failure the duration text is left
                // as it was.
                int delTime = (int) ((parse_1.getTime() - parse_2.getTime()) / 1000);
                String timeCount = UIUtils.getTime(delTime);
                myViewHolder.playback_cloud_date_time_2.setText(timeCount);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            myViewHolder.playback_cloud_date_time_1.setText(split_1[1] + "-" + split_2[1]);
            // The listener is read at tap time, so one set after binding still receives taps; data
            // is the record bound here.
            myViewHolder.playback_cloud_date_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listItemListener != null){
                        listItemListener.onCloudVideoListItemListener(data.getFile_name());
                    }
                }
            });


    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout playback_cloud_date_item_layout;
        TextView playback_cloud_date_time_1;
        TextView playback_cloud_date_time_2;
        public MyViewHolder(View itemView) {
            super(itemView);
            playback_cloud_date_item_layout = (ConstraintLayout)itemView.findViewById(R.id.playback_cloud_date_item_layout);
            playback_cloud_date_time_1 = (TextView)itemView.findViewById(R.id.playback_cloud_date_time_1);
            playback_cloud_date_time_2 = (TextView)itemView.findViewById(R.id.playback_cloud_date_time_2);
        }
    }

    public void setCloudVideoListItemListener(CloudVideoListItemListener listener) {
        listItemListener = listener;
    }

    public interface CloudVideoListItemListener{
        void onCloudVideoListItemListener(String fileName);
    }

    public RecordData getRecordData() {
        return recordData;
    }
}
