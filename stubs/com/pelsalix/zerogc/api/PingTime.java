// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A ping, echoed by the gateway; microseconds is its round trip.
 */
public class PingTime extends Message {

    final long sent = System.nanoTime();
    public long microseconds;
}
