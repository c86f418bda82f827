package com.garrorix.wifi86.sandglass.data;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import com.garrorix.wifi86.sandglass.model.Timing;
import com.garrorix.wifi86.sandglass.service.DownloadDao;

import app.json.JsonResponse;
import org.brivefen.util.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * The coins and tasks of the task screen: the gold balance, the task list split into daily tasks
 * and download tasks (type 801), and the download of each download task's app, whose record
 * DownloadDao keeps.
 */
public class CoinStore {
    public int gold;
    final List<TaskInfo> tasks = new ArrayList<>();
    public final List<TaskInfo> dailyTasks = new ArrayList<>();
    public final List<TaskInfo> downloadTasks = new ArrayList<>();
    // the pending counts of the counted download (801) and other tasks
    public final Timing installQuota = new Timing();
    public final Timing activityQuota = new Timing();
    private final Context context;
    private Action listener;
    private ContentObserver observer;

    public CoinStore(Context context) {
        this.context = context;
    }

    public List<TaskInfo> getTasks() {
        return tasks;
    }

    /** Reads the task list; the lists are filled in place, as the adapters hold them. */
    public void load(JsonResponse response) {
        // Cleared first, so a reload replaces rather than appends; the new TaskInfo objects carry
        // no download fields until refresh runs.
        tasks.clear();
        dailyTasks.clear();
        downloadTasks.clear();
        for (JsonResponse item : response.get("list")) {
            TaskInfo task = new TaskInfo();
            task.parse(item);
            tasks.add(task);
            (task.type == 801 ? downloadTasks : dailyTasks).add(task);
        }
    }

    /**
     * Puts on each download task its saved download id and what DownloadManager says of it:
     * state 1 when done, 0 while running, with the bytes and progress so far. A download that
     * failed or is gone leaves the id 0, so the task downloads again.
     */
    public void refresh() {
        List<Timing> records = new ArrayList<>();
        DownloadDao.loadDownloads(records);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        for (TaskInfo task : downloadTasks) {
            // If several records share a package, the last one wins; a task with no record keeps
            // its current downloadId.
            for (Timing record : records) {
                if (record.packageName != null && record.packageName.equals(task.packageName)) {
                    task.downloadId = record.downloadId;
                }
            }
            if (task.downloadId == 0) {
                continue;
            }
            Cursor c = manager.query(new DownloadManager.Query().setFilterById(task.downloadId));
            // Starts as failed, so a download that DownloadManager no longer lists is handled like
            // a failed one.
            int status = DownloadManager.STATUS_FAILED;
            if (c.moveToFirst()) {
                status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                task.downloadedBytes = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // Multiplied in long before the cast, e.g. 5000000 of 20000000 bytes gives 25; an
                // unknown or zero total gives 0.
                task.progress = total > 0 ? (int) (task.downloadedBytes * 100 / total) : 0;
            }
            c.close();
            // Pending, paused and running all give 0; only a finished download gives 1.
            task.downloadState = status == DownloadManager.STATUS_SUCCESSFUL ? 1 : 0;
            if (status == DownloadManager.STATUS_FAILED) {
                task.downloadId = 0;
                task.downloadedBytes = 0;
            }
        }
    }

    /**
     * The listener runs, off the main thread, after each change of the downloads, once the tasks
     * have been refreshed.
     */
    public void register(Action listener) {
        this.listener = listener;
        // The observer is registered once; later calls only swap the listener, which onChange
        // reads at each change.
        if (observer == null) {
            observer = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    refresh();
                    CoinStore.this.listener.run();
                }
            };
            // true also reports changes to the URIs of single downloads below this one.
            context.getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), true, observer);
        }
    }

    public void unregister() {
        // The listener is kept; a later register makes and registers a new observer.
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /** Keeps the download record of every download task that has a download. */
    public void save() {
        for (TaskInfo task : downloadTasks) {
            // Tasks without a download are skipped, so their saved records stay as they are.
            if (task.downloadId != 0) {
                addTask(task);
            }
        }
    }

    /** Keeps the task's download record: its package, download state and download id. */
    public void addTask(TaskInfo task) {
        DownloadDao.saveDownload(task.packageName, task.downloadState, task.downloadId);
    }
}
