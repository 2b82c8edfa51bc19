/*
 * Shows a temperature reading full-screen in a dialog: the captured image, its time, the
 * temperature to one decimal and a coloured status label. The constructor inflates the layout,
 * sizes the window to the display, fills the views through setValue and shows the dialog at once.
 * Tapping the root layout dismisses it. setData refills the same views later, and show and canncel
 * reopen or dismiss it.
 */
package com.in05.link.CCTV.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.utils.UIUtils;

/**
 * 测温详情中点击图片后放大至全屏
 */

public class TemBigLayoutDialog {

    private final Dialog dialog;
    private final ImageView tem_big_img;
    private final TextView tmp_big_tv_time_value;
    private final TextView tmp_big_tv_tem_value;
    private final LinearLayout tmp_big_layout_name;
    private final LinearLayout tmp_big_layout_face_lib;

    /**
     * The context is cast to Activity to read the display size, so it must be an Activity.
     */
    public TemBigLayoutDialog(Context context,Bitmap bitmap,String time,float tem,int alarmlevel){
        dialog = new Dialog(context, R.style.TemBigLayoutDialogStyle);
        dialog.setContentView(R.layout.temp_big_layout);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with width and height set to the full display makes the dialog cover the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        lp.height = d.getHeight();
        window.setAttributes(lp);

        LinearLayout temp_big_layout = dialog.findViewById(R.id.tem_big_layout);
        temp_big_layout.setOnClickListener(v -> dialog.dismiss());
        tem_big_img = dialog.findViewById(R.id.tem_big_img);
        TextView tmp_big_tv_time_key = dialog.findViewById(R.id.tmp_big_tv_time_key);
        tmp_big_tv_time_key.setText(UIUtils.getString(R.string.TK_FearOfTime)+":");
        tmp_big_tv_time_value = dialog.findViewById(R.id.tmp_big_tv_time_value);
        TextView tmp_big_tv_tem_key = dialog.findViewById(R.id.tmp_big_tv_tem_key);
        tmp_big_tv_tem_key.setText(UIUtils.getString(R.string.TK_Temperature)+":");
        tmp_big_tv_tem_value = dialog.findViewById(R.id.tmp_big_tv_tem_value);
        tmp_big_layout_name = dialog.findViewById(R.id.tmp_big_layout_name);
        tmp_big_layout_face_lib = dialog.findViewById(R.id.tmp_big_layout_face_lib);

        setValue(bitmap, time, tem, alarmlevel);

        dialog.show();

    }

    private void setValue(Bitmap bitmap, String time, float tem, int alarmlevel){
        // Formatting uses the default locale, so the decimal separator may be a comma.
        String format = String.format("%.1f", tem);
        tmp_big_tv_tem_value.setText(format+"°C");
        tem_big_img.setImageBitmap(bitmap);
        tmp_big_tv_time_value.setText(time);
        TextView textView = dialog.findViewById(R.id.tmp_big_tv_tem_alarm);
        // Level 2 shows over-temperature in red, 0 abnormal in orange, 1 normal in green; any
        // other level leaves the label as it was.
        if(alarmlevel == 2) {
            textView.setBackgroundColor(Color.RED);
            textView.setText(UIUtils.getString(R.string.TK_OverTemperature));
        }else  if(alarmlevel == 0) {
            textView.setBackgroundColor(Color.parseColor("#f5a80e"));
            textView.setText(UIUtils.getString(R.string.TK_Abnormal));
        }else  if(alarmlevel == 1) {
            textView.setBackgroundColor(Color.GREEN);
            textView.setText(UIUtils.getString(R.string.TK_Normal));
        }
    }

    public void show(){
        dialog.show();
    }

    public void canncel(){
        dialog.dismiss();
    }

    public void setData(Bitmap bitmap, String time, float tem, int alarmlevel){
        setValue(bitmap,time,tem,alarmlevel);
    }
}
