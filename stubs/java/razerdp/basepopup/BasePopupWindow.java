// Stands in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): a popup over android.widget.PopupWindow on the activity's window.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Activity mContext;
    private final FrameLayout mMask;
    private final View mContentView;
    private final Popup mWindow = new Popup();
    private int mGravity = Gravity.NO_GRAVITY;
    private boolean mOutSideDismiss = true;
    private boolean mBackPressEnable = true;

    public BasePopupWindow(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        mContext = (Activity) context;
        mMask = new FrameLayout(mContext);
        mMask.setBackgroundColor(0x99000000);
        mMask.setOnClickListener(v -> {
            if (mOutSideDismiss) dismiss();
        });
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        mWindow.setFocusable(true);
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mWindow.setOnDismissListener(this::onDestroy);
    }

    public abstract View onCreateContentView();

    /** Inflated into the mask's frame, so the root's layout_width/height/gravity are kept. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mMask, false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public Activity getContext() {
        return mContext;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public void setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
    }

    protected void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /** Over the whole window, dimmed, with the content placed by the popup gravity (else its layout_gravity, else centred). */
    public void showPopupWindow() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        if (mGravity != Gravity.NO_GRAVITY) {
            lp.gravity = mGravity;
        } else if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER;
        }
        mMask.removeView(mContentView);
        mMask.addView(mContentView, lp);
        mWindow.setContentView(mMask);
        mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View decor = mContext.getWindow().getDecorView();
        decor.post(() -> mWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0));
    }

    /** The anchor is looked up in the activity. */
    public void showPopupWindow(int anchorViewResId) {
        showPopupWindow(mContext.findViewById(anchorViewResId));
    }

    /** Below the anchor, sized by the content's layout_width/height. */
    public void showPopupWindow(View anchor) {
        // Unlike BasePopup, which still dims the whole screen behind an anchored popup and places
        // it by the popup gravity relative to the anchor, this stub drops the mask and ignores the
        // gravity here.
        mMask.removeView(mContentView);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        mWindow.setContentView(mContentView);
        mWindow.setWidth(lp.width);
        mWindow.setHeight(lp.height);
        mWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        // No dismiss animation runs here, unlike BasePopup, which plays one when it is set; this
        // stub also has no show animation.
        mWindow.close();
    }

    /** Called each time the popup is dismissed. */
    public void onDestroy() {
    }

    /** The back key reaches dismiss() here; it is ignored while back press is disabled. */
    private class Popup extends PopupWindow {
        @Override
        public void dismiss() {
            if (mBackPressEnable) super.dismiss();
        }

        void close() {
            super.dismiss();
        }
    }
}
