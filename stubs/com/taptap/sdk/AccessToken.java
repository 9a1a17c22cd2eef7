package com.taptap.sdk;

/**
 * Stand-in for the TapTap login SDK's access token.
 */
public class AccessToken {
    public final String kid;
    public final String mac_key;

    AccessToken(String kid, String mac_key) {
        this.kid = kid;
        this.mac_key = mac_key;
    }
}
