/*
 * Collects an address and hands it back to the caller through setResult. Tapping the area row
 * starts the city picker with request 1001, and its reply fills the area text, which is then one
 * of four required fields. Tapping save reads all four fields, stays open while any is empty, and
 * otherwise returns them as extras with RESULT_OK.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.partypark.R;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.ChooseCityBean;

import java.util.ArrayList;

/**
 * Address form: receiver, phone, area (picked in AddressActivity), detailed address and the
 * default switch. Saving returns them to the caller (AddressFragment) as extras.
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.tv_select_id)
    TextView tvSelectId;
    @BindView(R.id.edt_add_id)
    EditText edtAddId;
    @BindView(R.id.edt_add_name)
    EditText edtAddName;
    @BindView(R.id.edt_add_phone)
    EditText edtAddPhone;
    @BindView(R.id.st_open)
    Switch stOpen;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.add_address_txt);
    }

    @Override
    protected void initData() {
        rightTitle.setText(R.string.save);
    }

    @OnClick({R.id.right_title, R.id.tv_select_address})
    public void onViewClicked(View view) {
        // Both bound views share this handler. Only the area row is told apart, so any other id,
        // here right_title, falls through to the save path.
        if (view.getId() == R.id.tv_select_address) {
            startActivityForResult(new Intent(mContext, AddressActivity.class), 1001);
            return;
        }
        // Name, phone and address are trimmed, so a field of spaces counts as empty. The area text
        // is not trimmed; it comes from the picker reply or from the layout's initial text.
        String name = edtAddName.getText().toString().trim();
        String phone = edtAddPhone.getText().toString().trim();
        String area = tvSelectAddress.getText().toString();
        String address = edtAddId.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(area) || TextUtils.isEmpty(address)) {
            toast(R.string.address_not_full);
            return;
        }
        // The caller reads these keys. is_default carries the switch state as a boolean, false
        // when the switch is off.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("area", area);
        intent.putExtra("address", address);
        intent.putExtra("is_default", stOpen.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with the custom result code 1000 rather than RESULT_OK, so any other
        // code, such as a back press, leaves the area unchanged. Only the first chosen city's name
        // is shown.
        if (requestCode == 1001 && resultCode == 1000) {
            ArrayList<ChooseCityBean> cities = (ArrayList<ChooseCityBean>) data.getSerializableExtra("choose_city");
            tvSelectAddress.setText(cities.get(0).getName());
        }
    }
}
