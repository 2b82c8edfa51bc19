/*
 * Shows over-temperature capture records, each with a face snapshot loaded from a local file, its
 * temperature on a red label and the time part of its capture timestamp. Tapping a snapshot opens
 * an enlarged dialog showing that record's image, time, temperature and temperature type. The
 * dialog is created on the first tap and refilled through setData on later taps.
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

/**
 * 告警照片记录
 */
public class OverTemCapAdapter extends RecyclerView.Adapter<OverTemCapAdapter.MyViewHolder> {

    private List<DetectFace> temperatureInfoList = null;
    /**
     * Created on the first image tap and reused afterwards, so the adapter holds at most one
     * dialog instance.
     */
    private TemBigLayoutDialog temBigLayoutDialog = null;
    /**
     * Overwritten on every bind; each row's ImageView receives the bitmap decoded for that row.
     */
    private Bitmap loacalBitmap;
    private ThreadPoolProxy createNormalPoolProxy;
    private Context context;

    public OverTemCapAdapter(Context context, List<DetectFace> temperatureInfoList) {
        createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
        this.temperatureInfoList = temperatureInfoList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return temperatureInfoList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tem_record_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final DetectFace temperatureInfo = temperatureInfoList.get(position);
        holder.temp_record_tem.setBackgroundResource(R.mipmap.label_red_2x);
        //温度保留一位小数
        String tem = String.format("%.1f", Double.valueOf(temperatureInfo.getTemperature())) + "°C";
        holder.temp_record_tem.setText(tem);
        loacalBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getDetectFaceImg());
        holder.temp_record_img.setImageBitmap(loacalBitmap);

        holder.temp_record_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reloads the image from its file at tap time rather than reusing the bitmap
                    // set during binding.
                    Bitmap loacalBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getDetectFaceImg());
                    if (temBigLayoutDialog == null) {
                        temBigLayoutDialog = new TemBigLayoutDialog(context, loacalBitmap, temperatureInfo.getCaptureTime(), (float) temperatureInfo.getTemperature(), temperatureInfo.getTemperatureType());
                    } else {
                        temBigLayoutDialog.setData(loacalBitmap, temperatureInfo.getCaptureTime(), (float) temperatureInfo.getTemperature(), temperatureInfo.getTemperatureType());
                    }
                    temBigLayoutDialog.show();
                } catch (Exception e) {
                    // Failures while loading or showing the dialog are only logged, and the list
                    // is still refreshed below.
                    Log.e("OverTemCapAdapter", "Failed to show capture dialog", e);
                }
                // Rebinds every row after each tap, which reloads every visible snapshot.
                notifyDataSetChanged();
            }
        });

        String captureTime = temperatureInfo.getCaptureTime();
        if (captureTime != null && captureTime.contains(" ")) {
            // Shows only the second space-separated token, e.g. "<date> <time>" shows "<time>"; a
            // value without a space leaves whatever text the recycled view already had.
            String[] split = captureTime.split(" ");
            holder.temp_record_time.setText(split[1]);
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView temp_record_tem;
        TextView temp_record_time;
        ImageView temp_record_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            temp_record_tem = (TextView) itemView.findViewById(R.id.temp_record_tem);
            temp_record_time = (TextView) itemView.findViewById(R.id.temp_record_time);
            temp_record_img = (ImageView) itemView.findViewById(R.id.temp_record_img);
        }
    }

}
