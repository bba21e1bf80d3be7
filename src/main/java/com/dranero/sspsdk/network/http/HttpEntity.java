/*
 * Contract for a message body that reports its length and opens its content as a stream.
 */
package com.dranero.sspsdk.network.http;

import java.io.IOException;
import java.io.InputStream;

public interface HttpEntity {
  
  long getContentLength();

  InputStream getContent() throws IOException, UnsupportedOperationException;

  @Deprecated
  void consumeContent() throws IOException;
}
