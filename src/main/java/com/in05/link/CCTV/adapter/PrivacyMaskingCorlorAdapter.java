/*
 * Lists ChnData entries by name, and a tap on a name reports that entry and its bind-time position
 * to an optional SelectPrivacyMaskingRegionListener. getItem gives bounds-checked access to the
 * same list the adapter shows.
 */
package com.in05.link.CCTV.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.bean.Region.ChnData;

import java.util.List;

public class PrivacyMaskingCorlorAdapter extends RecyclerView.Adapter<PrivacyMaskingCorlorAdapter.MyViewHolder> {
    private Context context;
    /**
     * Holds the caller's list reference itself, so getChnDataList returns the very list passed to
     * the constructor.
     */
    private List<ChnData> ChnDataList = null;

    private SelectPrivacyMaskingRegionListener listener;

    /**
     * A null list makes getItemCount fail, although getItem handles null.
     */
    public PrivacyMaskingCorlorAdapter(Context context, List<ChnData> llist) {
        this.ChnDataList = llist;
        this.context = context;
    }
    @Override
    public int getItemCount() {

        return ChnDataList.size();

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.privacy_masking_corlor_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final ChnData chnData = ChnDataList.get(position);
        holder.privacy_masking_corlor_item_tv.setText(chnData.getName());
        // The entry and position are captured when the row is bound, and the listener is looked up
        // at click time, so it can be set after binding.
        holder.privacy_masking_corlor_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectePrivacyMaskingRegion(chnData, position);
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView privacy_masking_corlor_item_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            privacy_masking_corlor_item_tv = itemView.findViewById(R.id.privacy_masking_corlor_item_tv);
        }
    }

    public List<ChnData> getChnDataList() {
        return ChnDataList;
    }

    public interface SelectPrivacyMaskingRegionListener {
        void onSelectePrivacyMaskingRegion(ChnData chnData, int position);

    }

    /**
     * Returns null for a null or empty list or for an index at or past the end; with 3 entries,
     * index 3 gives null and index 2 gives the last entry.
     */
    public ChnData getItem(int currentcolorsize) {
        if (null == ChnDataList) {
            return null;
        } else if (ChnDataList.size() == 0) {
            return null;
        } else if (currentcolorsize < ChnDataList.size()) {
            return ChnDataList.get(currentcolorsize);
        }
        return null;
    }

    public void setSelectPrivacyMaskingRegionListener(SelectPrivacyMaskingRegionListener listener) {

        this.listener = listener;
    }


}
