/*
 * Lists GroupInfoList entries by name, each with an icon that hands the entry and its list index
 * to an AddFavoritesInterface callback. An optional header view at position 0 carries its own add
 * icon, which asks a ShowAddFavoritesDialogInterface to show a dialog. Setting the header shifts
 * every entry down one row, and getRealPosition undoes that shift. Clicks do nothing until the
 * matching callback has been registered.
 */
package com.in05.link.CCTV.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.bean.GroupInfoList;

import java.util.List;

/**
 * 列表列表
 */
public class FullRecyclerViewAdapter extends RecyclerView.Adapter<FullRecyclerViewAdapter.MyViewHolder> {


    private List<GroupInfoList> photos = null;
    private AddFavoritesInterface mAddFavoritesInterface;
    private ShowAddFavoritesDialogInterface mShowAddFavoritesDialogInterface;
    Context context;
    View headView;
    /**
     * View types: 0 for the header row and 1 for entry rows; the header type is only returned
     * while headView is set.
     */
    final static int TYPE_HODE = 0;
    final static int TYPE_NOMAL = 1;

    public FullRecyclerViewAdapter(Context context, List<GroupInfoList> photos) {
        this.photos = photos;
        this.context = context;
    }

    /**
     * 设置头部
     * @param headView
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        // Tells the RecyclerView a row appeared at position 0, so the existing entries move down
        // by one without a full refresh.
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // Entries plus one header row; for example, 3 entries with a header give 4.
        return headView == null ? photos.size() : photos.size() + 1;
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
        // Reuses the header view itself, which MyViewHolder recognises by reference.
        if (headView != null && viewType == TYPE_HODE) return new MyViewHolder(headView);
        View view = LayoutInflater.from(context).inflate(R.layout.full_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 得到真实的位置
     *
     * @param holder
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Layout position minus one when the header exists, so layout position 1 maps to entry 0.
        return headView == null ? position : position - 1;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HODE) {
            holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowAddFavoritesDialogInterface != null) {
                        // The header is only ever at position 0, so showDialog always receives 0
                        // here.
                        mShowAddFavoritesDialogInterface.showDialog(position);
                    }
                }
            });
        }else if (getItemViewType(position) == TYPE_NOMAL){
            // 得到真实的位置
            final int pos = getRealPosition(holder);
            if (holder instanceof MyViewHolder) {
                holder.favorite_name.setText(photos.get(pos).getName());
                holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddFavoritesInterface != null) {
                            mAddFavoritesInterface.addDeviceToFavorites(pos, photos.get(pos));
                        }
                    }
                });
            }
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView favorite_name;
        ImageView favorites_icon;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Header holders only get the add icon and leave favorite_name null, which is why only
            // entry rows set text.
            if (itemView == headView) {
                favorites_icon = headView.findViewById(R.id.full_add_favorites);
            } else {
                favorite_name = (TextView) itemView.findViewById(R.id.full_favorite_name);
                favorites_icon = (ImageView) itemView.findViewById(R.id.full_favorites_icon);
            }
        }
    }

    /**
     * 添加关注的回调接口
     */
    public interface AddFavoritesInterface {
        public void addDeviceToFavorites(int position, GroupInfoList favoritesListInfo);
    }

    /**
     *  显示添加关注弹框的回调接口
     */
    public interface ShowAddFavoritesDialogInterface {
        public void showDialog(int addType);
    }

    /**
     * 设置显示添加关注弹框的回调
     */
    public void setShowAddFavoritesDialogInterface(ShowAddFavoritesDialogInterface showAddFavoritesDialogInterface) {
        this.mShowAddFavoritesDialogInterface = showAddFavoritesDialogInterface;
    }

    /**
     * 添加setAddFavoritesInterface 对象，回调添加关注的方法
     */
    public void setAddFavoritesInterface(AddFavoritesInterface addFavoritesInterface) {
        this.mAddFavoritesInterface = addFavoritesInterface;
    }

}
