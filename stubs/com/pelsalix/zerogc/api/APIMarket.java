// Stand-in of the client library.
package com.pelsalix.zerogc.api;

import java.math.BigDecimal;

/**
 * A market of a feed.
 */
public class APIMarket extends Message {

    public final int feedID;
    public final int marketID;
    public final String name;
    public final BigDecimal bigIncrement;
    public final BigDecimal minIncrement;

    APIMarket( int feedID, int marketID, String name, BigDecimal bigIncrement, BigDecimal minIncrement ) {
        this.feedID = feedID;
        this.marketID = marketID;
        this.name = name;
        this.bigIncrement = bigIncrement;
        this.minIncrement = minIncrement;
    }
}
