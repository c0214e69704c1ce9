// Stand-in of the trading gateway.
package com.pelsalix.zerogc.api;

import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Gateway stand-in, started as: Gateway PORT MARKETS_FILE [SESSION_HEARTBEATS]
 */
public class Gateway implements Closeable {

    private final Map<Integer, APIFeed> feeds = new LinkedHashMap<>();
    private final Map<List<Integer>, MarketView> quotes = new HashMap<>();
    private final Heartbeat heartbeat;
    private final int sessionHeartbeats;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final ServerSocket server;
    private final Thread acceptor = new Thread( this::accept );
    private final ScheduledExecutorService heartbeats = Executors.newSingleThreadScheduledExecutor();

    public Gateway( int port, String marketsFile, int sessionHeartbeats ) throws IOException {
        for ( String line : Files.readAllLines( Paths.get( marketsFile ) ) ) {
            String[] f = line.trim().split( "\\s+" );
            int feedID = Integer.parseInt( f[0] );
            int marketID = Integer.parseInt( f[2] );
            feeds.computeIfAbsent( feedID, id -> new APIFeed( id, f[1] ) ).marketList
                    .add( new APIMarket( feedID, marketID, f[3], new BigDecimal( f[4] ), new BigDecimal( f[5] ) ) );
            quotes.put( Arrays.asList( feedID, marketID ), new MarketView( feedID, marketID, new BigDecimal( f[6] ), new BigDecimal( f[7] ) ) );
        }
        heartbeat = new Heartbeat( feeds.keySet().stream().mapToInt( Integer::intValue ).toArray() );
        this.sessionHeartbeats = sessionHeartbeats;
        server = new ServerSocket( port );
        System.out.println( "Gateway listening on port " + port );
        acceptor.start();
        heartbeats.scheduleAtFixedRate( () -> sessions.forEach( Session::beat ), 1, 1, TimeUnit.MILLISECONDS );
    }

    public static void main( String[] args ) throws IOException {
        new Gateway( Integer.parseInt( args[0] ), args[1], args.length > 2 ? Integer.parseInt( args[2] ) : 0 );
    }

    private void accept() {
        try {
            while ( true )
                new Thread( new Session( server.accept() ) ).start();
        } catch ( IOException e ) {
            // Closed.
        }
    }

    private void order( OrderEvent order ) {
        MarketView quote = quotes.get( Arrays.asList( order.feedID, order.marketID ) );
        BigDecimal fill = order.buy ? quote.ask : quote.bid;
        // A buy at or above the ask, or a sell at or below the bid, fills whole at the quote.
        boolean crosses = ( order.buy ? 1 : -1 ) * order.price.compareTo( fill ) >= 0;
        OrderEvent[] events = { new OrderReceived(), new OrderSubmitted(), new TradeCapture(), new OrderDone() };
        for ( int i = 0; i < ( crosses ? 4 : 2 ); i++ ) {
            OrderEvent event = events[i].set( order.orderID, order.feedID, order.marketID, order.buy,
                    i == 2 ? fill : order.price, order.quantity );
            sessions.stream().filter( session -> session.orderFlowFeeds.contains( order.feedID ) )
                    .forEach( session -> session.send( event ) );
        }
    }

    @Override
    public void close() throws IOException {
        heartbeats.shutdownNow();
        server.close();
        try {
            // The port is free once the blocked accept has returned.
            acceptor.join();
        } catch ( InterruptedException e ) {
            throw new IOException( e );
        }
        for ( Session session : sessions )
            session.socket.close();
    }

    /**
     * One client's connection.
     */
    private class Session implements Runnable {

        private final Socket socket;
        private ObjectOutputStream out;
        private int numHeartbeats;
        private final Set<Integer> orderFlowFeeds = ConcurrentHashMap.newKeySet();

        Session( Socket socket ) {
            this.socket = socket;
        }

        @Override
        public void run() {
            String username = "?";
            try ( socket ) {
                out = new ObjectOutputStream( socket.getOutputStream() );
                ObjectInputStream in = new ObjectInputStream( socket.getInputStream() );
                username = ( (String[]) in.readObject() )[0];
                System.out.println( "Login: " + username );
                send( new ArrayList<>( feeds.values() ) );
                sessions.add( this );
                while ( true ) {
                    Object message = in.readObject();
                    if ( message instanceof SubscriptionEvent ) {
                        SubscriptionEvent event = (SubscriptionEvent) message;
                        send( event );
                        if ( event.marketID == SubscriptionEvent.ORDER_FLOW )
                            orderFlowFeeds.add( event.feedID );
                        else
                            send( quotes.get( Arrays.asList( event.feedID, event.marketID ) ) );
                    } else if ( message instanceof OrderEvent ) {
                        order( (OrderEvent) message );
                    } else {
                        send( message );
                    }
                }
            } catch ( IOException | ClassNotFoundException e ) {
                // The session ended.
            } finally {
                sessions.remove( this );
                System.out.println( "Session end: " + username );
            }
        }

        synchronized void send( Object message ) {
            try {
                out.writeObject( message );
                out.reset();
                out.flush();
            } catch ( IOException e ) {
                // The connection dropped: reading ends the session.
            }
        }

        void beat() {
            send( heartbeat );
            if ( sessionHeartbeats > 0 && ++numHeartbeats >= sessionHeartbeats ) {
                // Logout: the client closes, which ends the session.
                sessions.remove( this );
                send( APIResult.OK );
            }
        }
    }
}
