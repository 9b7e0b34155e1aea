/*
 * Declares an empty class with no fields or methods.
 */
package com.mitanix.yuyang.request;

public class RequestContact {
}
