/*
 * Web view that builds its own long-press menu for images and links and acts on the pressed
 * target's URL. onCreateContextMenu stores the hit-test extra value in a field and adds four items
 * whose listeners read that field: copying and recording the link through LinkHelper, saving an
 * image, opening it through PageLauncher, or passing it to the page's H5ADV or H5CPY JavaScript
 * functions. evaluateJs runs those scripts with whichever mechanism the running Android version
 * offers.
 */
package com.brivefen.stone.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.brivefen.stone.PageLauncher;
import com.brivefen.stone.dao.LinkHelper;

public class UCWebView extends WebView {

    /**
     * Set only in onCreateContextMenu for image and link hits; the menu listeners read it
     * afterwards, so it holds the most recent target.
     */
    private String extra;
    public Activity activity;


    public UCWebView(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public UCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public UCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
    }

    private boolean markAd(MenuItem item) {
        // The value is escaped so it cannot end the single-quoted argument; with null,
        // String.valueOf makes the text "null".
        evaluateJs("H5ADV('" + escapeJs(extra) + "')");
        return true;
    }

    final boolean openLink(MenuItem item) {
        PageLauncher.openUrl(activity, extra);
        return true;
    }

    private static void ignore(String s) {
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // Backslashes are doubled first; doing it after the quote step would double the
        // backslashes just added, turning it's into it\\'s instead of it\'s.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private boolean copyText(MenuItem item) {
        evaluateJs("H5CPY('" + escapeJs(extra) + "')");
        return true;
    }

    final boolean saveLink(MenuItem item) {
        LinkHelper.copyLink(extra);
        LinkHelper.recordLink(extra);
        return true;
    }

    final boolean markAdFromLink(MenuItem item) {
        evaluateJs("H5ADV('" + escapeJs(extra) + "')");
        return true;
    }

    final boolean openLinkInNewWindow(MenuItem item) {
        PageLauncher.openUrl(activity, extra);
        return true;
    }

    final boolean saveImage(MenuItem item) {
        LinkHelper.saveImage(activity, extra);
        return true;
    }

    final boolean saveAnchorLink(MenuItem item) {
        LinkHelper.copyLink(extra);
        LinkHelper.recordLink(extra);
        return true;
    }


    public void evaluateJs(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The script result is passed to ignore and discarded.
            evaluateJavascript(script, UCWebView::ignore);
        } else {
            // Before KitKat there is no evaluateJavascript, so the script runs as a javascript:
            // URL and gives no result back.
            loadUrl("javascript:" + script);
        }
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        HitTestResult result = getHitTestResult();
        // With no hit-test result no items are added beyond what the superclass created.
        if (null == result) {
            return;
        }

        int type = result.getType();
        switch (type) {
            // Both image hit types share one menu; other hit types add nothing and leave extra
            // unchanged.
            case HitTestResult.IMAGE_TYPE:
            case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                extra = result.getExtra();
                // All items use group 0 and this view's id, so they are told apart only by their
                // listeners; the third argument sets their order 0 to 3.
                menu.add(0, this.getId(), 0, "复制连接").setOnMenuItemClickListener(this::saveLink);
                menu.add(0, this.getId(), 1, "下载图片到相册").setOnMenuItemClickListener(this::saveImage);
                menu.add(0, this.getId(), 2, "使用新窗口打开").setOnMenuItemClickListener(this::openLinkInNewWindow);
                menu.add(0, this.getId(), 3, "标识为广告").setOnMenuItemClickListener(this::markAd);
                break;
            case HitTestResult.SRC_ANCHOR_TYPE:
                extra = result.getExtra();
                menu.add(0, this.getId(), 0, "复制连接").setOnMenuItemClickListener(this::saveAnchorLink);
                menu.add(0, this.getId(), 1, "复制文本").setOnMenuItemClickListener(this::copyText);
                menu.add(0, this.getId(), 2, "使用新窗口打开").setOnMenuItemClickListener(this::openLinkInNewWindow);
                menu.add(0, this.getId(), 3, "标识为广告").setOnMenuItemClickListener(this::markAdFromLink);
                break;
        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
