/*
 * Runs each sample program as a separate JVM from target/classes, points it at a Gateway opened by
 * the test on a fixed local port, and checks the process's merged output and exit code. A test
 * that needs a gateway stores it in the shared field, so the @After method closes it even when an
 * assertion fails, which frees the port for the next test. The usage test calls the four mains
 * in-process instead, with one argument.
 */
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

    /**
     * The gateway and every started sample share this port, so tests may not overlap; JUnit 4 runs
     * them one after another.
     */
    private static final int PORT = 10133;
    /**
     * A relative path, like target/classes below, so the tests expect the project root as working
     * directory.
     */
    private static final String MARKETS = "stubs/markets.txt";

    private Gateway gateway;

    @After
    public void closeGateway() throws IOException {
        // Null when the test opened no gateway, such as the usage test, or when BatchSample's
        // first run failed before one was made.
        if ( gateway != null )
            gateway.close();
    }

    private static Process start( String sample ) throws IOException {
        // redirectErrorStream merges stderr into the read output, so the java.util.logging lines,
        // which the default console handler writes to stderr, can be asserted on too.
        return new ProcessBuilder( "java", "-cp", "target/classes", "com.pelsalix.sample_zerogc." + sample,
                "user", "secret", "localhost", "" + PORT ).redirectErrorStream( true ).start();
    }

    private static String run( String sample, int exitCode ) throws Exception {
        Process process = start( sample );
        // readAllBytes returns only when the child closes its output, normally on exit; reading
        // before waitFor keeps a full pipe from stalling the child.
        String output = new String( process.getInputStream().readAllBytes() );
        // The output is the failure message, so a wrong exit code shows what the sample printed.
        assertEquals( output, exitCode, process.waitFor() );
        return output;
    }

    private static void assertContains( String text, String... parts ) {
        for ( String part : parts )
            assertTrue( text, text.contains( part ) );
    }

    @Test( timeout = 30000 )
    public void listMarketsPrintsFeedsAndMarkets() throws Exception {
        gateway = new Gateway( PORT, MARKETS, 0 );
        assertContains( run( "ListMarkets", 0 ), "\nCURRENEX (1)\n"
                + "   EUR/USD                 1            0.001           0.0001\n"
                + "   USD/JPY                 2              0.1             0.01\n", "\nSPOTFX (2)\n" );
    }

    @Test( timeout = 60000 )
    public void basicSampleReconnectsUntilLoggedOut() throws Exception {
        gateway = new Gateway( PORT, MARKETS, 0 );
        Process process = start( "BasicSample" );
        BufferedReader output = new BufferedReader( new InputStreamReader( process.getInputStream() ) );
        String log = "";
        // Waits for the first market data before closing the gateway, so the client is known to
        // have logged in and subscribed before the drop.
        while ( ! log.contains( "onMarketData" ) )
            log += output.readLine() + "\n";
        gateway.close();
        // Reopening on the same port works because close joined the acceptor; this gateway logs
        // each session out after 1500 heartbeats, one per millisecond, which should end the sample
        // with exit code 0.
        gateway = new Gateway( PORT, MARKETS, 1500 );
        log += output.lines().collect( Collectors.joining( "\n" ) );
        assertEquals( log, 0, process.waitFor() );
        assertContains( log, "onSubscriptionEvent: SubscriptionEvent feedID=1",
                "onMarketData: MarketView feedID=1 marketID=1 bid=1.0842 ask=1.0844", "Loop until successful connection..." );
        // (?s) lets . match newlines, so this asks for a "NumHeartbeats: 1001" line followed,
        // anywhere later, by a PingTime log line with a number.
        assertTrue( log, log.matches( "(?s).*NumHeartbeats: 1001\n.*INFO: PingTime microseconds=\\d+\n.*" ) );
    }

    @Test( timeout = 30000 )
    public void batchSampleExitsWithItsResult() throws Exception {
        // No gateway is open yet in this test, so the connection fails and exit code 1 is
        // expected.
        assertContains( run( "BatchSample", 1 ), "Could not connect." );
        gateway = new Gateway( PORT, MARKETS, 100 );
        run( "BatchSample", 0 );
    }

    @Test( timeout = 60000 )
    public void tradingSampleBuysInEachRun() throws Exception {
        // Orders 1 and 2 both filling at the ask shows two runs, each buying once, with the
        // handler's order counter carried on from one run to the next.
        gateway = new Gateway( PORT, MARKETS, 500 );
        String log = run( "TradingSample", 0 );
        for ( int orderID = 1; orderID <= 2; orderID++ )
            assertContains( log, "onTradeCapture: TradeCapture orderID=" + orderID + " feedID=1 marketID=1 buy=true price=1.0844 quantity=1\n" );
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
