/*
 * Name of the response status field and the four status values it may carry.
 */
package com.fenretix.sdk;

public class Constants {

    public static final String STATUS = "status";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAILED = "FAILED";
    public static final String PROCESSING = "PROCESSING";
    public static final String ERROR = "ERROR";
}
