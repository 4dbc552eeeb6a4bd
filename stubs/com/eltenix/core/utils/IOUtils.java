// Stand-in for the ElteNix push SDK's storage helper (a push SDK, not served by the registry). Keeps
// each named storage object in memory for the life of the process.
package com.eltenix.core.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class IOUtils {
    private static final Map<String, Object> storages = new HashMap<>();

    private IOUtils() {
    }

    public static synchronized <T> T loadStorage(Context context, Class<T> type, String name, boolean encrypted) {
        Object stored = storages.get(name);
        if (type.isInstance(stored)) return type.cast(stored);
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void saveStorage(Context context, Object storage, String name, boolean encrypted) {
        storages.put(name, storage);
    }
}
