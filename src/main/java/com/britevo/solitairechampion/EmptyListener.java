/*
 * Implements StatsCallback with empty handlers, so anything reporting through it ignores both the
 * response and any failure.
 */
package com.britevo.solitairechampion;

import com.britevo.solitairechampion.stats.StatsCallback;

final class EmptyListener implements StatsCallback {
    final StatsReporter owner;
    
    EmptyListener(StatsReporter reporter) {
        owner = reporter;
    }
    
    @Override
    public final void onSuccess(String response) {
    }
    
    @Override
    public final void onFailure() {
    }
}
