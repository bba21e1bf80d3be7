/*
 * Iterator over plain Objects that adds no methods of its own.
 */
package com.dranero.sspsdk.network.http;

import java.util.Iterator;

public interface HeaderIterator extends Iterator<Object> {

}
