// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A rejected order; the gateway stand-in sends none.
 */
public class OrderRejected extends OrderEvent {
}
