// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A subscription to a market's data, or with marketID ORDER_FLOW to a feed's order flow.
 */
public class SubscriptionEvent extends Message {

    static final int ORDER_FLOW = -1;

    public final int feedID;
    public final int marketID;

    SubscriptionEvent( int feedID, int marketID ) {
        this.feedID = feedID;
        this.marketID = marketID;
    }
}
