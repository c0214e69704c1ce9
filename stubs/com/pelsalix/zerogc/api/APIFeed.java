// Stand-in of the client library.
package com.pelsalix.zerogc.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed and its markets.
 */
public class APIFeed extends Message {

    public final int feedID;
    public final String name;
    public final List<APIMarket> marketList = new ArrayList<>();

    APIFeed( int feedID, String name ) {
        this.feedID = feedID;
        this.name = name;
    }
}
