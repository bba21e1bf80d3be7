/*
 * Lookup of the reason phrase text for a status code in a given locale.
 */
package com.dranero.sspsdk.network.http;

import java.util.Locale;

public abstract interface ReasonPhraseCatalog
{
  public abstract String getReason(int status, Locale locale);
}
