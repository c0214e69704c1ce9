/*
 * Runs TradingHandlerImpl twice on one client and ignores the first run's result. It then waits
 * ten seconds, calls connect once and runs the same handler again. The process exits with the
 * second run's result code. If the connection cannot be opened, it logs the failure and exits with
 * code 1.
 */
package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.APIResult;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MFString;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * TradingSample
 *
 * Order flow.
 * Runs the trading handler, reconnects after a pause and runs it again.
 */
public class TradingSample {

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

        Logger log = Logger.getLogger( "example" );

        try {
            // Open connection
            MFClient client = MFClient.open( new MFString( username ), new MFString( password ), new MFString( hostname ), port );
            // System.exit(1) ends the JVM here, so a null client never reaches either run call.
            if ( client == null ) {
                log.severe( "Could not connect." );
                System.exit( 1 );
            }

            // Define a handler
            TradingHandlerImpl handler = new TradingHandlerImpl();

            // Run loop
            client.run( handler );
            try {
                // Sleeps 10000 ms between runs. An interrupt only ends the wait early, and
                // execution goes on to reconnect.
                Thread.sleep( 10000 );
            } catch ( InterruptedException e ) {

            }

            // A single connect call is made, and its result is not checked before the second run.
            client.connect();

            // Only this second run's result sets the exit code.
            APIResult status = client.run( handler );

            // Exit
            System.exit( status.get() );

        } catch ( IOException e ) {
            // After an IOException only this line is logged, and main returns without an explicit
            // exit.
            log.severe( "Error: " + e );
        }
    }
}
