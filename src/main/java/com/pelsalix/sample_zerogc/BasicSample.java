package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.APIResult;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFHandler;
import com.pelsalix.zerogc.api.MFString;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * BasicSample class.
 *
 * This example connects (login information required),
 * subscribes to market data and order flow and logs the events received.
 * It reconnects whenever the run loop returns with an error.
 */
public class BasicSample {

    private static final String DEFAULT_HOSTNAME = "gateway.example";
    private static final int DEFAULT_PORT = 10033;
    private static final String USAGE_PARAMETERS = "username password [hostname] [port]";

    public static void main( String[] args ) throws IOException, InterruptedException {

        // Username and password are required. Hostname and port are positional, so a port cannot
        // be given without a hostname.
        if ( args.length < 2 )
            throw new RuntimeException( "Not enough parameters provided. Parameters: " + USAGE_PARAMETERS );

        String username = args[0];
        String password = args[1];
        String hostname = args.length >= 3 ? args[2] : DEFAULT_HOSTNAME;
        // A non-numeric port throws NumberFormatException before any connection is attempted.
        int port = args.length >= 4 ? Integer.valueOf( args[3] ) : DEFAULT_PORT;

        Logger log = Logger.getLogger( "example" );

        try {
            // Open connection
            MFClient client = MFClient.open( new MFString( username ), new MFString( password ), new MFString( hostname ), port, true );
            if ( client == null ) {
                log.severe( "Could not connect." );
                System.exit( 1 );
            }

            // Define a handler
            MFHandler handler = new APIHandler( log );

            // Run loop until it returns OK
            while (true) {

                // Any result other than OK leads to a reconnect and another run with the same
                // handler, so its counters carry over.
                APIResult status = client.run( handler );
                if (status == APIResult.OK) {
                    // Exit
                    System.exit( status.get() );
                    return;
                }

                // Loop until a connection is re-established
                log.info("Loop until successful connection...");
                // connect() is retried immediately, with no pause, until the client reports a
                // connection.
                while ( ! client.isConnected() ) {
                    client.connect();
                }
            }

        } catch ( IOException e ) {
            log.severe( "Error: " + e );
        }
    }
}
