// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * An order the gateway has submitted to its market.
 */
public class OrderSubmitted extends OrderEvent {
}
