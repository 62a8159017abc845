/*
 * Fills TipsCommentsPop's tv_title from a given view and clears it again on unbind, which may be
 * called only once.
 */
package com.ixvera.partypark.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.partypark.R;

public class TipsCommentsPop_ViewBinding implements Unbinder {
    private TipsCommentsPop target;

    public TipsCommentsPop_ViewBinding(TipsCommentsPop target, View source) {
        this.target = target;

        // Throws if the source has no R.id.tv_title of type TextView; the field name goes into the
        // error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        TipsCommentsPop target = this.target;
        // A second unbind finds target already null and throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
    }
}
