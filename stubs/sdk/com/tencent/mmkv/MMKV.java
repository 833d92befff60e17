/*
 * Stand-in for MMKV (com.tencent:mmkv): the registry serves it, but its native library cannot
 * load on the JVM (Robolectric). This is a plain-Java key-value store: one file per mmapID under
 * the root folder given to initialize(), read once and rewritten on every change.
 */
package com.tencent.mmkv;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {

    /** Loads MMKV's native libraries; this stand-in has none, so it is never called. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final Object LOCK = new Object();
    /** Data of each mmapID under the current root, loaded on first use. */
    private static final Map<String, Map<String, Object>> STORES = new HashMap<>();
    private static File root;

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /** Sets the storage folder; instances made before then read and write under the new folder. */
    public static String initialize(String rootDir, LibLoader loader) {
        synchronized (LOCK) {
            root = new File(rootDir);
            root.mkdirs();
            STORES.clear();
        }
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (LOCK) {
            checkInitialized();
        }
        return new MMKV(mmapID);
    }

    private static void checkInitialized() {
        if (root == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> data() {
        checkInitialized();
        Map<String, Object> data = STORES.get(mmapID);
        if (data == null) {
            data = new HashMap<>();
            File file = new File(root, mmapID);
            if (file.isFile()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    data.putAll((Map<String, Object>) in.readObject());
                } catch (IOException | ClassNotFoundException | ClassCastException e) {
                    // An unreadable file counts as empty, as a fresh store would.
                }
            }
            STORES.put(mmapID, data);
        }
        return data;
    }

    private boolean save(Map<String, Object> data) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(root, mmapID)))) {
            out.writeObject(new HashMap<>(data));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Stores value under key; null removes the key. */
    private boolean put(String key, Object value) {
        synchronized (LOCK) {
            Map<String, Object> data = data();
            if (value == null) {
                data.remove(key);
            } else {
                data.put(key, value);
            }
            return save(data);
        }
    }

    private <T> T get(String key, Class<T> type, T defaultValue) {
        synchronized (LOCK) {
            Object value = data().get(key);
            return type.isInstance(value) ? type.cast(value) : defaultValue;
        }
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    /** A Parcelable is stored as its marshalled bytes. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    public float decodeFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return get(key, Double.class, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Set<String> value = get(key, Set.class, null);
        return value == null ? defaultValue : new HashSet<>(value);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        byte[] value = get(key, byte[].class, null);
        return value == null ? defaultValue : value.clone();
    }

    /** Rebuilds the object with tClass's CREATOR; null when the key is missing or cannot be read. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = get(key, byte[].class, null);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public boolean contains(String key) {
        synchronized (LOCK) {
            return data().containsKey(key);
        }
    }

    public void removeValueForKey(String key) {
        put(key, null);
    }

    public void removeValuesForKeys(String[] keys) {
        synchronized (LOCK) {
            Map<String, Object> data = data();
            for (String key : keys) {
                data.remove(key);
            }
            save(data);
        }
    }

    /** Clears this mmapID only. */
    public void clearAll() {
        synchronized (LOCK) {
            data().clear();
            save(data());
        }
    }
}
