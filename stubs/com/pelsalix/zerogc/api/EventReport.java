// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * An event report.
 */
public class EventReport extends Message {
}
