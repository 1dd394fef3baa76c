/*
 * Runs deferred work chosen by kind: taking a tile view off an animation layer, or telling a
 * billing handler that a call timed out with result code -3 and an empty list.
 */
package dispatch;

import app.ui.BillingResponseHandler;
import app.ui.Tile;

import billing.StoreClient;
import billing.StoreResult;

import com.meldatia.game.puzzle2048.AnimLayer;

import java.util.ArrayList;

/**
 * kind 25 removes a finished animated tile from its layer; kinds 12 and 10 answer a billing
 * call that timed out, for purchases and for product details.
 */
public final class Action implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public final void run() {
        // Kind 25 needs the first constructor, so that a and b are the layer and the tile.
        if (kind == 25) {
            ((AnimLayer) a).removeView((Tile) b);
            return;
        }
        StoreResult timeout = new StoreResult(-3);
        // Kind 12 reports purchases; every other kind except 25 reports product details, so b must
        // then be a BillingResponseHandler.
        if (kind == 12) {
            ((BillingResponseHandler) b).onPurchasesUpdated(timeout, new ArrayList());
        } else {
            ((BillingResponseHandler) b).onProductDetails(timeout, new ArrayList());
        }
    }

    public Action(int kind, AnimLayer layer, Tile tile) {
        this.kind = kind;
        this.a = layer;
        this.b = tile;
    }

    public Action(StoreClient client, BillingResponseHandler handler, int kind) {
        this.kind = kind;
        this.a = client;
        this.b = handler;
    }
}
