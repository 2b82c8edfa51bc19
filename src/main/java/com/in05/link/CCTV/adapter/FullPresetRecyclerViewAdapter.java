/*
 * Shows a channel's camera presets as a list with an optional leading header row, whose add button
 * asks the PresetListener to set a new preset. Each preset row shows a stored snapshot from
 * external storage or a placeholder, and its name or a numbered default label. Deletion takes two
 * steps: the delete icon marks the row and reveals a confirm view, and the confirm view asks the
 * listener to delete the preset, removing it locally only when the listener returns 0. Tapping an
 * unmarked image asks the listener to move the camera to that preset. Setting the header shifts
 * every preset down one row, which getRealPosition undoes.
 */
package com.in05.link.CCTV.adapter;

import android.content.Context;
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
import com.in05.link.CCTV.utils.UIUtils;

import java.io.File;

/**
 * 全屏预置位
 */
public class FullPresetRecyclerViewAdapter extends RecyclerView.Adapter<FullPresetRecyclerViewAdapter.MyViewHolder> {
    Context context;
    View headView;
    /**
     * View types: 0 for the header row and 1 for preset rows; the header type is only returned
     * while headView is set.
     */
    final static int TYPE_HODE = 0;
    final static int TYPE_NOMAL = 1;

    private final PresetList presetList;
    /**
     * Snapshot folder under the external storage root, named after the app's package, e.g.
     * <root>/<package>/ChannelIcon/; onBindViewHolder appends a per-preset file name.
     */
    private String iconPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon/";
    private PresetListener presetListener = null;
    /**
     * Reassigned on every bind, so it only reflects the last bound row; the click handlers use
     * their own captured copy instead.
     */
    private PresetList.MessageList message;

    public FullPresetRecyclerViewAdapter(Context context, PresetList presetList) {
        this.presetList = presetList;
        this.context = context;
    }

