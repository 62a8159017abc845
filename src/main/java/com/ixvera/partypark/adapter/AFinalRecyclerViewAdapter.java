/*
 * Subclasses supply only onCreateCustomerViewHolder and, if needed, onBindCustomerViewHolder. The
 * base counts rows, inflates and binds the placeholder, and attaches tap and long-press handlers
 * before handing each row to the subclass. refreshList, appendToList, clear, showEmptyView and
 * setEmptyImgTxt each end with notifyDataSetChanged, so callers never notify the adapter
 * themselves.
 */
package com.ixvera.partypark.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.partypark.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: holds the caller's list, wires whole-row taps to the item listener and shows
 * one empty row (image + text) when asked to and there is no data.
 */
public abstract class AFinalRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    /**
     * Negative, so it cannot clash with the 0 that getItemViewType returns for every data row.
     */
    private static final int EMPTY_TYPE = -1;

    protected Context m_Context;
    protected Activity m_Activity;
    protected LayoutInflater m_Inflater;
    protected OnItemClickListener<T> mOnItemClickListener;
    private List<T> m_List = new ArrayList<>();
    private boolean showEmpty;
    private int emptyImg = R.mipmap.low_heart;
    private String emptyTxt;

    public AFinalRecyclerViewAdapter(Context context) {
        m_Context = context;
        // Null when the adapter is built from a non-Activity context such as the application
        // context, so subclasses must check it before use.
        m_Activity = context instanceof Activity ? (Activity) context : null;
        m_Inflater = LayoutInflater.from(context);
        emptyTxt = context.getString(R.string.empty_no_data);
    }

    protected abstract BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType);

    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_TYPE) {
            return new BaseRecyclerViewHolder(m_Inflater.inflate(R.layout.layout_empty_view, parent, false));
        }
        return onCreateCustomerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        // The placeholder is then the only row, at position 0, and it gets no listeners, so
        // getItem is never called on the empty list.
        if (isEmptyShown()) {
            ((ImageView) holder.itemView.findViewById(R.id.iv_empty)).setImageResource(emptyImg);
            ((TextView) holder.itemView.findViewById(R.id.tv_empty)).setText(emptyTxt);
            return;
        }
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps; the position is the one this row was bound with.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, getItem(position));
            }
        });
        // Without a listener the press is not consumed, and the view's default long-press handling
        // goes on.
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickListener == null) {
                return false;
            }
            mOnItemClickListener.onItemLongClick(v, position, getItem(position));
            return true;
        });
        // Runs after the listeners above, so a holder that sets its own listeners on itemView
        // replaces them, as AlbumAdapter does.
        onBindCustomerViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyShown() ? EMPTY_TYPE : 0;
    }

    @Override
    public int getItemCount() {
        // Example: showEmpty on with no data gives 1 row, showEmpty off with no data gives 0, and
        // 3 items give 3 either way.
        return isEmptyShown() ? 1 : m_List.size();
    }

    private boolean isEmptyShown() {
        return showEmpty && m_List.isEmpty();
    }

    public T getItem(int position) {
        return m_List.get(position);
    }

    public List<T> getList() {
        return m_List;
    }

    public void refreshList(List<T> list) {
        // A null argument becomes a new empty list, so getList and appendToList never see null.
        m_List = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void appendToList(List<T> list) {
        // Adds into the current list object in place; the argument must not be null.
        m_List.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        m_List = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void showEmptyView(boolean show) {
        showEmpty = show;
        notifyDataSetChanged();
    }

    public void setEmptyImgTxt(int imgRes, String text) {
        emptyImg = imgRes;
        emptyTxt = text;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T model);

        void onItemLongClick(View view, int position, T model);
    }
}
