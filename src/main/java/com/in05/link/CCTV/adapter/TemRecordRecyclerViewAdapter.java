/*
 * Shows temperature-check records. Each row shows a face image loaded from a local path, the
 * temperature to one decimal with a colored label, and the time part of the capture time. Tapping
 * a row's image opens one shared TemBigLayoutDialog, which is created on the first tap and
 * refilled with the tapped record's data on later taps.
 */
package com.in05.link.CCTV.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.bean.DetectFace;
import com.in05.link.CCTV.proxy.ThreadPoolProxy;
import com.in05.link.CCTV.proxy.ThreadPoolProxyFactory;
import com.in05.link.CCTV.utils.PhotoUtils;
import com.in05.link.CCTV.view.TemBigLayoutDialog;

import java.util.List;

public class TemRecordRecyclerViewAdapter extends RecyclerView.Adapter<TemRecordRecyclerViewAdapter.MyViewHolder> {
    private List<DetectFace> temperatureInfoList = null;

    /**
     * Created lazily on the first image tap and reused after that, so at most one dialog instance
     * exists per adapter.
     */
    private TemBigLayoutDialog temBigLayoutDialog = null;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    private Context context;
    /**
     * Overwritten on every bind, so it holds the bitmap of the row bound last.
     */
    private Bitmap loacalBitmap;

    public TemRecordRecyclerViewAdapter(Context context, List<DetectFace> llist) {
        this.temperatureInfoList = llist;
        this.context = context;
    }

    @Override
    public int getItemCount() {

        return temperatureInfoList.size();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.tem_record_item_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final DetectFace temperatureInfo = temperatureInfoList.get(position);

        // Type 2 gets the red label, 0 orange and 1 the normal label; any other value sets no
        // background.
        if (temperatureInfo.getTemperatureType() == 2) {
            holder.temp_record_tem.setBackgroundResource(R.mipmap.label_red_2x);

        } else if (temperatureInfo.getTemperatureType() == 0) {
            holder.temp_record_tem.setBackgroundResource(R.mipmap.label_orange_2x);

        } else if (temperatureInfo.getTemperatureType() == 1) {
            holder.temp_record_tem.setBackgroundResource(R.mipmap.label_normal_2x);
        }

        // String.format uses the default locale, so 36.54 shows as "36.5°C", with the decimal
        // separator depending on the locale.
        holder.temp_record_tem.setText(String.format("%.1f", temperatureInfo.getTemperature()) + "°C");

        loacalBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getDetectFaceImg());
        holder.temp_record_img.setImageBitmap(loacalBitmap);

        holder.temp_record_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The bitmap is reloaded from the record's image path, because the field only
                    // holds the last bound row's bitmap.
                    Bitmap loacalBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getDetectFaceImg());

                    if (temBigLayoutDialog == null) {

                        temBigLayoutDialog = new TemBigLayoutDialog(context, loacalBitmap, temperatureInfo.getCaptureTime(), (float) temperatureInfo.getTemperature(), temperatureInfo.getTemperatureType());

                    } else {
                        temBigLayoutDialog.setData(loacalBitmap, temperatureInfo.getCaptureTime(), (float) temperatureInfo.getTemperature(), temperatureInfo.getTemperatureType());

                    }
                    temBigLayoutDialog.show();

                } catch (Exception e)

                {
                    // A failure is logged and no dialog is shown, but the list is still rebound
                    // below.
                    Log.e("TemRecordAdapter", "Failed to show face image dialog", e);
                }
                notifyDataSetChanged();
            }
        });
        // Only the text after the first space is shown; for "X 12:30:05" the time view gets
        // "12:30:05". A null time or one without a space leaves the view's text unchanged.
        String captureTime = temperatureInfo.getCaptureTime();

        if (captureTime != null) {
            if (captureTime.contains(" ")) {
                String[] split = captureTime.split(" ");
                holder.temp_record_time.setText(split[1]);

            }
        }
    }

    /**
     * Each holder is inflated from tem_record_item_layout, and its three views are looked up once
     * here and reused on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView temp_record_tem, temp_record_time;
        ImageView temp_record_img;

        public MyViewHolder(View itemView) {
            super(itemView);

            temp_record_tem = itemView.findViewById(R.id.temp_record_tem);
            temp_record_time = itemView.findViewById(R.id.temp_record_time);
            temp_record_img = itemView.findViewById(R.id.temp_record_img);


        }
    }


}
