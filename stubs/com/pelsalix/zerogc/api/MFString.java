// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * A string, as the client takes its login and address.
 */
public class MFString {

    private final String value;

    public MFString( String value ) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
