/*
 * MyHolder.setContent binds each ChatMessageListBean: the avatar, the name, a preview text, the
 * formatted time, and message_num through Util.setNumStyle, then a delete handler. Row taps and
 * long presses come from the base adapter. The delete tap goes to the same
 * OnItemClickListener.onItemClick, so the listener must tell the two apart by the view it
 * receives.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMMessage;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.ChatMessageListBean;
import com.ixvera.partypark.utils.Util;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Conversation list. A row tap opens the chat; a tap on tv_delete is reported with that view.
 */
public class ChatMessageListAdapter extends AFinalRecyclerViewAdapter<ChatMessageListBean> {

    public ChatMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.item_chat_message_list, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((MyHolder) holder).setContent(getItem(position), position);
    }

    class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_header)
        RoundedImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(final ChatMessageListBean bean, final int position) {
            // The stored avatar is passed through NetUrlUtils.createPhotoUrl before loading, with
            // iv_head as the default image.
            ImageUtils.getPic(NetUrlUtils.createPhotoUrl(bean.getAvatar()), ivHeader, m_Context, R.mipmap.iv_head);
            tvName.setText(bean.getName());
            // Only a null content falls back to a label for the message type; an empty but
            // non-null content is shown as is.
            tvContent.setText(bean.getContent() != null ? bean.getContent() : typeText(bean.getMessage_type()));
            tvTime.setText(Util.getStandardDate(m_Context, bean.getTime()));
            Util.setNumStyle(tvNum, bean.getMessage_num());
            // Passes the tv_delete view itself, with the bound position and bean, so the listener
            // can compare the view or its id.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, bean);
                    }
                }
            });
        }

        /**
         * Image, voice, video and location map to their string resources; text, any other type and
         * null give an empty string.
         */
        private String typeText(EMMessage.Type type) {
            if (type == EMMessage.Type.IMAGE) {
                return m_Context.getString(R.string.msg_type_image);
            } else if (type == EMMessage.Type.VOICE) {
                return m_Context.getString(R.string.msg_type_voice);
            } else if (type == EMMessage.Type.VIDEO) {
                return m_Context.getString(R.string.msg_type_video);
            } else if (type == EMMessage.Type.LOCATION) {
                return m_Context.getString(R.string.msg_type_location);
            }
            return "";
        }
    }
}
