// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * The gateway's heartbeat, with the IDs of the feeds it serves.
 */
public class Heartbeat extends Message {

    public final int[] activeFeeds;

    Heartbeat( int[] activeFeeds ) {
        this.activeFeeds = activeFeeds;
    }
}
