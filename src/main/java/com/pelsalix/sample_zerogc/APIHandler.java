/*
 * Logs each callback that the client's run loop delivers; the sample programs pass this handler to
 * MFClient.run. On start it looks up the CURRENEX feed, subscribes market data for each market in
 * that feed's market list, then subscribes order flow for the feed. Heartbeats are the only
 * callbacks with state: two counters, touched only in onHeartbeat, cut the log down to every
 * thousandth heartbeat plus any change in the number of active feeds. Every other callback logs
 * one line.
 */
package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.APIFeed;
import com.pelsalix.zerogc.api.APIMarket;
import com.pelsalix.zerogc.api.AbstractMFHandler;
import com.pelsalix.zerogc.api.DropCopy;
import com.pelsalix.zerogc.api.EventReport;
import com.pelsalix.zerogc.api.Heartbeat;
import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MarketView;
import com.pelsalix.zerogc.api.OrderCancelRejected;
import com.pelsalix.zerogc.api.OrderCanceled;
import com.pelsalix.zerogc.api.OrderDone;
import com.pelsalix.zerogc.api.OrderReceived;
import com.pelsalix.zerogc.api.OrderRejected;
import com.pelsalix.zerogc.api.OrderSubmitted;
import com.pelsalix.zerogc.api.PingTime;
import com.pelsalix.zerogc.api.SubscriptionEvent;
import com.pelsalix.zerogc.api.TradeCapture;

import java.util.List;
import java.util.logging.Logger;

/**
 * MFHandler implementation.
 */
class APIHandler extends AbstractMFHandler {

    /**
     * Set once in the constructor; every callback writes to it.
     */
    private Logger log;
    /**
     * Length of the activeFeeds array at the last logged change. Because it starts at 0, a first
     * heartbeat with no active feeds is not logged.
     */
    private int numActiveFeeds = 0;
    /**
     * Heartbeats received so far, used to pick which ones get logged.
     */
    private int numHeartbeats = 0;

    APIHandler( Logger log ) {
        this.log = log;
    }

    @Override
    public void onStart( MFClient api ) {
        log.info( "===== onStart" );
        api.setStickySubscriptions( true );

        // Both the market loop and the order flow subscription below read this feed.
        APIFeed feed = api.getFeedByName( "CURRENEX" );
        // Without a CURRENEX feed there is nothing to subscribe.
        assert feed != null;
        // With assertions enabled, the assert above throws AssertionError before this check runs.
        // Otherwise a missing feed is logged and no subscriptions are made.
        if ( feed == null ) {
            log.severe( "No CURRENEX feed." );
            return;
        }

        // Subscribe market data
        for ( APIMarket market : feed.marketList )
            api.subscribeMD( market.feedID, market.marketID );

        // Subscribe order flow
        api.subscribeOF( feed.feedID );
    }

    @Override
    public void onStop( MFClient api ) {
        log.info( "===== onStop" );
    }

    @Override
    public void onDisconnect( MFClient api ) {
        log.info( "===== onDisconnect" );
    }

    @Override
    public void onConnect( MFClient api ) {
        log.info( "===== onConnect" );
    }

    //----------------------------------------------
    // Market Data
    //----------------------------------------------
    @Override
    public void onHeartbeat( Heartbeat heartbeat, MFClient api ) {

        // Log only every 1000th heartbeat
        if ( numHeartbeats++ % 1000 == 0 ) {
            // The post-increment tests the old count, so the first heartbeat is logged (printing
            // 1), then the 1001st (printing 1001), and so on.
            log.info( "===== NumHeartbeats: " + numHeartbeats );

            List<PingTime> lastPingTimes = api.getLastPingTimes();
            for ( PingTime lastPingTime : lastPingTimes ) {
                log.info( lastPingTime.toString() );
            }
        }

        // Only the count of active feeds is compared, so a change in which feeds are active that
        // keeps the count the same is not logged.
        if ( heartbeat.activeFeeds.length != numActiveFeeds ) {
            numActiveFeeds = heartbeat.activeFeeds.length;
            log.info( "===== onHeartbeat update: " + heartbeat );
        }
    }

    @Override
    public void onSubscriptionEvent( SubscriptionEvent event, MFClient api ) {
        log.info( "===== onSubscriptionEvent: " + event );
    }

    @Override
    public void onMarketData( MarketView mvd, MFClient api ) {
        log.info( "===== onMarketData: " + mvd );
    }

    @Override
    public void onBatchComplete( int batchDefID, MFClient api ) {
        // Only a label is logged; the batch ID is left out.
        log.info( "===== onBatchComplete: " );
    }

    @Override
    public void onEventReport( EventReport eventReport, MFClient api ) {
        // The report itself is not logged, only the label.
        log.info( "===== EventReport: " );
    }

    //----------------------------------------------
    // Order Flow
    //----------------------------------------------
    @Override
    public void onOrderReceived( OrderReceived orderReceived, MFClient api ) {
        log.info( "===== onOrderReceived: " + orderReceived );
    }

    @Override
    public void onOrderRejected( OrderRejected orderRejected, MFClient api ) {
        log.info( "===== onOrderRejected: " + orderRejected );
    }

    @Override
    public void onOrderSubmitted( OrderSubmitted orderSubmitted, MFClient api ) {
        log.info( "===== onOrderSubmitted: " + orderSubmitted );
    }

    @Override
    public void onOrderCanceled( OrderCanceled orderCanceled, MFClient api ) {
        log.info( "===== onOrderCanceled: " + orderCanceled );
    }

    @Override
    public void onOrderCancelRejected( OrderCancelRejected orderCancelRejected, MFClient api ) {
        log.info( "===== onOrderCancelRejected: " + orderCancelRejected );
    }

    @Override
    public void onDropCopy( DropCopy dropCopy, MFClient api ) {
        log.info( "===== onDropCopy:" + dropCopy );
    }

    @Override
    public void onTradeCapture( TradeCapture tradeCapture, MFClient api ) {
        log.info( "===== onTradeCapture: " + tradeCapture );
    }

    @Override
    public void onOrderDone( OrderDone orderDone, MFClient api ) {
        log.info( "===== onOrderDone: " + orderDone );
    }
}
