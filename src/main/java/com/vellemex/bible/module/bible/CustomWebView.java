/*
 * Replaces the WebView's text-selection action mode with the app's own bible_menu and reports
 * which item was tapped through the OnMenuClick listener. Before a share or copy is reported, a
 * script reads the page's current selection and passes it to the page-side MyWebViewAPI.getText
 * call, not back through Java. On versions before KitKat the system's selection callback is kept,
 * and a gesture detector is created, so the end of the mode can be passed back to that callback
 * and touches go through the detector first. mActionMode is shared between the menu callback,
 * closeMenu and the tap listener.
 */
package com.vellemex.bible.module.bible;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vellemex.bible.R;

public class CustomWebView extends WebView {
    /**
     * Kept only on versions before KitKat, so the system's selection callback still receives
     * onDestroyActionMode when the custom menu closes.
     */
    private ActionMode.Callback mSelectActionModeCallback;
    /**
     * Set in onCreateActionMode and kept after the mode ends; closeMenu and the single-tap
     * listener both read it.
     */
    private ActionMode mActionMode;
    /**
     * Created only on versions before KitKat once a selection callback arrives; until then
     * onTouchEvent skips it.
     */
    private GestureDetector mDetector;
    private Context context;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // A view with no parent has nothing to host the mode, so null is returned and no menu
        // appears.
        ViewParent parent = getParent();
        if (parent == null)
            return null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Matches the callback by the text of its class name, so any callback class whose name
            // contains SelectActionModeCallback is stored.
            if (callback.getClass().toString().contains("SelectActionModeCallback")) {
                mSelectActionModeCallback = callback;
                mDetector = new GestureDetector(context, new CustomGestureListener());
            }
        }
        // The parent starts the mode with this view's own callback instead of the one passed in,
        // so the app menu replaces the default selection menu.
        return parent.startActionModeForChild(this, new CustomActionModeCallback());
    }

    private class CustomActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Remembered so closeMenu can end the mode from outside the callback.
            mActionMode = mode;
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.bible_menu, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Every branch finishes the mode; the listener gets 2 for share, 1 for copy and 3 for
            // any other item, and only share and copy return true.
            switch (item.getItemId()) {
                case R.id.bible_menu_share:
                    getSelectedData();
                    onMenuClick.onClick(2);
                    if (mode != null) {
                        mode.finish();
                    }
                    return true;
                case R.id.bible_menu_copy:
                    getSelectedData();
                    onMenuClick.onClick(1);
                    if (mode != null) {
                        mode.finish();
                    }
                    return true;
                default:
                    onMenuClick.onClick(3);
                    if (mode != null) {
                        mode.finish();
                    }
                    break;
            }
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed after inflation.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // From KitKat on, dropping focus ends the selection; older versions instead forward
            // the end of the mode to the stored system callback, when one was captured.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                clearFocus();
            } else {
                if (mSelectActionModeCallback != null) {
                    mSelectActionModeCallback.onDestroyActionMode(mode);
                }
            }
        }
    }

    /**
     * Ends the most recently created action mode, if any was ever created.
     */
    public void closeMenu() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }



    /**
     * Tries window.getSelection, then document.getSelection, then the older document.selection
     * range, and hands the text to MyWebViewAPI.getText; the method itself returns nothing.
     */
    private void getSelectedData() {      //获取选中的数据值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            this.evaluateJavascript("javascript:"
                    + "(function getSelectedText() "
                    + "{var txt;"
                    + "if (window.getSelection) "
                    + "{txt = window.getSelection().toString();} "
                    + "else if (window.document.getSelection) "
                    + "{txt = window.document.getSelection().toString();} "
                    + "else if (window.document.selection) "
                    + "{txt = window.document.selection.createRange().text;}"
                    + "MyWebViewAPI.getText(txt);"
                    + "})()", null);
        } else {

            // evaluateJavascript exists only from KitKat, so older versions run the same script as
            // a javascript: URL.
            this.loadUrl("javascript:"
                    + "(function getSelectedText() "
                    + "{var txt;"
                    + "if (window.getSelection) "
                    + "{txt = window.getSelection().toString();} "
                    + "else if (window.document.getSelection) "
                    + "{txt = window.document.getSelection().toString();} "
                    + "else if (window.document.selection) "
                    + "{txt = window.document.selection.createRange().text;}"
                    + "MyWebViewAPI.getText(txt);"
                    + "})()");
        }
    }

    private class CustomGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Reports the tap as consumed while a mode exists, but onTouchEvent ignores this
            // result and still passes the event to WebView.
            if (mActionMode != null) {
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);
            // Logs only the event's action code.
            Log.e("SSAASAD", String.valueOf(event.getAction()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDetector != null) {
            mDetector.onTouchEvent(event);
        }
        // The detector only observes the event; WebView's own handling always runs and decides the
        // return value.
        return super.onTouchEvent(event);
    }

    /**
     * Receives 1 for copy, 2 for share and 3 for any other menu item.
     */
    public interface OnMenuClick {
        void onClick(int type);
    }

    /**
     * Called from onActionItemClicked on every menu item tap.
     */
    private OnMenuClick onMenuClick;

    public void setOnMenuClick(OnMenuClick onMenuClick) {
        this.onMenuClick = onMenuClick;
    }

}
