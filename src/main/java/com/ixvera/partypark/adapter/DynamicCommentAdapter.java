/*
 * Shows a flat comment list that mixes top-level comments and replies, with the row layout chosen
 * by each item's getType value. Type 0 items are DynamicsDetailBean.CommentBean and show the
 * author's nickname plus the content. Every other type is treated as a ReplyComment and shows
 * content only. onCreateCustomerViewHolder and onBindCustomerViewHolder both rely on
 * getItemViewType, so an item's type and its class must agree.
 */
package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.DynamicsDetailBean;
import com.ixvera.partypark.bean.ITypeItem;

/**
 * 动态评论列表
 */
public class DynamicCommentAdapter extends AFinalRecyclerViewAdapter<ITypeItem> {

    public DynamicCommentAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new DynamicCommentViewHolder(m_Inflater.inflate(R.layout.item_dynamic_leave_message_comment, parent, false));
            case 1:
                return new DynamicCommentSecondViewHolder(m_Inflater.inflate(R.layout.item_dynamic_second_message_comment, parent, false));
        }
        // Any type other than 0 or 1 also gets the reply layout, so an unexpected type is still
        // drawn as a reply rather than failing here.
        return new DynamicCommentSecondViewHolder(m_Inflater.inflate(R.layout.item_dynamic_second_message_comment, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindCustomerViewHolder(holder, position);

        // Using the same type test as view creation keeps the holder cast in line with the layout
        // that was built. An item reporting type 0 must be a CommentBean, otherwise the cast
        // throws.
        if (getItemViewType(position) == 0) {
            DynamicsDetailBean.CommentBean item = (DynamicsDetailBean.CommentBean) getItem(position);
            DynamicCommentViewHolder dynamicHolder = (DynamicCommentViewHolder) holder;
            dynamicHolder.mTvContent.setText(item.getContent());
            // The nickname gets a trailing colon, so nickname X is shown as "X:" in front of the
            // content.
            dynamicHolder.mTvName.setText(item.getUser().getUser_nickname()+":");

        } else {
            // Every non-zero type, including the fallback case, is cast to ReplyComment.
            DynamicsDetailBean.CommentBean.ReplyComment item = (DynamicsDetailBean.CommentBean.ReplyComment) getItem(position);
            DynamicCommentSecondViewHolder dynamicHolder = (DynamicCommentSecondViewHolder) holder;
            dynamicHolder.mTvContent.setText(item.getContent());
        }
    }
    /**
     * 可根据type显示多种item。必须实现这个方法
     */
    @Override
    public int getItemViewType(int position) {
        // 代表type
        return getItem(position).getType();
    }


    /**
     * Looks up its views with findViewById in the constructor instead of field binding, so no
     * binding object has to be released later.
     */
    static class DynamicCommentViewHolder extends BaseRecyclerViewHolder {
        TextView mTvContent;
        TextView mTvName;

        public DynamicCommentViewHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * 二级ViewHolder
     */
    static class DynamicCommentSecondViewHolder extends BaseRecyclerViewHolder {
        /**
         * Filled from tv_content_second, the reply layout's id, not from tv_content.
         */
        TextView mTvContent;

        public DynamicCommentSecondViewHolder(View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content_second);
        }
    }

}
