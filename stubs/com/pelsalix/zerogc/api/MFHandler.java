// Stand-in of the client library.
package com.pelsalix.zerogc.api;

/**
 * The callbacks through which MFClient.run() hands on the session's events.
 */
public interface MFHandler {

    void onStart( MFClient api );

    void onStop( MFClient api );

    void onDisconnect( MFClient api );

    void onConnect( MFClient api );

    void onHeartbeat( Heartbeat heartbeat, MFClient api );

    void onSubscriptionEvent( SubscriptionEvent event, MFClient api );

    void onMarketData( MarketView mvd, MFClient api );

    void onBatchComplete( int batchDefID, MFClient api );

    void onEventReport( EventReport eventReport, MFClient api );

    void onOrderReceived( OrderReceived orderReceived, MFClient api );

    void onOrderRejected( OrderRejected orderRejected, MFClient api );

    void onOrderSubmitted( OrderSubmitted orderSubmitted, MFClient api );

    void onOrderCanceled( OrderCanceled orderCanceled, MFClient api );

    void onOrderCancelRejected( OrderCancelRejected orderCancelRejected, MFClient api );

    void onDropCopy( DropCopy dropCopy, MFClient api );

    void onTradeCapture( TradeCapture tradeCapture, MFClient api );

    void onOrderDone( OrderDone orderDone, MFClient api );
}
