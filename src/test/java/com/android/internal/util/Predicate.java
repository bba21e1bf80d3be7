// Stand-in for the framework's hidden com.android.internal.util.Predicate, which Fresco 0.12.0 links
// against and which SDK 35's android-all (Robolectric) no longer has. Test class path only.
package com.android.internal.util;

/**
 * Single-method test on one value, so a lambda or a method reference can implement it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
