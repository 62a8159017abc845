/*
 * Binds CommentListBean entries to item_evaluate rows that show a count and a name. The bean's
 * flags choose the count's background between a selected and an unselected drawable.
 */
package com.ixvera.partypark.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.CommentListBean;

public class EvaluateAdapter extends AFinalRecyclerViewAdapter<CommentListBean> {

    public EvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new EvaluateAdapter.SViewHolder(m_Inflater.inflate(R.layout.item_evaluate, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        super.onBindCustomerViewHolder(holder, position);
        ((SViewHolder) holder).setContent(getItem(position), position);
    }

    /**
     * Holder whose two views are filled by EvaluateAdapter$SViewHolder_ViewBinding. setContent is
     * private but the enclosing adapter can call it because this class is nested inside it.
     */
    protected class SViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_fen)
        TextView tvScore;
        @BindView(R.id.tv_name)
        TextView tvName;

        public SViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setContent(CommentListBean bean,int position){
            tvScore.setText(bean.getComment_count());
            tvName.setText(bean.getName());

            // is_comment 1 forces the selected background whatever isSelector says. Otherwise
            // isSelector chooses between selected and unselected. Every path sets a background, so
            // a recycled row never keeps the previous item's.
            if(bean.getIs_comment() == 1){
                tvScore.setBackgroundResource(R.drawable.comment_item_select);
            }else {
                if(bean.isSelector()){
                    tvScore.setBackgroundResource(R.drawable.comment_item_select);
                }else{
                    tvScore.setBackgroundResource(R.drawable.comment_item_unselect);
                }
            }
        }

    }
}
