/*
 * MyHolder.setContent binds each cell: it loads album_url with a default shape, toggles tv_more
 * and installs its own tap and long-press handlers. Those handlers report to the album
 * OnClickListener, not the base item listener. getItemCount trims the base count, and both the cap
 * and the more mark use MAX_SHOWN.
 */
package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.PersonageBean;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Album photo grid. Unless showAll is set it shows at most MAX_SHOWN photos, and the last cell
 * carries a "more" mark when the album holds more.
 */
public class AlbumAdapter extends AFinalRecyclerViewAdapter<PersonageBean.AlbumListBean> {
    private static final int MAX_SHOWN = 8;
    private final boolean showAll;
    private OnClickListener onClickListener;

    public AlbumAdapter(Activity activity, boolean showAll) {
        super(activity);
        this.showAll = showAll;
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Example: 12 photos give 8 cells with showAll false and 12 with showAll true. The base
        // placeholder count of 1 passes through unchanged.
        return showAll ? count : Math.min(count, MAX_SHOWN);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.album_item, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        ((MyHolder) holder).setContent(getItem(position), position);
    }

    public class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.riv)
        RoundedImageView riv;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setContent(PersonageBean.AlbumListBean bean, int position) {
            ImageUtils.getPic(bean.getAlbum_url(), riv, m_Context, R.mipmap.ic_default_shape);
            // Example: with 12 photos and showAll false, only position 7 shows the mark; with
            // exactly 8 photos no cell does.
            boolean more = !showAll && position == MAX_SHOWN - 1 && getList().size() > MAX_SHOWN;
            tvMore.setVisibility(more ? View.VISIBLE : View.GONE);
            // These run after the base class's row listeners and replace them, so the base
            // OnItemClickListener never fires for album cells.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // Read when the cell is tapped, so the reported index follows the cell's
                        // current adapter position.
                        int index = getAdapterPosition();
                        onClickListener.onClick(index, getItem(index));
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onLongClick(MyHolder.this);
                    }
                    // The long press is consumed even when no listener is set.
                    return true;
                }
            });
        }
    }

    public interface OnClickListener {
        void onClick(int position, PersonageBean.AlbumListBean bean);

        void onLongClick(MyHolder holder);
    }
}
