// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A drop copy.
 */
public class DropCopy extends OrderEvent {
}
