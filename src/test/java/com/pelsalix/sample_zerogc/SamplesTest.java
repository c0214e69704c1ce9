package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.Gateway;
import org.junit.After;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Runs each sample as its own process, as the README starts it, against an in-process gateway stand-in.
 */
public class SamplesTest {

    private static final int PORT = 10133;
    private static final String MARKETS = "stubs/markets.txt";

    private Gateway gateway;

    @After
    public void closeGateway() throws IOException {
        if ( gateway != null )
            gateway.close();
    }

    private static Process start( String sample ) throws IOException {
        return new ProcessBuilder( "java", "-cp", "target/classes", "com.pelsalix.sample_zerogc." + sample,
                "user", "secret", "localhost", "" + PORT ).redirectErrorStream( true ).start();
    }

    private static String run( String sample, int exitCode ) throws Exception {
        Process process = start( sample );
        String output = new String( process.getInputStream().readAllBytes() );
        assertEquals( output, exitCode, process.waitFor() );
        return output;
    }

    @Test( timeout = 30000 )
    public void listMarketsPrintsFeedsAndMarkets() throws Exception {
        gateway = new Gateway( PORT, MARKETS, 0 );
        String output = run( "ListMarkets", 0 );
        assertTrue( output, output.contains( "\nCURRENEX (1)\n"
                + "   EUR/USD                 1            0.001           0.0001\n"
                + "   USD/JPY                 2              0.1             0.01\n" ) );
        assertTrue( output, output.contains( "\nSPOTFX (2)\n" ) );
    }

    @Test( timeout = 60000 )
    public void basicSampleReconnectsUntilLoggedOut() throws Exception {
        gateway = new Gateway( PORT, MARKETS, 0 );
        Process process = start( "BasicSample" );
        BufferedReader output = new BufferedReader( new InputStreamReader( process.getInputStream() ) );
        String log = "";
        while ( ! log.contains( "onMarketData" ) )
            log += output.readLine() + "\n";
        gateway.close();
        gateway = new Gateway( PORT, MARKETS, 1500 );
        log += output.lines().collect( Collectors.joining( "\n" ) );
        assertEquals( log, 0, process.waitFor() );
        assertTrue( log, log.contains( "onSubscriptionEvent: SubscriptionEvent feedID=1 marketID=1" ) );
        assertTrue( log, log.contains( "onMarketData: MarketView feedID=1 marketID=1 bid=1.0842 ask=1.0844" ) );
        assertTrue( log, log.matches( "(?s).*NumHeartbeats: 1001\n.*INFO: PingTime microseconds=\\d+\n.*" ) );
        assertTrue( log, log.contains( "Loop until successful connection..." ) );
    }

    @Test( timeout = 30000 )
    public void batchSampleExitsWithItsResult() throws Exception {
        assertTrue( run( "BatchSample", 1 ).contains( "Could not connect." ) );
        gateway = new Gateway( PORT, MARKETS, 100 );
        run( "BatchSample", 0 );
    }

    @Test
    public void fewerThanTwoArgumentsThrowTheUsage() {
        String[] args = { "user" };
        ThrowingRunnable[] samples = { () -> ListMarkets.main( args ), () -> BasicSample.main( args ),
                () -> BatchSample.main( args ), () -> TradingSample.main( args ) };
        for ( ThrowingRunnable sample : samples )
            assertTrue( assertThrows( RuntimeException.class, sample ).getMessage().startsWith( "Not enough parameters" ) );
    }
}
