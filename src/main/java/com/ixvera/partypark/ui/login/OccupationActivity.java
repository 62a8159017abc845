/*
 * Shows a list of occupations fetched from the server and returns the tapped one to the caller.
 * initData sets up the RecyclerView with an empty HobbyAdapter and its click listener before
 * sending a GET, so the listener is ready as soon as the list fills in onSuccess. onError and
 * onFailure only show a toast and leave the list empty.
 */
package com.ixvera.partypark.ui.login;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.HobbyAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.bean.HobbyBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * Occupation list (OCCUPATION type 10; 20 and 30 are the expected objects and hobbies). A tap
 * returns RESULT_OK with the name under "choose_city" and the id under "id".
 */
public class OccupationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_occupation;
    }

    @Override
    protected String getActTitle() {
        return getString(R.string.occupation_txt);
    }

    @Override
    protected void initData() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        HobbyAdapter adapter = new HobbyAdapter(mContext);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<HobbyBean>() {
            @Override
            public void onItemClick(View view, int position, HobbyBean data) {
                Intent intent = new Intent();
                intent.putExtra("choose_city", data.getName());
                // The id arrives as text and is parsed here; an id that is not a whole number
                // makes parseInt throw NumberFormatException.
                intent.putExtra("id", Integer.parseInt(data.getId()));
                // setResult must come before finish for the result and its extras to reach the
                // calling screen.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position, HobbyBean data) {
            }
        });
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.OCCUPATION)
                .addParam("type", 10)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The data string is parsed as a JSON list of HobbyBean and handed to the
                        // adapter in one call.
                        adapter.refreshList(JSONUtils.jsonString2Beans(data, HobbyBean.class));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure without a usable reply shows a fixed service-error string
                        // instead of a server message.
                        toast(R.string.toast_service_error);
                    }
                });
    }
}
