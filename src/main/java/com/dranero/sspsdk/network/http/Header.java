/*
 * Declares the two string getters an HTTP header implementation must provide.
 */
package com.dranero.sspsdk.network.http;

/**
 * Plain header with only a name and a value.
 */
public interface Header {
  
  String getName();  
  
  String getValue();  
  
}
