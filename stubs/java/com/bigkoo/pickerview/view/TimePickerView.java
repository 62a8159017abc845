// Stands in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a dialog of date/time wheels within a range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;
import com.ixvera.partypark.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] values = new int[FIELDS.length];
    private final int[] lows = new int[FIELDS.length];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        int padding = dp(context, 16);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, builder.cancelText, builder.cancelColor, 16);
        TextView title = text(context, builder.titleText, builder.titleColor, builder.titleSize);
        // Only the title gets an id; the cancel and submit views have none, so looking up the
        // library's btnCancel and btnSubmit ids through findViewById finds nothing here.
        title.setId(R.id.tvTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, builder.submitText, builder.submitColor, 16);
        cancel.setPadding(padding, padding, padding, padding);
        submit.setPadding(padding, padding, padding, padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(builder.bgColor);
        for (int k = 0; k < FIELDS.length; k++) {
            final int field = k;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(builder.cyclic);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheel.setLabel(builder.labels[k]);
            wheel.isCenterLabel(builder.centerLabel);
            wheel.setVisibility(builder.type[k] ? View.VISIBLE : View.GONE);
            wheel.setOnItemSelectedListener(index -> {
                values[field] = lows[field] + index;
                refresh();
            });
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[k] = wheel;
            values[k] = builder.date.get(FIELDS[k]);
        }
        refresh();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(row);
        // A Dialog is used whether or not isDialog is set, and only its gravity changes; the
        // library puts the picker in a Dialog only when isDialog is set, and otherwise lays it
        // over the activity's content.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(builder.dialog ? Gravity.CENTER : Gravity.BOTTOM);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(values[0], values[1], values[2], values[3], values[4], values[5]);
            builder.listener.onTimeSelect(picked.getTime(), v);
            dialog.dismiss();
        });
    }

    /** Each wheel offers the values its field may take inside the range, given the fields above it. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < FIELDS.length; k++) {
            int field = FIELDS[k];
            Calendar month = new GregorianCalendar(values[0], values[1], 1);
            int low = atStart ? builder.startDate.get(field) : month.getActualMinimum(field);
            int high = atEnd ? builder.endDate.get(field) : month.getActualMaximum(field);
            values[k] = Math.max(low, Math.min(values[k], high));
            atStart &= values[k] == builder.startDate.get(field);
            atEnd &= values[k] == builder.endDate.get(field);
            lows[k] = low;
            List<Integer> items = new ArrayList<>();
            for (int value = low; value <= high; value++) {
                items.add(field == Calendar.MONTH ? value + 1 : value);
            }
            wheels[k].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[k].setCurrentItem(values[k] - low);
        }
    }

    private static TextView text(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public View findViewById(int id) {
        return dialog.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
