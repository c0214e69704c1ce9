// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A fill of an order.
 */
public class TradeCapture extends OrderEvent {
}
