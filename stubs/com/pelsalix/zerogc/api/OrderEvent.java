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
}
