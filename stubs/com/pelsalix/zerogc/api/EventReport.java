// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * An event report; the gateway stand-in sends none.
 */
public class EventReport extends Message {
}
