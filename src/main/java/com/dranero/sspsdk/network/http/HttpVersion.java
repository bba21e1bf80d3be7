/*
 * HTTP protocol version whose forVersion hands back shared constants for common versions and
 * allocates only for other pairs.
 */
package com.dranero.sspsdk.network.http;

import java.io.Serializable;

public final class HttpVersion extends ProtocolVersion
    implements Serializable
{
  public static final String HTTP = "HTTP";
  private static final long serialVersionUID = -5856653513894415344L;
  public static final HttpVersion HTTP_0_9 = new HttpVersion(0, 9);
  public static final HttpVersion HTTP_1_0 = new HttpVersion(1, 0);
  public static final HttpVersion HTTP_1_1 = new HttpVersion(1, 1);

  public HttpVersion(int majorVersion, int minorVersion)
  {
    super(HTTP, majorVersion, minorVersion);
  }

  @Override
  public final ProtocolVersion forVersion(int majorVersion, int minorVersion)
  {
    HttpVersion version = this;
    // When the requested numbers match this instance, this same object is returned unchanged.
    if ((majorVersion != this.major) || (minorVersion != this.minor))
    {
      // Versions 1.0 and 1.1 map to the shared constants, so repeated lookups yield the same
      // instance.
      if (majorVersion == 1)
      {
        if (minorVersion == 0)
          return HTTP_1_0;
        if (minorVersion == 1)
          return HTTP_1_1;
      }
      if ((majorVersion == 0) && (minorVersion == 9))
        version = HTTP_0_9;
      else
        version = new HttpVersion(majorVersion, minorVersion);
    }
    return version;
  }
}
