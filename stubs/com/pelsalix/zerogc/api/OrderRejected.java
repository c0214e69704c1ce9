// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A rejected order.
 */
public class OrderRejected extends OrderEvent {
}
