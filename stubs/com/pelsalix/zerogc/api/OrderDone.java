// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * An order that is done.
 */
public class OrderDone extends OrderEvent {
}
