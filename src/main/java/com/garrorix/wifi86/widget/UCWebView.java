/*
 * Adds a long-press context menu for images and links and runs page scripts. onCreateContextMenu
 * records the pressed target's extra string in extraUrl and adds four items whose listeners call
 * back into this view. The handlers then read that shared field, so each acts on the target of the
 * most recent menu. runScript picks evaluateJavascript or a javascript: URL by API level.
 */
package com.garrorix.wifi86.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.garrorix.wifi86.Navigator;
import com.garrorix.wifi86.dao.AppUtils;

public class UCWebView extends WebView {

  static void ignoreScript(String route) {
    // ignore
  }

  /**
   * Set from the constructor's context, which must be an Activity or the cast throws. The download
   * and open handlers pass it on.
   */
  public Activity activity;
  /**
   * Written only in onCreateContextMenu and read by every menu handler. A hit of another type
   * leaves the previous value in place.
   */
  private String extraUrl;

  public UCWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    activity = (Activity) context;
  }

  public UCWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    activity = (Activity) context;
  }

  public UCWebView(Context context) {
    super(context);
    activity = (Activity) context;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
  }

  @Override
  protected void onCreateContextMenu(ContextMenu menu) {
    super.onCreateContextMenu(menu);
    HitTestResult hitTestResult = getHitTestResult();
    // When getHitTestResult returns null, no items are added.
    if (hitTestResult != null) {
      int type = hitTestResult.getType();
      if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
        extraUrl = hitTestResult.getExtra();
        // All four items share group 0 and use this view's id as item id. The order values 0 to 3
        // fix their positions.
        menu.add(0, getId(), 0, "复制连接")
          .setOnMenuItemClickListener(CopyLinkMenuItemListener.create(this));
        menu.add(0, getId(), 1, "下载图片到相册")
          .setOnMenuItemClickListener(DownloadImageMenuItemListener.create(this));
        menu.add(0, getId(), 2, "使用新窗口打开")
          .setOnMenuItemClickListener(OpenInNewWindowMenuItemListener.create(this));
        menu.add(0, getId(), 3, "标识为广告")
          .setOnMenuItemClickListener(MarkAsAdMenuItemListener.create(this));
      } else if (type == HitTestResult.SRC_ANCHOR_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
        extraUrl = hitTestResult.getExtra();
        menu.add(0, getId(), 0, "复制连接")
          .setOnMenuItemClickListener(WebMenuItemListener.create(this));
        menu.add(0, getId(), 1, "复制文本")
          .setOnMenuItemClickListener(WebMenuItemAccessListener.create(this));
        menu.add(0, getId(), 2, "使用新窗口打开")
          .setOnMenuItemClickListener(OpenLinkMenuItemListener.create(this));
        menu.add(0, getId(), 3, "标识为广告")
          .setOnMenuItemClickListener(MarkLinkAsAdMenuItemListener.create(this));
      }
    }
  }
  
  /**
   * Each handler returns true to tell the menu the click was consumed.
   */
  final boolean downloadImage(MenuItem menuItem) {
    AppUtils.downloadToPictures(activity, extraUrl);
    return true;
  }

  final boolean copyLink(MenuItem menuItem) {
    AppUtils.copyToClipboard(extraUrl);
    return true;
  }
  
  final boolean openInNewWindow(MenuItem menuItem) {
    Navigator.openWebPage(activity, extraUrl);
    return true;
  }

  final boolean markAsAd(MenuItem menuItem) {
    // For a saved URL of a'b the script becomes H5ADV('a\'b'). A null URL passes through
    // escapeScriptString as null and concatenates as the text null.
    String js = "H5ADV('" + escapeScriptString(extraUrl) + "')";
    runScript(js);
    return true;
  }
  
  final boolean copyAnchorLink(MenuItem menuItem) {
    AppUtils.copyToClipboard(extraUrl);
    return true;
  }

  boolean copyTextViaJs(MenuItem item) {
    String js = "H5CPY('" + escapeScriptString(extraUrl) + "')";
    runScript(js);
    return true;
  }

  final boolean openLink(MenuItem menuItem) {
    Navigator.openWebPage(activity, extraUrl);
    return true;
  }

  boolean markAsAdViaJs(MenuItem item) {
    String js = "H5ADV('" + escapeScriptString(extraUrl) + "')";
    runScript(js);
    return true;
  }

  // escapes a value so it stays inside a single-quoted script string
  private static String escapeScriptString(String value) {
    if (value == null) {
      return null;
    }
    // Backslashes are escaped first, so the backslashes added for quotes and line breaks are not
    // doubled again.
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
  }

  public void runScript(String js) {
    // evaluateJavascript exists from KITKAT on; older versions run the script by loading it as a
    // javascript: URL.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      evaluateJavascript(js, WebValueCallback.getInstance());
    } else {
      loadUrl("javascript:" + js);
    }
  }

}
