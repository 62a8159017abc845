/*
 * Shows one address card whose contents change only on screen. "Set default" shows the default
 * mark, delete blanks the text fields, and edit opens AddAddressActivity with request code 1. That
 * activity's result fills the card's name, phone, area and address and sets the default mark.
 */
package com.ixvera.partypark.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.R;
import com.ixvera.partypark.base.LazyBaseFragments;
import com.ixvera.partypark.ui.mine.activity.AddAddressActivity;

/**
 * One address card, edited in AddAddressActivity; it can be marked as default or deleted.
 */
public class AddressFragment extends LazyBaseFragments {
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_zip_code)
    TextView tvZipCode;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_setting_default)
    TextView tvSettingDefault;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_editor)
    TextView tvEditor;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with no parent and stored in mRootView, which the method also returns.
        mRootView = inflater.inflate(R.layout.frag_address, null);
        return mRootView;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.tv_setting_default, R.id.tv_delete, R.id.tv_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_default:
                // Only shows the default label; nothing here resets the label on other cards.
                tvState.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_delete:
                // Clears the views and hides the default label; no data outside this card changes.
                tvReceiverName.setText("");
                tvPhone.setText("");
                tvArea.setText("");
                tvDetailAddress.setText("");
                tvZipCode.setText("");
                tvState.setVisibility(View.GONE);
                break;
            case R.id.tv_editor:
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(new Intent(getActivity(), AddAddressActivity.class), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both the request code and RESULT_OK, so a cancelled edit leaves the card as it
        // was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            tvReceiverName.setText(data.getStringExtra("name"));
            tvPhone.setText(data.getStringExtra("phone"));
            tvArea.setText(data.getStringExtra("area"));
            tvDetailAddress.setText(data.getStringExtra("address"));
            // Treats a missing is_default extra as false and hides the label.
            tvState.setVisibility(data.getBooleanExtra("is_default", false) ? View.VISIBLE : View.GONE);
        }
    }
}
