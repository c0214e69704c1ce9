// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A canceled order; the gateway stand-in sends none.
 */
public class OrderCanceled extends OrderEvent {
}
