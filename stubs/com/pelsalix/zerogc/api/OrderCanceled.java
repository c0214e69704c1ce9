// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A canceled order.
 */
public class OrderCanceled extends OrderEvent {
}
