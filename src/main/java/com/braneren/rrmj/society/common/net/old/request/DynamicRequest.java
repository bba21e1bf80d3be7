/*
 * Empty placeholder class with no fields or methods; nothing here uses it.
 */
package com.braneren.rrmj.society.common.net.old.request;

public class DynamicRequest {

}
