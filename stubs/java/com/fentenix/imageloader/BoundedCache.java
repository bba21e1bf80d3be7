// Stand-in for the FenteNix pay/account SDK: a size-bounded least-recently-used cache.
package com.fentenix.imageloader;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class BoundedCache {
    private final LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>(16, 0.75f, true);
    private final int maxSize;
    private int size;

    BoundedCache(int maxSize) {
        this.maxSize = maxSize;
    }

    protected abstract int sizeOf(Object value);

    final synchronized Object get(String key) {
        return map.get(key);
    }

    final synchronized void put(String key, Object value) {
        Object old = map.put(key, value);
        if (old != null) {
            size -= sizeOf(old);
        }
        size += sizeOf(value);
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Object> eldest = it.next();
            if (eldest.getValue() == value) {
                break;
            }
            size -= sizeOf(eldest.getValue());
            it.remove();
        }
    }
}
