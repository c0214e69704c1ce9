// Stand-in of the client library.
package com.pelsalix.zerogc.api;

import java.math.BigDecimal;

/**
 * What the order events share: the order and its market.
 */
public class OrderEvent extends Message {

    public long orderID;
    public int feedID;
    public int marketID;
    public boolean buy;
    public BigDecimal price;
    public long quantity;

    OrderEvent set( long orderID, int feedID, int marketID, boolean buy, BigDecimal price, long quantity ) {
        this.orderID = orderID;
        this.feedID = feedID;
        this.marketID = marketID;
        this.buy = buy;
        this.price = price;
        this.quantity = quantity;
        return this;
    }
}
