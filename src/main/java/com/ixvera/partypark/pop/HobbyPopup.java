/*
 * Lets the user choose up to four items from a list loaded from the occupation endpoint, then
 * posts the chosen ones on the default EventBus. The constructor starts the request. On success
 * the callback fills a vertical list with all items, creates the selection list, shows it in a
 * horizontal strip and attaches the tap handler. Taps toggle items in the selection and refresh
 * the strip; confirm posts the selection and closes, and cancel only closes.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.ExpectAdapter;
import com.ixvera.partypark.adapter.HobbyAdapter;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.bean.HobbyBean;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class HobbyPopup extends BasePopupWindow implements View.OnClickListener {

    private final RecyclerView rclEvaluate;
    private final RecyclerView rclHobby;
    /**
     * Current selection; it stays null until the first successful load and then holds at most four
     * items.
     */
    private ArrayList<HobbyBean> arrayList;
    private final TextView tvNum;
    private final TextView ivRefresh;


    public HobbyPopup(Context context, int id) {
        super(context);
        rclEvaluate= findViewById(R.id.rcl_list);
        rclHobby = findViewById(R.id.rcl_result);
        // tvNum is bound to tv_confirm and ivRefresh to tv_cancel; onClick switches on those ids.
        tvNum = findViewById(R.id.tv_confirm);
        ivRefresh = findViewById(R.id.tv_cancel);

        setViewClickListener(this, tvNum,ivRefresh);
        rclEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rclHobby .setLayoutManager(layoutManager);
        // Starts with an empty list, to which the callback appends the fetched items.
        getData(context,id,new ArrayList<>());

    }

    private void getData(Context context, int id, ArrayList<HobbyBean> list) {
        // GET request with type set to the id given to the constructor; StringBaseCallBack
        // receives the result.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.OCCUPATION)
                .addParam("type",id)
                .get()
                .build()
                .enqueue(getContext(),new StringBaseCallBack(list,context));


    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.hobby_popup);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // the list is only created once the data has loaded
                if(arrayList == null || arrayList.size()==0){
                    ToastUtils.show(getContext(),getContext().getString(R.string.ple_choose));
                    return;
                }
                // Subscribers receive the selection as an ArrayList of HobbyBean, and the popup
                // closes right after posting.
                EventBus.getDefault().post(arrayList);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    private class StringBaseCallBack extends BaseCallBack<String> {
        private final ArrayList<HobbyBean> list;
        private final Context context;

        public StringBaseCallBack(ArrayList<HobbyBean> list, Context context) {
            this.list = list;
            this.context=context;
        }

        @Override
        public void onSuccess(String data, String msg) {
            // Fetched items are appended to the list passed in by getData and shown in the
            // vertical list through HobbyAdapter.
            List<HobbyBean> hobbyBeans = JSONUtils.jsonString2Beans(data, HobbyBean.class);
           list.addAll(hobbyBeans);
            HobbyAdapter adapter = new HobbyAdapter(HobbyPopup.this.getContext());
            rclEvaluate.setAdapter(adapter);
            adapter.refreshList(list);
            // Each successful load creates a new, empty selection and binds it to the horizontal
            // ExpectAdapter, so earlier choices do not carry over.
            arrayList = new ArrayList<>();
            ExpectAdapter expectAdapter = new ExpectAdapter(HobbyPopup.this.getContext());

                rclHobby.setAdapter(expectAdapter);

            expectAdapter.refreshList(arrayList);
            arrayList.clear();
            adapter.setOnItemClickListener(new HobbyBeanOnItemClickListener(expectAdapter));
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.show(HobbyPopup.this.getContext(), msg);
        }

        @Override
        public void onFailure(Call call, IOException e) {

        }

        private class HobbyBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<HobbyBean> {
            private final ExpectAdapter expectAdapter;

            public HobbyBeanOnItemClickListener(ExpectAdapter expectAdapter) {
                this.expectAdapter = expectAdapter;
            }

            @Override
            public void onItemClick(View view, int position, HobbyBean o) {
                // A tap on a selected item removes it. Otherwise the item is added unless four are
                // already chosen; with four selected, for example, a fifth tap only shows a toast
                // and the selection stays at four.
                if (arrayList.contains(o)) {
                    for (int i =0;i<arrayList.size();i++) {
                        if (arrayList.get(i).getName().equals(o.getName())){
                            arrayList.remove(o);
                        }
                    }
                } else {
                    if (arrayList.size() == 4) {
                        ToastUtils.show(HobbyPopup.this.getContext(),context.getString(R.string.more_choose_four));
                        return;
                    }
                    arrayList.add(o);
                }

                // Refreshes the horizontal strip with the updated selection after each add or
                // remove.
                expectAdapter.refreshList(arrayList);
            }

            @Override
            public void onItemLongClick(View view, int position, HobbyBean o) {

            }
        }
    }
}
