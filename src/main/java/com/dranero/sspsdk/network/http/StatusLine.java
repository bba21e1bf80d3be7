/*
 * Status line view giving the protocol version, the numeric status code and the reason phrase.
 */
package com.dranero.sspsdk.network.http;

public interface StatusLine {
	
  ProtocolVersion getProtocolVersion();
  
  int getStatusCode();
  
  String getReasonPhrase();
  
}
