/*
 * Wraps an Android Dialog around an inflated layout sized to 80% of the screen width. builder()
 * must be called first, since it creates the views and the dialog that every other method uses.
 * The setters then fill and show parts and return this for chaining, and show() ends the chain.
 */
package com.ixvera.partypark.pop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.R;

/**
 * Centred confirm dialog: an optional title, a message and up to two buttons. Either button
 * closes the dialog after running its listener.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView msg;
    private TextView negative;
    private TextView positive;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated with no parent, so the layout root's size attributes are not applied; the
        // window size is set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.found_alert_dialog, null);
        title = view.findViewById(R.id.found_alert_title);
        msg = view.findViewById(R.id.found_alert_msg);
        negative = view.findViewById(R.id.found_alert_neg);
        positive = view.findViewById(R.id.found_alert_pos);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A transparent window background lets only the layout's own background show around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 0.8 of the screen width cut to an int, so 1080 px gives 864; height follows the
        // content.
        dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * Hides every part; the setters below show the ones they fill.
     */
    public AlertDialog setGone() {
        title.setVisibility(View.GONE);
        msg.setVisibility(View.GONE);
        negative.setVisibility(View.GONE);
        positive.setVisibility(View.GONE);
        return this;
    }

    /**
     * An empty title stays hidden.
     */
    public AlertDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String text) {
        msg.setText(text);
        // Unlike setTitle, this shows the message even when the text is empty or null.
        msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negative, text, listener);
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positive, text, listener);
    }

    private AlertDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Each call replaces the button's previous listener; a null listener just closes the
        // dialog.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
