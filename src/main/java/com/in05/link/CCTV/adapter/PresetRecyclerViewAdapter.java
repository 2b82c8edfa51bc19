/*
 * Shows a device's PTZ presets as a grid of thumbnails, with an optional header row at adapter
 * position 0 that holds an add button. When a header is set, every adapter position is shifted by
 * one, and getRealPosition maps a holder back to its index in the preset list. Deleting takes two
 * taps: the delete icon toggles a per-item isDelete flag that dims the thumbnail and shows a
 * confirm view, and the confirm view asks the listener to delete. The item is removed only when
 * the listener returns 0. Tapping an unmarked thumbnail calls the preset through the listener,
 * while tapping a marked one cancels the mark.
 */
package com.in05.link.CCTV.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.Listener.PresetListener;
import com.in05.link.CCTV.R;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.bean.PresetList;

import java.io.File;

public class PresetRecyclerViewAdapter extends RecyclerView.Adapter<PresetRecyclerViewAdapter.MyViewHolder> {
    /**
     * View type of the header row; TYPE_NOMAL marks every preset row.
     */
    static final int TYPE_HODE = 0;
    Context context;
    static final int TYPE_NOMAL = 1;
    View headView;
    /**
     * Thumbnails are read from a ChannelIcon folder under a package-named directory at the
     * external storage root, using the file name built in onBindViewHolder.
     */
    private String iconPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon/";
    private PresetList.MessageList message;
    private PresetList presetList = null;
    /**
     * Stays null until setPresetListener is called, and every click path checks it, so taps do
     * nothing before a listener is set.
     */
    private PresetListener presetListener = null;

    public PresetRecyclerViewAdapter(Context context, PresetList presetList) {
        this.presetList = presetList;
        this.context = context;
    }

