/*
 * Implements Cache with one text file per key under an app storage directory. Every operation
 * first calls fileFor, which hashes the key with HashUtil and places its file in a subfolder named
 * after the first two characters of the hash. put overwrites that file, and get reads it back with
 * the file's last-modified time as the timestamp, so an entry's age counts from the last put.
 */
package org.brivefen.net.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import org.brivefen.net.HashUtil;

public class FileCache implements Cache {
    /**
     * Root folder of this cache, created in the constructor if it does not exist.
     */
    final File dir;

    /**
     * @param dir directory name
     */
    public FileCache(Context context, String dir) {
        // External app storage is tried first, then the internal files dir.
        File cacheDir = context.getExternalFilesDir(null);
        if (cacheDir == null) {
            cacheDir = context.getFilesDir();
        }
        // The given name is a subfolder of the chosen base; for example, "http" gives base/http.
        this.dir = new File(cacheDir, dir);
        if (!this.dir.exists()) {
            this.dir.mkdirs();
        }
    }

    // Entries are grouped into subfolders named after the first two characters of the key hash.
    File fileFor(String key) {
        String full = HashUtil.hash(key);
        // For example, a hash beginning "a3" maps to dir/a3/ followed by the full hash.
        String folder = full.substring(0, 2);
        File subdir = new File(dir, folder);
        if (!subdir.exists()) {
            // mkdir is enough, because the parent dir is created in the constructor; get, remove
            // and contains also create this subfolder when it is missing.
            subdir.mkdir();
        }
        return new File(subdir, full);
    }

    @Override
    public void put(String key, String value) {
        File file = fileFor(key);
        FileWriter writer = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // With append set to false, each put replaces the old value and updates the file's
            // modified time.
            writer = new FileWriter(file, false);
            writer.write(value);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CacheEntry get(String key) {
        // Null is returned both for a missing key and when the read fails.
        CacheEntry entry = null;
        File file = fileFor(key);
        if (file.exists()) {
            try {
                CacheEntry loaded = new CacheEntry();
                loaded.value = readFile(file);
                loaded.timestamp = new Date(file.lastModified());
                entry = loaded;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return entry;
    }

    @Override
    public void remove(String key) {
        File file = fileFor(key);
        if (file.exists()) {
            // A missing key leaves nothing to delete.
            file.delete();
        }
    }

    @Override
    public boolean contains(String key) {
        File file = fileFor(key);
        return file.exists();
    }

    public static String readFile(File file) throws IOException {
        return readAll(new BufferedReader(new FileReader(file)));
    }

    static String readAll(BufferedReader reader) throws IOException {
        StringBuffer strBuffer = new StringBuffer();
        // Reads in chunks of 4096 chars and appends only count chars each time, so a short last
        // read adds no old chars left in the buffer.
        char[] chars = new char[4096];
        int count;
        // The text is read back exactly as it was written.
        while ((count = reader.read(chars)) != -1) {
            strBuffer.append(chars, 0, count);
        }
        // Closing the BufferedReader also closes the FileReader that readFile wrapped in it.
        reader.close();
        return strBuffer.toString();
    }
}
