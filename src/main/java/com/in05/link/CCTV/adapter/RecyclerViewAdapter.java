/*
 * Shows favorite groups from a list of GroupInfoList, with an optional header row at position 0
 * whose add icon asks ShowAddFavoritesDialogInterface to show a dialog. Every other row shows a
 * group name, and tapping its icon passes the group's list index and item to
 * AddFavoritesInterface. When a header is set, adapter positions are one higher than list indexes,
 * and getRealPosition undoes that shift.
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

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    static final int TYPE_HODE = 0;
    Context context;
    static final int TYPE_NOMAL = 1;
    View headView;
    private List<GroupInfoList> photos = null;
    /**
     * Both callbacks are optional; each click checks for null, so taps are ignored until the
     * matching setter is called.
     */
    private ShowAddFavoritesDialogInterface mShowAddFavoritesDialogInterface;
    private AddFavoritesInterface mAddFavoritesInterface;

    public RecyclerViewAdapter(Context context, List<GroupInfoList> list) {
        this.photos = list;
        this.context = context;
    }

    /**
     * Notifying an insert at 0 makes the RecyclerView shift the existing rows down to make room
     * for the header.
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // With 5 groups and a header this returns 6.
        return headView == null ? photos.size() : photos.size() + 1;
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
        // Normal rows inflate item_layout; the header holder reuses the view passed to
        // setHeadView.
        if (headView == null || viewType != TYPE_HODE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
        MyViewHolder holder = new MyViewHolder(headView);

        return holder;
    }


    /**
     * With a header, layout position 1 maps to list index 0; without one, the position is the
     * index.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The header is bound only at position 0, so showDialog always receives 0 here.
        if (getItemViewType(position) == TYPE_HODE) {
            holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowAddFavoritesDialogInterface != null) {
                        mShowAddFavoritesDialogInterface.showDialog(position);
                    }

                }
            });
            return;
        }
        if (getItemViewType(position) == TYPE_NOMAL) {
            // The list index is computed once at bind and captured by the click listener, so the
            // callback gets the index and item as they were at that bind.
            final int pos = getRealPosition(holder);
            if (holder instanceof MyViewHolder) {
                holder.favorite_name.setText(photos.get(pos).getName());
                holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddFavoritesInterface != null) {
                            mAddFavoritesInterface.addDeviceToFavorites(pos,photos.get(pos));
                        }
                    }
                });
            }
        }
    }

    /**
     * For the header, favorites_icon is looked up by the add_favorites id and favorite_name stays
     * null, which is why the header branch returns before any name is set.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView favorite_name;
        ImageView favorites_icon;

        public MyViewHolder(View itemView) {
            super(itemView);

            if (itemView == headView) {
                favorites_icon = (ImageView) headView.findViewById(R.id.add_favorites);
            } else {
                favorite_name = itemView.findViewById(R.id.favorite_name);
                favorites_icon = itemView.findViewById(R.id.favorites_icon);
            }
        }
    }


    public void setShowAddFavoritesDialogInterface(ShowAddFavoritesDialogInterface showAddFavoritesDialogInterface) {
        this.mShowAddFavoritesDialogInterface = showAddFavoritesDialogInterface;
    }

    public void setAddFavoritesInterface(AddFavoritesInterface addFavoritesInterface) {
        this.mAddFavoritesInterface = addFavoritesInterface;
    }

    public interface ShowAddFavoritesDialogInterface {
        void showDialog(int position);
    }

    public interface AddFavoritesInterface {
        void addDeviceToFavorites(int position, GroupInfoList item);
    }
}
