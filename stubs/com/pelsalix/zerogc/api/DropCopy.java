// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A drop copy; the gateway stand-in sends none.
 */
public class DropCopy extends OrderEvent {
}
