package com.pelsalix.sample_zerogc;

import com.pelsalix.zerogc.api.MFClient;
import com.pelsalix.zerogc.api.MarketView;

import java.util.logging.Logger;

/**
 * The trading handler that TradingSample runs: in each run, it buys 1 at the ask of the first
 * market data it gets.
 */
class TradingHandlerImpl extends APIHandler {

    // Lives in the handler, so the IDs carry over the reconnect.
    private long nextOrderID = 1;
    private boolean ordered;

    TradingHandlerImpl() {
        super( Logger.getLogger( "example" ) );
    }

    @Override
    public void onStart( MFClient api ) {
        ordered = false;
        super.onStart( api );
    }

    @Override
    public void onMarketData( MarketView mvd, MFClient api ) {
        super.onMarketData( mvd, api );
        if ( ! ordered ) {
            ordered = true;
            Logger.getLogger( "example" ).info( "===== sendOrder " + nextOrderID + ": buy 1 at " + mvd.ask + ": "
                    + api.sendOrder( mvd.feedID, mvd.marketID, nextOrderID++, true, mvd.ask, 1 ) );
        }
    }
}
