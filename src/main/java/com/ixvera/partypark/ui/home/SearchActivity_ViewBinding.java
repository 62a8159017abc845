/*
 * Looks up the search screen's refresh layout, list and search field in a view tree and stores
 * them in the activity's fields, then clears them on unbind. Each lookup is required, so a missing
 * or wrongly typed view makes the constructor throw an exception whose message names the field.
 */
package com.ixvera.partypark.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {

  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Roots the lookups at the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.srl_layout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srl_layout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.home_search_et = Utils.findRequiredViewAsType(source, R.id.home_search_et, "field 'home_search_et'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.srl_layout = null;
    target.rv = null;
    target.home_search_et = null;
  }
}
