package com.garrorix.wifi86.sandglass.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadHelper {

    private String savePath;
    private Context context;

    public DownloadHelper(Context context, String savePath) {
        this.context = context;
        this.savePath = savePath;
        // The directory is created from the raw savePath, but download resolves names under the
        // public Downloads directory and deleteFiles under the public external storage directory,
        // so the locations may differ.
        createDir(savePath);
    }

    /**
     * Returns the DownloadManager id, which later download broadcasts carry. savePath is a folder
     * of the public Downloads directory (Android 10 on takes only a standard directory there), and
     * fileName is resolved inside it.
     */
    public long download(String url, String fileName, String title, String description) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, savePath + File.separator + fileName);
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");

        return downloadManager.enqueue(request);
    }

    /**
     * The file a download wrote, from its local uri: the uri DownloadManager gives for a downloaded
     * file is a content uri on newer Android, whose path is no file.
     */
    public static File localFile(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        String local = c.moveToFirst() ? c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
        c.close();
        return new File(local == null ? "" : Uri.parse(local).getPath());
    }

    /**
     * Returns true if the directory already exists or was created; false if a plain file holds
     * that name or mkdirs fails.
     */
    public boolean createDir(String dir) {
        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            return true;
        }

        return file.mkdirs();
    }

    /**
     * Deletes every entry whose name contains keyword as a substring. An empty keyword matches all
     * entries. Failed deletions are ignored.
     */
    public static void deleteFiles(String dir, String keyword) {
        File file = Environment.getExternalStoragePublicDirectory(dir);
        if (file.exists() && file.isDirectory()) {
            List<File> deleteList = new ArrayList<>();
            // Matches are gathered first and deleted afterwards, so the directory is not changed
            // while it is being walked.
            for (File sub : file.listFiles()) {
                if (sub.getName().contains(keyword)) {
                    deleteList.add(sub);
                }
            }
            for (File f : deleteList) {
                f.delete();
            }
        }
    }

    /**
     * Returns 0 when the file cannot be opened or read. The size comes from available(), an
     * estimate that may not equal the full length for very large files.
     */
    public static long fileSize(File file) {
        long size = 0;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            size = in.available();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (Throwable e) {
        } finally {
            // release the file handle
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return size;
    }

    /**
     * DownloadManager broadcasts reach this receiver, but it currently takes no action on them.
     */
    public static class DownloadReceiver extends BroadcastReceiver {

        DownloadManager downloadManager;

        @Override
        public void onReceive(Context context, Intent intent) {
        }


    }

}
