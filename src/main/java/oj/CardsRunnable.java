/*
 * When run, asks the map fragment for its map and, once the map is delivered, sets its left
 * padding to the cards view's right edge in pixels. For example, cards ending at x=320 pad the map
 * by 320 on the left, and the other sides get 0. The right edge equals the cards' width only when
 * the cards start at x=0.
 */
package oj;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

/**
 * In landscape, keeps the map's content clear of the cards at its side: pads the map by their width
 * (kind: always 0).
 */
public class CardsRunnable implements Runnable {
    public final DriverMainActivity activity;
    public final View cards;

    public CardsRunnable(DriverMainActivity activity, View cards, int kind) {
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public void run() {
        activity.mapFragment.requestMap(map -> activity.mapFragment.map.setPadding(cards.getRight(), 0, 0, 0));
    }
}
