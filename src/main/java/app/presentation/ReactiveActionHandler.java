/*
 * Reverse-geocodes a coordinate by sending a GeocodeRequest through the Actor and mapping the
 * GeocodeResponse to a GeoAddress. The request carries a locale code read from the actor's
 * LocaleWindow, so the window's selection at call time decides the locale requested. Because the
 * result is a Maybe built with flatMapMaybe, a reply that GeocodeMappers.TO_ADDRESS maps to an
 * empty Maybe completes without an address.
 */
package app.presentation;

import locale.LocaleWindow;

import model.GeoAddress;
import api.GeocodeRequest;
import api.GeocodeResponse;
import model.LatLng;

import presentation.Actor;

import geomappers.GeocodeMappers;

import io.reactivex.Maybe;

import locale.LocaleOption;

import sources.ReverseGeocoder;

public class ReactiveActionHandler implements ReverseGeocoder {
    public final Actor<?> service;

    public ReactiveActionHandler(Actor<?> service) {
        this.service = service;
    }

    @Override
    public Maybe<GeoAddress> reverseGeocode(LatLng latLng) {
        Actor<?> actor = this.service;
        GeocodeRequest geocodeRequest = new GeocodeRequest(latLng);
        LocaleWindow window = actor.window;
        LocaleOption localeOption = (LocaleOption) window.selected;
        // When window.selected holds no LocaleOption, the code from window.getDefault() is used
        // instead. A non-LocaleOption value fails the cast.
        geocodeRequest.localeCode = (localeOption == null ? window.getDefault() : localeOption).getCode();
        return actor.<GeocodeResponse>request(geocodeRequest).flatMapMaybe(GeocodeMappers.TO_ADDRESS);
    }
}
