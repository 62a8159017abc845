/*
 * Shows the album in a four-column grid and lets the user reorder it. A long press reported by the
 * adapter starts a drag. Each step of the drag moves the photo both in albumList and in the
 * adapter, and when the drag ends one request saves the new id order. Tapping a photo opens the
 * viewer with the whole list and the tapped index, so it pages in the current order.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AlbumAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.PersonageBean;
import com.ixvera.partypark.config.Constants;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;
import com.ixvera.partypark.utils.MyPhotoActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * The whole album (extra "list", from MineFragment). A tap opens the photo viewer; a long press
 * drags a photo to a new place, and the new order of album ids goes to ALBUM_MODIFY_ORDER.
 */
public class AlbumActivity extends BaseActivity {
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    /**
     * Passed in by the caller and reordered in place by drags. It is the source of both the saved
     * order and the viewer's list.
     */
    private ArrayList<PersonageBean.AlbumListBean> albumList;
    private AlbumAdapter albumAdapter;
    /**
     * Set by any move step and cleared when the drag ends. A drag of several steps therefore saves
     * once, and a long press with no move saves nothing.
     */
    private boolean moved;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.album_txt);
    }

    @Override
    protected void initData() {
        albumList = (ArrayList<PersonageBean.AlbumListBean>) getIntent().getSerializableExtra("list");
        rvAlbum.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvAlbum.setAdapter(albumAdapter = new AlbumAdapter(mContext, true));
        // Drag is allowed in all four directions to fit a grid. The swipe flags are 0, so onSwiped
        // is never called.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Removing and then inserting keeps the list in step with the grid. Dragging from
                // 0 to 2 in [A, B, C, D] gives [B, C, A, D], the same order notifyItemMoved shows.
                albumList.add(to, albumList.remove(from));
                albumAdapter.notifyItemMoved(from, to);
                moved = true;
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Drags start only from startDrag in the adapter's long-click callback, never from
                // the helper's own long-press detection.
                return false;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // clearView runs once when the dragged item is released, after the last onMove.
                super.clearView(recyclerView, viewHolder);
                if (moved) {
                    moved = false;
                    saveOrder();
                }
            }
        });
        touchHelper.attachToRecyclerView(rvAlbum);
        albumAdapter.setOnClickListener(new AlbumAdapter.OnClickListener() {
            @Override
            public void onClick(int position, PersonageBean.AlbumListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.EXTRA_ENLARGE_INDEX, position);
                bundle.putSerializable(Constants.EXTRA_ENLARGE_PHOTO, albumList);
                MyApplication.openActivity(mContext, MyPhotoActivity.class, bundle);
            }

            @Override
            public void onLongClick(AlbumAdapter.MyHolder holder) {
                touchHelper.startDrag(holder);
            }
        });
        albumAdapter.refreshList(albumList);
    }

    private void saveOrder() {
        StringBuilder ids = new StringBuilder();
        for (PersonageBean.AlbumListBean bean : albumList) {
            // Joins the ids with commas and no leading separator: ids 7, 3, 9 give "7,3,9". An
            // empty list sends an empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(bean.getAlbum_id());
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ALBUM_MODIFY_ORDER)
                .addParam("album_ids", ids.toString())
                .post().build().enqueueNoDialog(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The server's message is shown on success and on error alike, and the local order
                // is kept either way.
                toast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(R.string.toast_service_error);
            }
        });
    }
}
