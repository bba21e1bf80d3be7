// Stand-in for the FenteNix pay/account SDK: turns an object into readable text for the logger.
package com.fentenix.dump;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Map;

public final class ObjectDumper {
    public static String dump(Object obj, int depth) {
        if (obj == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        String indent = indent(depth);
        if (obj.getClass().isArray()) {
            int n = Array.getLength(obj);
            sb.append("[");
            for (int i = 0; i < n; i++) {
                sb.append(i == 0 ? "" : ",").append("\n").append(indent).append("  ").append(dump(Array.get(obj, i), depth + 1));
            }
            sb.append(n == 0 ? "" : "\n" + indent).append("]");
        } else if (obj instanceof Map) {
            sb.append("{");
            Iterator<?> it = ((Map<?, ?>) obj).entrySet().iterator();
            boolean first = true;
            while (it.hasNext()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
                sb.append(first ? "" : ",").append("\n").append(indent).append("  ").append(e.getKey()).append(" = ").append(dump(e.getValue(), depth + 1));
                first = false;
            }
            sb.append(first ? "" : "\n" + indent).append("}");
        } else if (obj instanceof Iterable) {
            sb.append("[");
            boolean first = true;
            for (Object o : (Iterable<?>) obj) {
                sb.append(first ? "" : ",").append("\n").append(indent).append("  ").append(dump(o, depth + 1));
                first = false;
            }
            sb.append(first ? "" : "\n" + indent).append("]");
        } else {
            sb.append(obj.toString());
        }
        return sb.toString();
    }

    private static String indent(int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        return sb.toString();
    }
}
