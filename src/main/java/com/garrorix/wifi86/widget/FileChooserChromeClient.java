/*
 * Routes every openFileChooser overload to one FileChooserCallback, so whoever supplies that
 * callback handles file picking.
 */
package com.garrorix.wifi86.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public class FileChooserChromeClient extends WebChromeClient {

  public interface FileChooserCallback {
    void chooseFile(ValueCallback<Uri> valueCallback, String type);
  }

  private FileChooserCallback fileChooser;

  public FileChooserChromeClient(FileChooserCallback fileChooser) {
    this.fileChooser = fileChooser;
  }

  public void openFileChooser(ValueCallback<Uri> valueCallback, String type) {
    fileChooser.chooseFile(valueCallback, type);
  }

  /**
   * The one-argument form supplies an empty type.
   */
  public void openFileChooser(ValueCallback<Uri> valueCallback) {
    openFileChooser(valueCallback, "");
  }

  /**
   * The capture argument is dropped; only the accept type reaches the callback.
   */
  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    openFileChooser(valueCallback, acceptType);
  }

}
