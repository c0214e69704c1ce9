package com.pelsalix.sample_zerogc;

import java.util.logging.Logger;

/**
 * The trading handler that TradingSample runs.
 */
class TradingHandlerImpl extends APIHandler {

    TradingHandlerImpl() {
        super( Logger.getLogger( "example" ) );
    }
}
