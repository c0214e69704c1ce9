// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A rejected cancel; the gateway stand-in sends none.
 */
public class OrderCancelRejected extends OrderEvent {
}
