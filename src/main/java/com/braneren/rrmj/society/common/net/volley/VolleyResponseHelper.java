/*
 * Declares a public class with no fields or methods.
 */
package com.braneren.rrmj.society.common.net.volley;

public class VolleyResponseHelper {
}