    /**
     * The insert notice at position 0 makes the RecyclerView shift the existing preset rows down
     * by one.
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // With 3 presets and a header the count is 4; without a header it is 3.
        return headView == null ? presetList.getMessageList().size() : presetList.getMessageList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headView == null) {
            return TYPE_NOMAL;
        } else if (position == 0) {
            return TYPE_HODE;
        } else {
            return TYPE_NOMAL;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the caller's headView as given, while every other row inflates
        // its own layout.
        if (headView == null || viewType != TYPE_HODE) {
            View view = LayoutInflater.from(context).inflate(R.layout.preset_item_layout, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
        MyViewHolder holder = new MyViewHolder(headView);

        return holder;
    }


    /**
     * Reads the layout position at call time, so click handlers get the current index even after
     * earlier rows were removed; with a header, layout position 3 maps to preset index 2.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_HODE) {
            // Because the header is bound only at position 0, the non-empty branch uses the device
            // and channel of the first preset. With no presets it falls back to the list-level
            // device and channel ids.
            holder.live_preset_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presetListener != null) {
                        if (presetList.getMessageList().size() > 0) {
                            PresetList.MessageList messageList = presetList.getMessageList().get(position);

                            presetListener.presetPTZSet(PresetRecyclerViewAdapter.this, presetList, messageList.getDeviceID(), messageList.getChannelID());

                        } else {

                            presetListener.presetPTZSet(PresetRecyclerViewAdapter.this, presetList, presetList.getDeviceID(), presetList.getChannelID());

                        }


                    }
                }
            });

            return;
        }
        if (getItemViewType(position) == TYPE_NOMAL) {
            // The field holds the last bound row's item, so the listeners below fetch the tapped
            // row's item again when clicked.
            message = presetList.getMessageList().get(getRealPosition(holder));
            int presetId = message.getPresetId();
            int channelId = message.getChannelID();
            String presetName = message.getPresetName();
            String deviceId = message.getDeviceID();
            // For device "D1", channel 2 and preset 5 this gives iconPath + "D1_2-PresetId-5.jpg".
            String iconPathNamein = iconPath + deviceId + "_" + channelId + "-PresetId-" + presetId + ".jpg";

            holder.live_preset_item_tv.setText(presetName);

            File file = new File(iconPathNamein);

            // A missing thumbnail file shows the built-in placeholder image instead.
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(iconPathNamein);
                holder.live_preset_item_img.setImageBitmap(bitmap);
            } else {
                holder.live_preset_item_img.setImageResource(R.mipmap.ptz_noimage_2x);
            }

            // Every bind clears the delete mark on the item and its views, so a recycled holder
            // does not keep the dimmed look or confirm view of the row it showed before.
            message.setIsDelete(false);
            holder.live_preset_item_img.setAlpha(1.0f);
            holder.live_preset_item_delet_sure.setVisibility(View.GONE);

            // The first tap marks the row for deletion at half alpha with the confirm view shown,
            // and a second tap unmarks it.
            holder.live_preset_item_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PresetList.MessageList message = presetList.getMessageList().get(getRealPosition(holder));
                    if (!message.getIsDelete()) {
                        message.setIsDelete(true);
                        holder.live_preset_item_img.setAlpha(0.5f);
                        holder.live_preset_item_delet_sure.setVisibility(View.VISIBLE);

                    } else {
                        message.setIsDelete(false);
                        holder.live_preset_item_img.setAlpha(1.0f);
                        holder.live_preset_item_delet_sure.setVisibility(View.GONE);
                    }

                }
            });
            // The item is fetched again at click time through getRealPosition, because the
            // bind-time position may be stale.
            holder.live_preset_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PresetList.MessageList message = presetList.getMessageList().get(getRealPosition(holder));
                    if (!message.getIsDelete()) {

                        if (presetListener != null) {
                            PresetList.MessageList messageList = presetList.getMessageList().get(getRealPosition(holder));

                            presetListener.presetPTZCall(messageList.getDeviceID(), messageList.getChannelID(), messageList.getPresetId());
                        }
                    } else {
                        message.setIsDelete(false);
                        holder.live_preset_item_img.setAlpha(1.0f);
                        holder.live_preset_item_delet_sure.setVisibility(View.GONE);
                    }
                }
            });

            // The confirm view is only visible while the row is marked, so this runs only after
            // the delete icon was tapped.
            holder.live_preset_item_delet_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (presetListener != null) {
                        PresetList.MessageList messageList = presetList.getMessageList().get(getRealPosition(holder));

                        int ret = presetListener.presetPTZDelete(messageList.getDeviceID(), messageList.getChannelID(), messageList.getPresetId());
                        // Only a return value of 0 removes the item. The full rebind that follows
                        // also resets every row's delete mark through the bind logic.
                        if (ret == 0) {
                            presetList.getMessageList().remove(messageList);
                            notifyDataSetChanged();
                        }


                    }
                }


            });


        }
    }

    /**
     * The header holder looks up only live_preset_add and leaves the row fields null, which is why
     * the header branch in onBindViewHolder returns before any row field is used.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView live_preset_add, live_preset_item_img, live_preset_item_delet;
        LinearLayout live_preset_item_delet_sure;
        TextView live_preset_item_delet_sure_tv, live_preset_item_tv;
        RelativeLayout live_preset_item, live_preset_item_layout;

        public MyViewHolder(View itemView) {
            super(itemView);

            if (itemView == PresetRecyclerViewAdapter.this.headView) {
                live_preset_add = (ImageView) PresetRecyclerViewAdapter.this.headView.findViewById(R.id.live_preset_add);
            } else {

                live_preset_item = itemView.findViewById(R.id.live_preset_item);
                live_preset_item_img = itemView.findViewById(R.id.live_preset_item_img);
                live_preset_item_delet_sure = itemView.findViewById(R.id.live_preset_item_delet_sure);
                live_preset_item_delet_sure_tv = itemView.findViewById(R.id.live_preset_item_delet_sure_tv);
                live_preset_item_layout = itemView.findViewById(R.id.live_preset_item_layout);
                live_preset_item_tv = itemView.findViewById(R.id.live_preset_item_tv);
                live_preset_item_delet = itemView.findViewById(R.id.live_preset_item_delet);

            }


        }
    }

    /**
     * MessageList is an inner class, so a new PresetList is built only to create the item. The
     * item is appended at the end, and the whole list is rebound.
     */
    public void addPreset(String DeviceId, int ChannelID, int PresetId, String PresetName) {

        PresetList presetListdata = new PresetList();
        PresetList.MessageList messageList = presetListdata.new MessageList();
        messageList.setIsDelete(false);
        messageList.setChannelID(ChannelID);
        messageList.setDeviceID(DeviceId);

        messageList.setPresetName(PresetName);
        messageList.setPresetId(PresetId);

        presetList.getMessageList().add(messageList);  //添加预置位
        notifyDataSetChanged();

    }

    public void setPresetListener(PresetListener presetListener) {

        this.presetListener = presetListener;
    }


}