    /**
     * 设置头部
     * @param headView
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        // Tells the RecyclerView a row appeared at position 0, so the existing preset rows shift
        // down by one without a full refresh.
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // One row per preset plus the header; with 4 presets and a header this returns 5.
        return headView == null ? presetList.getMessageList().size() : presetList.getMessageList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headView == null) {
            return TYPE_NOMAL;
        }
        if (position == 0) {
            return TYPE_HODE;
        }
        return TYPE_NOMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the headView instance itself, which MyViewHolder recognises by
        // reference so it binds only the add button.
        if (headView != null && viewType == TYPE_HODE) return new MyViewHolder(headView);
        View view = LayoutInflater.from(context).inflate(R.layout.full_preset_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 得到真实的位置
     *
     * @param holder 回收对象
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Converts the holder's current layout position to a message list index; with a header,
        // layout position 3 maps to index 2. It is read at click time, so it follows rows moved by
        // earlier removals.
        return headView == null ? position : position - 1;
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HODE) {
            holder.live_full_preset_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presetListener != null) {
                        if (presetList.getMessageList().size()>0) {
                            // The header always sits at position 0, so this takes the first
                            // preset's device and channel IDs.
                            PresetList.MessageList messageList = presetList.getMessageList().get(position);
                            presetListener.presetPTZSet(FullPresetRecyclerViewAdapter.this, presetList, messageList.getDeviceID(), messageList.getChannelID());
                        }else {
                            // With no presets yet, the IDs come from the list itself.
                            presetListener.presetPTZSet(FullPresetRecyclerViewAdapter.this, presetList, presetList.getDeviceID(), presetList.getChannelID());
                        }
                    }
                }
            });
        } else if(getItemViewType(position) == TYPE_NOMAL){
             message = presetList.getMessageList().get(getRealPosition(holder));
            // 每个条目的点击事件使用该条目自己的数据
            final PresetList.MessageList item = message;
            int presetId = message.getPresetId();
            int channelId = message.getChannelID();
            String presetName = message.getPresetName();
            String deviceID = message.getDeviceID();
            // Example: device "D1", channel 2 and preset 5 give "D1_2-PresetId-5.jpg".
            String fileName=deviceID+"_"+channelId+"-PresetId-"+presetId+".jpg";

            String InFilePath= iconPath+fileName;
            if (presetName == null || presetName.length() == 0) {
                // A null or empty name falls back to the localized preset label followed by the
                // ID, e.g. the label plus "7" for preset 7.
                holder.live_full_preset_item_tv.setText(UIUtils.getString(R.string.TK_Preset) + presetId);
            } else {
                holder.live_full_preset_item_tv.setText(presetName);
            }
            if (new File(InFilePath).exists()) {
                // Decodes the whole file on every bind; when no snapshot exists, a placeholder
                // image is shown instead.
                holder.live_full_preset_item_img.setImageBitmap(BitmapFactory.decodeFile(InFilePath));
            }else {
                holder.live_full_preset_item_img.setImageResource(R.mipmap.ptz_noimage_2x);
            }
            // Every bind clears the delete mark and its dimming, so any pending confirmation is
            // dropped when the list refreshes, including after another row is deleted.
            message.setIsDelete(false);
            holder.live_full_preset_item_img.setAlpha(1.0f);
            holder.live_full_preset_item_delet_sure.setVisibility(View.GONE);
            holder.live_full_preset_item_delet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap marks the preset, dims the image to half opacity and reveals
                    // the confirm view; a second tap undoes all three.
                    if (!item.getIsDelete()) {
                        item.setIsDelete(true);
                        holder.live_full_preset_item_img.setAlpha(0.5f);
                        holder.live_full_preset_item_delet_sure.setVisibility(View.VISIBLE);
                    } else {
                        item.setIsDelete(false);
                        holder.live_full_preset_item_img.setAlpha(1.0f);
                        holder.live_full_preset_item_delet_sure.setVisibility(View.GONE);
                    }
                }
            });
            holder.live_full_preset_item_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the row is marked, tapping the image cancels the mark instead of
                    // calling the preset.
                    if (!item.getIsDelete()) {
                        if (presetListener != null) {
                            // Looks the preset up again by its current position rather than using
                            // item.
                            PresetList.MessageList messageList = presetList.getMessageList().get(getRealPosition(holder));
                            presetListener.presetPTZCall(messageList.getDeviceID(), messageList.getChannelID(), messageList.getPresetId());
                        }
                    } else {
                        item.setIsDelete(false);
                        holder.live_full_preset_item_img.setAlpha(1.0f);
                        holder.live_full_preset_item_delet_sure.setVisibility(View.GONE);
                    }
                }
            });
            holder.live_full_preset_item_delet_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presetListener != null) {
                        PresetList.MessageList messageList = presetList.getMessageList().get(getRealPosition(holder));
                        // Only a result of 0 removes the entry and refreshes every row; any other
                        // code leaves the list and the visible confirm view as they are.
                        int resultCode = presetListener.presetPTZDelete(messageList.getDeviceID(), messageList.getChannelID(), messageList.getPresetId());
                        if (resultCode == 0) {
                            presetList.getMessageList().remove(messageList);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout live_full_preset_item;
        ImageView  live_full_preset_item_img;
        LinearLayout live_full_preset_item_delet_sure;
        TextView live_full_preset_item_delet_sure_tv;
        RelativeLayout live_full_preset_item_layout;
        TextView  live_full_preset_item_tv;
        ImageView live_full_preset_item_delet;

        ImageView live_full_preset_add;

        public MyViewHolder(View itemView) {
            super(itemView);
            // A reference comparison with headView picks the layout: the header holder gets only
            // the add button, and preset holders get every other view with the add button left
            // null.
            if (itemView == headView) {
                live_full_preset_add = headView.findViewById(R.id.live_full_preset_add);
            } else {
                live_full_preset_item = (RelativeLayout)itemView.findViewById(R.id.live_full_preset_item);
                live_full_preset_item_img = (ImageView)itemView.findViewById(R.id.live_full_preset_item_img);
                live_full_preset_item_delet_sure = (LinearLayout)itemView.findViewById(R.id.live_full_preset_item_delet_sure);
                live_full_preset_item_delet_sure_tv = itemView.findViewById(R.id.live_full_preset_item_delet_sure_tv);
                live_full_preset_item_layout = (RelativeLayout)itemView.findViewById(R.id.live_full_preset_item_layout);
                live_full_preset_item_tv = (TextView)itemView.findViewById(R.id.live_full_preset_item_tv);
                live_full_preset_item_delet = (ImageView)itemView.findViewById(R.id.live_full_preset_item_delet);
            }
        }
    }
    /**
     * 添加预置位
     * @param deviceId 设备id
     * @param channelId 通道id
     * @param presetId 点位id
     * @param presetName 点位名称
     */
    public void addPreset(String deviceId, int channelId, int presetId, String presetName) {
        // MessageList is an inner class, so a temporary PresetList is created only to construct
        // it; the entry itself goes into this adapter's list.
        PresetList presetList1 = new PresetList();
         PresetList. MessageList messageList = presetList1.new MessageList();
        messageList.setIsDelete(false);
        messageList.setChannelID(channelId);
        messageList.setDeviceID(deviceId);
        messageList.setPresetName(presetName);
        messageList.setPresetId(presetId);
        presetList.getMessageList().add(messageList);
        // Refreshes every row rather than notifying an insert; the new preset appears last, and
        // its snapshot is found by the same file-name rule as the other rows.
        notifyDataSetChanged();
    }
    public void setPresetListener(PresetListener presetListener){
        // Until this is set, header, image and confirm clicks do nothing, though the delete icon
        // still toggles the mark.
        this.presetListener=presetListener;
    }
}
