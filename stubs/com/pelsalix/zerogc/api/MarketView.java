// Stand-in of the client library.
package com.pelsalix.zerogc.api;

import java.math.BigDecimal;

/**
 * A market's quote.
 */
public class MarketView extends Message {

    public final int feedID;
    public final int marketID;
    public final BigDecimal bid;
    public final BigDecimal ask;

    MarketView( int feedID, int marketID, BigDecimal bid, BigDecimal ask ) {
        this.feedID = feedID;
        this.marketID = marketID;
        this.bid = bid;
        this.ask = ask;
    }
}
