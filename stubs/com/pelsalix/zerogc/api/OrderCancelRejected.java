// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A rejected cancel.
 */
public class OrderCancelRejected extends OrderEvent {
}
