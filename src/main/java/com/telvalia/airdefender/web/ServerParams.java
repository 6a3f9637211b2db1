/*
 * Holds one static token constant, PM_TOKEN, for other code to read.
 */
package com.telvalia.airdefender.web;

public class ServerParams {

    public static final String PM_TOKEN = "PM_TOKEN_PLACEHOLDER";

}
