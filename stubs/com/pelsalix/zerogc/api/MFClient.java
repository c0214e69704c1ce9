// Stand-in of the client library.
package com.pelsalix.zerogc.api;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A client of the gateway; the messages travel serialized over one socket.
 */
public class MFClient {

    private final String username;
    private final String password;
    private final String hostname;
    private final int port;
    private Socket socket;
    private ObjectOutputStream out;
    private ObjectInputStream in;
    private List<APIFeed> feeds;
    private boolean stickySubscriptions;
    private final Set<List<Integer>> subscriptions = new LinkedHashSet<>();
    private final LinkedList<PingTime> pingTimes = new LinkedList<>();

    public MFClient( MFString username, MFString password, MFString hostname, int port ) {
        this.username = username.toString();
        this.password = password.toString();
        this.hostname = hostname.toString();
        this.port = port;
    }

    /**
     * A connected client, or null.
     */
    public static MFClient open( MFString username, MFString password, MFString hostname, int port ) throws IOException {
        MFClient client = new MFClient( username, password, hostname, port );
        return client.connect() == APIResult.OK ? client : null;
    }

    /**
     * The stand-in ignores the flag.
     */
    public static MFClient open( MFString username, MFString password, MFString hostname, int port, boolean flag ) throws IOException {
        return open( username, password, hostname, port );
    }

    /**
     * Logs in; with sticky subscriptions, sends those it holds again.
     */
    public APIResult connect() {
        try {
            socket = new Socket( hostname, port );
            out = new ObjectOutputStream( socket.getOutputStream() );
            send( new String[] { username, password } );
            in = new ObjectInputStream( socket.getInputStream() );
            feeds = (List<APIFeed>) in.readObject();
            if ( ! stickySubscriptions )
                subscriptions.clear();
            for ( List<Integer> subscription : subscriptions )
                send( new SubscriptionEvent( subscription.get( 0 ), subscription.get( 1 ) ) );
            return APIResult.OK;
        } catch ( IOException | ClassNotFoundException e ) {
            close();
            return APIResult.CONNECT_FAILED;
        }
    }

    public boolean isConnected() {
        return socket != null && ! socket.isClosed();
    }

    public List<APIFeed> getFeeds() {
        return feeds;
    }

    public APIFeed getFeedByName( String name ) {
        for ( APIFeed feed : feeds )
            if ( feed.name.equals( name ) )
                return feed;
        return null;
    }

    public void setStickySubscriptions( boolean sticky ) {
        stickySubscriptions = sticky;
    }

    public void subscribeMD( int feedID, int marketID ) {
        if ( subscriptions.add( Arrays.asList( feedID, marketID ) ) )
            send( new SubscriptionEvent( feedID, marketID ) );
    }

    public void subscribeOF( int feedID ) {
        subscribeMD( feedID, SubscriptionEvent.ORDER_FLOW );
    }

    public APIResult sendOrder( int feedID, int marketID, long orderID, boolean buy, BigDecimal price, long quantity ) {
        return isConnected() ? send( new OrderEvent().set( orderID, feedID, marketID, buy, price, quantity ) ) : APIResult.NOT_CONNECTED;
    }

    public List<PingTime> getLastPingTimes() {
        return new ArrayList<>( pingTimes );
    }

    /**
     * Hands the session's messages to the handler until the gateway logs out (OK) or the
     * connection drops.
     */
    public APIResult run( MFHandler handler ) {
        if ( ! isConnected() )
            return APIResult.NOT_CONNECTED;
        handler.onStart( this );
        handler.onConnect( this );
        APIResult result = APIResult.DISCONNECTED;
        try {
            for ( Object message; ( message = in.readObject() ) != APIResult.OK; ) {
                if ( message instanceof Heartbeat ) {
                    send( new PingTime() );
                    handler.onHeartbeat( (Heartbeat) message, this );
                } else if ( message instanceof PingTime ) {
                    PingTime pingTime = (PingTime) message;
                    pingTime.microseconds = ( System.nanoTime() - pingTime.sent ) / 1000;
                    pingTimes.add( pingTime );
                    if ( pingTimes.size() > 10 )
                        pingTimes.remove();
                } else if ( message instanceof SubscriptionEvent ) {
                    handler.onSubscriptionEvent( (SubscriptionEvent) message, this );
                } else if ( message instanceof MarketView ) {
                    handler.onMarketData( (MarketView) message, this );
                } else if ( message instanceof OrderReceived ) {
                    handler.onOrderReceived( (OrderReceived) message, this );
                } else if ( message instanceof OrderSubmitted ) {
                    handler.onOrderSubmitted( (OrderSubmitted) message, this );
                } else if ( message instanceof TradeCapture ) {
                    handler.onTradeCapture( (TradeCapture) message, this );
                } else if ( message instanceof OrderDone ) {
                    handler.onOrderDone( (OrderDone) message, this );
                }
            }
            result = APIResult.OK;
        } catch ( IOException | ClassNotFoundException e ) {
            // DISCONNECTED
        }
        close();
        handler.onDisconnect( this );
        handler.onStop( this );
        return result;
    }

    private APIResult send( Object message ) {
        try {
            out.writeObject( message );
            out.reset();
            out.flush();
            return APIResult.OK;
        } catch ( IOException e ) {
            return APIResult.NOT_CONNECTED;
        }
    }

    private void close() {
        try {
            if ( socket != null )
                socket.close();
        } catch ( IOException e ) {
            // Closed already.
        }
    }
}
