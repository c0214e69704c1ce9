/*
 * Connects once with the given credentials, runs APIHandler until the client's run loop returns,
 * and exits the process with that result's code. After a failed run there is no reconnection.
 */
package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.APIResult;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFHandler;
import com.pelsalix.zerogc.api.MFString;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * BatchSample class.
 *
 * Connects and runs APIHandler until the run loop returns, then exits with its result.
 */
public class BatchSample {

    private static final String DEFAULT_HOSTNAME = "gateway.example";
    private static final int DEFAULT_PORT = 10033;
    private static final String USAGE_PARAMETERS = "username password [hostname] [port]";

    public static void main( String[] args ) throws IOException, InterruptedException {

        // Fewer than two arguments throws before any connection is tried; hostname and port fall
        // back to the defaults when omitted.
        if ( args.length < 2 )
            throw new RuntimeException( "Not enough parameters provided. Parameters: " + USAGE_PARAMETERS );

        String username = args[0];
        String password = args[1];
        String hostname = args.length >= 3 ? args[2] : DEFAULT_HOSTNAME;
        // A non-numeric port makes Integer.valueOf throw NumberFormatException, which the catch
        // below does not handle.
        int port = args.length >= 4 ? Integer.valueOf( args[3] ) : DEFAULT_PORT;

        Logger log = Logger.getLogger( "example" );

        try {
            // Open connection
            MFClient client = MFClient.open( new MFString( username ), new MFString( password ), new MFString( hostname ), port );
            // System.exit(1) ends the JVM here, so a null client never reaches the run call.
            if ( client == null ) {
                log.severe( "Could not connect." );
                System.exit( 1 );
            }

            // Define a handler
            MFHandler handler = new APIHandler( log );

            // Run loop
            APIResult status = client.run( handler );

            // Exit
            System.exit( status.get() );

        } catch ( IOException e ) {
            // After an IOException only this line is logged, and main returns normally.
            log.severe( "Error: " + e );
        }
    }
}
