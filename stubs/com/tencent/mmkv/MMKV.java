/*
 * Stand-in for MMKV (com.tencent.mmkv.MMKV): the real one is served but its native library does
 * not load on a JVM. A small key-value store with only the members the app calls. Values live in
 * memory and in a Properties file, <context.getFilesDir()>/mmkv/mmkv.default, rewritten on every
 * change, so the login survives an app restart. Booleans are stored as text, Parcelables as the
 * Base64 of their android.os.Parcel bytes and read back with the class's CREATOR.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Properties;

public class MMKV {

    private static String rootDir;
    private static MMKV defaultMMKV;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    /**
     * Returns the root directory, <files dir>/mmkv.
     */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        defaultMMKV = null;
        return rootDir;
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

    public synchronized boolean encode(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
        return save();
    }

    public synchronized boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            values.setProperty(key, Base64.getEncoder().encodeToString(parcel.marshall()));
        } finally {
            parcel.recycle();
        }
        return save();
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String value = values.getProperty(key);
        if (value == null) return null;
        byte[] bytes = Base64.getDecoder().decode(value);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("MMKV: " + tClass.getName() + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public synchronized void remove(String key) {
        values.remove(key);
        save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, "MMKV stand-in");
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
