package app.presentation;

import androidx.appcompat.widget.w_2;

import model.GeoAddress;
import api.GeocodeRequest;
import model.LatLng;

import presentation.Actor;

import geomappers.GeocodeMappers;

import io.reactivex.k_2;

import locale.LocaleOption;

import sources.ReverseGeocoder;

public class ReactiveActionHandler implements ReverseGeocoder {
    public final Actor<?> service;

    public ReactiveActionHandler(Actor<?> service) {
        this.service = service;
    }

    @Override
    public k_2<GeoAddress> reverseGeocode(LatLng latLng) {
        Actor<?> actor = this.service;
        GeocodeRequest geocodeRequest = new GeocodeRequest(latLng);
        w_2 widget = actor.widget;
        LocaleOption localeOption = (LocaleOption) widget.o;
        // When widget.o holds no LocaleOption, the code from widget.p() is used instead. A
        // non-LocaleOption value fails the cast.
        geocodeRequest.localeCode = (localeOption == null ? widget.p() : localeOption).getCode();
        // The raw response is mapped to a GeoAddress through GeocodeMappers.TO_ADDRESS.
        return actor.process(geocodeRequest).m(GeocodeMappers.TO_ADDRESS);
    }
}
