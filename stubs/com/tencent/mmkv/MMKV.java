// Stand-in for MMKV (com.tencent:mmkv; the served package is native code for Android ABIs only and
// cannot run under Robolectric): a persistent key-value store with the members the app calls. The
// default store is a Properties file, <filesDir>/mmkv/mmkv.default, written on every change, so
// values survive a new instance and a restart.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
    private static File rootDir;
    private static MMKV defaultMMKV;

    private final File file;
    private final Properties props = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            // The file is parsed as Java Properties text, not MMKV's own binary format with its
            // .crc companion, so a store written by the real library is not read back correctly
            // here.
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        defaultMMKV = null;
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultMMKV == null) {
            defaultMMKV = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultMMKV;
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    /**
     * A null value makes Properties.setProperty throw NullPointerException here, whereas MMKV's
     * encode with a null string removes the key.
     */
    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String v = props.getProperty(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String v = props.getProperty(key);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        String v = props.getProperty(key);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }

    public synchronized MMKV remove(String key) {
        props.remove(key);
        save();
        return this;
    }

    private synchronized boolean put(String key, String value) {
        props.setProperty(key, value);
        return save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
