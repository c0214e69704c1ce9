// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * An order the gateway has received.
 */
public class OrderReceived extends OrderEvent {
}
