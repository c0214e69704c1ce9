/*
 * Connects and prints every feed and its markets to standard output. No handler or run loop is
 * used, so it only reads the lists that the connected client returns.
 */
package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.APIFeed;
import com.pelsalix.zerogc.api.APIMarket;
import com.pelsalix.zerogc.api.APIResult;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFString;

import java.io.IOException;

/**
 * ListMarkets class.
 *
 * This example lists the feeds and instruments that are available.
 *
 */
public class ListMarkets {

    private static final String DEFAULT_HOSTNAME = "gateway.example";
    private static final int DEFAULT_PORT = 10033;
    private static final String USAGE_PARAMETERS = "username password [hostname] [port]";

    public static void main( String[] args ) throws IOException, InterruptedException {

        if ( args.length < 2 )
            throw new RuntimeException( "Not enough parameters provided. Parameters: " + USAGE_PARAMETERS );

        String username = args[0];
        String password = args[1];
        String hostname = args.length >= 3 ? args[2] : DEFAULT_HOSTNAME;
        int port = args.length >= 4 ? Integer.valueOf( args[3] ) : DEFAULT_PORT;

        // Connect
        MFClient client = new MFClient( new MFString( username ), new MFString( password ), new MFString( hostname ), port );
        // The client is built and connected in two steps here. Any result other than OK is printed
        // to standard error and ends the process with code 1.
        APIResult result = client.connect();
        if (result != APIResult.OK) {
            System.err.println( "Could not connect: " + result );
            System.exit( 1 );
        }

        // List the feeds & markets
        for ( APIFeed feed : client.getFeeds() ) {
            // The leading newline leaves a blank line before each feed heading, which shows the
            // feed name followed by its ID in parentheses.
            System.out.printf( "\n%s (%s)\n", feed.name, feed.feedID );
            // Columns: name left-aligned in 16, market ID right-aligned in 8 (ID 42 prints six
            // spaces then 42), then both increments right-aligned in 16 in their string form.
            for ( APIMarket mkt : feed.marketList )
                System.out.printf( "   %-16s %8d %16s %16s\n", mkt.name, mkt.marketID, mkt.bigIncrement, mkt.minIncrement );
        }
    }
}
