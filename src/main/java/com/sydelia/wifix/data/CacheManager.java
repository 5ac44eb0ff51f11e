/*
 * Stores and loads Java-serialized objects as files in the app's cache directory, one file per
 * key. Each get() builds a new instance around that directory, so instances share nothing but the
 * files.
 */
package com.sydelia.wifix.data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Objects kept in the app's cache folder, one file a key. */
public class CacheManager {
    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static CacheManager get(Context context) {
        return new CacheManager(context.getCacheDir());
    }

    /**
     * Overwrites any earlier file for the key; the whole object graph must be Serializable or
     * writeObject throws.
     */
    public void putObject(String key, Serializable object) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(object);
        }
    }

    /**
     * Returns null when nothing was stored under the key; a stored class that is no longer
     * loadable fails with ClassNotFoundException.
     */
    public Object getObject(String key) throws IOException, ClassNotFoundException {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        }
    }
}
