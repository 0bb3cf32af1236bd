package com.facebook;

/**
 * Stand-in for the Facebook SDK response; it carries nothing beyond the user handed to callbacks.
 */
public class Response {
}
