package com.tapsdk.friends.constants;

/**
 * List endpoints of the friends server, each url holding its query start. The server's address
 * comes from the system property tds.friends.server, e.g. http://127.0.0.1:8080, read once.
 */
public enum ServerApi {
    QUERY_FRIEND("mutual"),
    QUERY_FOLLOW("follow"),
    QUERY_FANS("fans"),
    QUERY_BLACK("black");

    public static final String SERVER_PROPERTY = "tds.friends.server";

    public final String url;

    ServerApi(String type) {
        url = System.getProperty(SERVER_PROPERTY) + "/friends?type=" + type;
    }
}
