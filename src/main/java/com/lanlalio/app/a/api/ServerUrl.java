package com.lanlalio.app.a.api;

/**
 * The bank's hosts as the code names them, unless the system property "bank.server.url" (a base
 * URL ending with "/", e.g. http://127.0.0.1:8080/) points every one of them at another server,
 * such as the stand-in in stubs/bank-server.
 */
public final class ServerUrl {

    public static final String PROPERTY = "bank.server.url";

    private ServerUrl() {
    }

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        return server == null || server.isEmpty() ? url : server;
    }
}
