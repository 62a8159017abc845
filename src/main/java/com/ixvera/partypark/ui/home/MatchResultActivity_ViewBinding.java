/*
 * Connects MatchResultActivity to its layout. The constructor looks up the three bound views by
 * id, casts them into the activity's fields, and routes clicks on right_title to setClick through
 * a debouncing listener. unbind clears those fields and the click listener; it works once, and a
 * second call throws IllegalStateException.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchResultActivity_ViewBinding implements Unbinder {
  private MatchResultActivity target;

  private View view7f09044a;

  /**
   * Uses the window's decor view as the root in which the views are searched.
   */
  public MatchResultActivity_ViewBinding(MatchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MatchResultActivity_ViewBinding(final MatchResultActivity target, View source) {
    this.target = target;

    View view;
    target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'right_title' and method 'setClick'");
    target.right_title = Utils.castView(view, R.id.right_title, "field 'right_title'", TextView.class);
    // Keeps the clicked view so unbind can remove its listener later.
    view7f09044a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.sml_layout = Utils.findRequiredViewAsType(source, R.id.sml_layout, "field 'sml_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MatchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.rv_result = null;
    target.right_title = null;
    target.sml_layout = null;

    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
  }
}
