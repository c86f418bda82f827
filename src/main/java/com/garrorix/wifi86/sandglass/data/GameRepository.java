package com.garrorix.wifi86.sandglass.data;

import android.content.Context;

import com.garrorix.wifi86.sandglass.model.TaskInfo;
import com.garrorix.wifi86.sandglass.service.DownloadDao;

import app.json.JsonResponse;
import org.brivefen.net.KeyValueStore;

import java.util.List;

/**
 * The game list (download tasks of type 801): the last list received is kept, so it shows again
 * before the next reply, with the download of each game.
 */
public class GameRepository extends CoinStore {
    private static final String KEY = "sandglass_game_list";

    public GameRepository(Context context) {
        super(context);
    }

    public List<TaskInfo> getGames() {
        return downloadTasks;
    }

    /**
     * The whole reply is kept as JSON text under KEY, and load reads it back through the same
     * parser.
     */
    public void save(JsonResponse response) {
        KeyValueStore.putString(KEY, response.toJsonString());
    }

    /** Reads the kept list, if any, and the download of each game. */
    public void load() {
        String saved = KeyValueStore.getString(KEY);
        if (saved != null) {
            try {
                load(JsonResponse.parse(saved));
            } catch (Exception e) {
                // a kept list that no longer parses is read as none
            }
        }
        // Runs in every case, whether the kept list was read, absent or unreadable.
        refresh();
    }

    /** Forgets the game's download, so that it starts again. */
    public void forgetDownload(TaskInfo task) {
        DownloadDao.deleteDownload(task.packageName);
        // Cleared together with the stored download, so the task and the store agree.
        task.downloadId = 0;
    }
}
