// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * The result of a client call; get() is its exit code.
 */
public enum APIResult {
    OK, CONNECT_FAILED, NOT_CONNECTED, DISCONNECTED;

    public int get() {
        return ordinal();
    }
}
