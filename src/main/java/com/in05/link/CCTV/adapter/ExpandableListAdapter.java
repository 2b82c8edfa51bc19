/*
 * Backs an expandable list of stream settings: group labels come from a string array and each
 * group has its own list of ChildModel options. A group row shows its label plus a current value:
 * group 0 names the quality level, and groups 1 to 3 read resolution, frame rate and bit rate from
 * a CurrentParam. Child rows show the option name with a selected or unselected icon from its
 * checked flag. setList swaps in new options, parameters and quality but does not notify the list,
 * so new values appear only once the list redraws.
 */
package com.in05.link.CCTV.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.bean.ChildModel;
import com.in05.link.CCTV.bean.CurrentParam;
import com.in05.link.CCTV.utils.UIUtils;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    // 父元素集合
    private String[] mGroup;
    //子元素集合
    private List<List<ChildModel>> mChild;
    /**
     * Starts at 2, so group 0 shows the fluency text until setList supplies another level.
     */
    private int quality =  2;
    private CurrentParam mCurrentParam;

    public ExpandableListAdapter(Context context, String[] groups, List<List<ChildModel>> childs) {
        this.mContext = context;
        this.mGroup = groups;
        this.mChild = childs;
    }

    /**
     * 实现一个获取父元素的方法
     *
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return mGroup[groupPosition];
    }

    /**
     * 获取当前父元素中子元素的数量
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // mChild needs one list for each group index, or this lookup throws.
        return mChild.get(groupPosition).size();
    }

    /**
     * 实现一个获取子元素的方法
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChild.get(groupPosition).get(childPosition);
    }

    /**
     * 获取父元素的id
     *
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are their positions, which stay fixed because mGroup is set only in the
        // constructor.
        return groupPosition;
    }

    /**
     * 实现一个获取子元素位置的方法
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is used, so children in different groups share ids.
        return childPosition;
    }

    /**
     * 用来区别标记组元素和子元素
     *
     * @return
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取当前父元素的数量
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        return mGroup.length;
    }

    /**
     * 设置每个父元素和子元素的样式
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;

        // Inflates and caches the two text views once per row view, then reuses them through the
        // view's tag.
        if (convertView == null) {
            groupHolder = new GroupHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_exlist, null);
            groupHolder.group_custom_type = convertView.findViewById(R.id.group_custom_type);
            groupHolder.group_custom = convertView.findViewById(R.id.group_custom);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // Quality values other than 1, 2 or 3 set no text, so a reused row keeps its old value.
        if (groupPosition == 0) {
            if (quality == 1){
                groupHolder.group_custom.setText(UIUtils.getString(R.string.TK_HighDefinition));
            }else if (quality == 2){
                groupHolder.group_custom.setText(UIUtils.getString(R.string.TK_Fluency));
            }else if (quality == 3){
                groupHolder.group_custom.setText(UIUtils.getString(R.string.TK_Stream3));
            }
        }else if (groupPosition == 1){
            //分辨率
            groupHolder.group_custom.setText(mCurrentParam.getWidth() + "*" + mCurrentParam.getHight());
        }else if (groupPosition == 2){
            //帧率
            groupHolder.group_custom.setText(mCurrentParam.getFps() + "");
        }else if (groupPosition == 3){
            //码流
            groupHolder.group_custom.setText(mCurrentParam.getBps() + "");
        }

        groupHolder.group_custom_type.setText(mGroup[groupPosition]);
        return convertView;
    }

    /**
     * 设置每个子元素的样式
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // Same holder caching as the group rows, here for the name text and the icon.
        if (convertView == null) {
            childHolder = new ChildHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chile_exlist,null);
            childHolder.chile_custom = convertView.findViewById(R.id.chile_custom);
            childHolder.chile_custom_type = convertView.findViewById(R.id.chile_custom_type);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.chile_custom_type.setText(mChild.get(groupPosition).get(childPosition).getName());
        // Every pass checks the same child, childPosition, so the icon depends only on that
        // child's checked flag.
        for(int j=0; j<mChild.get(groupPosition).size();j++){

            if(mChild.get(groupPosition).get(childPosition).isChecked()){
                childHolder.chile_custom.setImageDrawable(mContext.getDrawable(R.mipmap.tree_icon_select_default));
            } else {
                childHolder.chile_custom.setImageDrawable(mContext.getDrawable(R.mipmap.tree_icon_unselect_default));
            }
        }
        return convertView;
    }

    /**
     * 当选择子节点的时候，调用该方法
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be tapped, so the list's child click listener receives all of them.
        return true;
    }


    class GroupHolder {
        public TextView group_custom_type;
        public TextView group_custom;
    }
    class ChildHolder {
        public TextView  chile_custom_type;
        public ImageView chile_custom;
    }


    /**
     * Replaces the option lists, current parameters and quality together; mChild must still hold
     * one list per group in mGroup.
     */
    public void setList(List<List<ChildModel>> childs, CurrentParam currentParam,int quality){
        mCurrentParam = currentParam;
        this.mChild = childs;
        this.quality = quality;
    }

}
