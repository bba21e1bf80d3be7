/*
 * Inherits header access from HttpMessage and adds getters for the status and the entity.
 */
package com.dranero.sspsdk.network.http;

/**
 * A response adds a status line and a body to the headers.
 */
public interface HttpResponse extends HttpMessage {
  
  StatusLine getStatusLine();
  
  HttpEntity getEntity();

}
