// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * The base that handlers extend.
 */
public abstract class AbstractMFHandler implements MFHandler {
}
