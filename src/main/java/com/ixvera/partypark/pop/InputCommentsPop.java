/*
 * Text input popup: confirm hands the trimmed text to the registered listener, if there is one,
 * and closes; cancel only closes.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ixvera.partypark.R;

import razerdp.basepopup.BasePopupWindow;

public class InputCommentsPop extends BasePopupWindow {

    private final EditText etContent;
    private OnclickListener listener;

    public InputCommentsPop(Context context) {
        super(context);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The text is trimmed, so input of only spaces arrives as an empty string; the
                    // popup closes whether or not a listener is set.
                    listener.send(etContent.getText().toString().trim());
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById( R.layout.input_commnents);
    }


    /**
     * Must be set before confirm is tapped, otherwise the text is dropped.
     */
    public void setOnclickListener(OnclickListener listener) {
        this.listener = listener;
    }

    public interface OnclickListener{
        void send(String txt);
    }

}
