/*
 * Shows a feedback form with a text box and a three-column grid holding up to nine picked images.
 * The grid's add cell opens the photo picker with the current selection. The picker's result comes
 * back through onActivityResult, which replaces mSelectList and pushes it to the adapter. Clicks
 * on the add-photo image and the submit button both go to onViewClicked. The title is set through
 * initTitle in initData, not through getActTitle.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.ui.mine.adapter.GridImageAdapter;
import com.ixvera.partypark.utils.PhotoSelectSingleUtile;
import com.ixvera.partypark.widget.CustomRecyclerView;
import com.ixvera.partypark.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rlv_photo)
    CustomRecyclerView rlvPhoto;

    /**
     * Created in initData. onActivityResult dereferences it, so a picker result must not arrive
     * before initData has run.
     */
    private GridImageAdapter mPhotoAdapter;

    /**
     * Starts empty. Each picker result replaces it rather than appending to it. Both the adapter
     * and the picker call receive this reference.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }


    @Override
    protected String getActTitle() {
        return null;
    }

    /**
     * Calls the base styling first, then overrides the status bar color with the theme color and
     * turns off light status-bar icons.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtils.setStatusBarColor(FeedbackActivity.this, R.color.theme);
        StatusBarUtils.setAndroidNativeLightStatusBar(FeedbackActivity.this, false);
    }

    @Override
    protected void initData() {
        initTitle("" + getString(R.string.feedback));
        // Three columns laid out vertically. canScrollVertically returns false, so the grid never
        // scrolls on its own.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvPhoto.setLayoutManager(manager);
        mPhotoAdapter = new GridImageAdapter(mContext, onAddPicClickListener);
        // Caps the grid at nine images, the same limit passed to the picker below.
        mPhotoAdapter.setSelectMax(9);
        mPhotoAdapter.setList(mSelectList);
        rlvPhoto.setAdapter(mPhotoAdapter);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passes the current selection along with the same nine-image cap that is set on the
            // adapter.
            PhotoSelectSingleUtile.selectPhoto(mContext, mSelectList, 9);
        }
    };

    @OnClick({R.id.iv_add_photo, R.id.btn_submit})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a result with request code 188 is read as a picker result. Other codes, and any
            // result that is not RESULT_OK, leave the selection unchanged.
            if (requestCode == 188) {
                // 图片选择结果回调
                mSelectList = PictureSelector.obtainMultipleResult(data);

                for (LocalMedia media : mSelectList) {
                    Log.e("TAG", "图片集合---->" + JSONUtils.toJsonString(mSelectList));
                }
                // notifyDataSetChanged must follow setList, otherwise the grid does not redraw
                // with the new selection.
                mPhotoAdapter.setList(mSelectList);
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
    }
}
