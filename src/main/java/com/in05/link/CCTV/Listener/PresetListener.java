package com.in05.link.CCTV.Listener;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.bean.PresetList;

/**
 * What the preset lists ask of the live screen. Each returns the device's result, 0 on success.
 */
public interface PresetListener {

    /**
     * Saves the current position as a new preset of presetList; adapter is the list to refresh.
     */
    int presetPTZSet(RecyclerView.Adapter adapter, PresetList presetList, String deviceID, int channelID);

    int presetPTZCall(String deviceID, int channelID, int presetID);

    int presetPTZDelete(String deviceID, int channelID, int presetID);
}
