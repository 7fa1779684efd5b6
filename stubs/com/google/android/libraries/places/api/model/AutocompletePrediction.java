// Stand-in for the Places SDK's AutocompletePrediction, made from a Geocoder Address: primary text is the place's name, secondary the rest.
package com.google.android.libraries.places.api.model;

import android.location.Address;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String fullText;
    private final String primaryText;
    private final String secondaryText;

    public AutocompletePrediction(Address address) {
        fullText = Place.addressText(address);
        String name = address.getFeatureName();
        primaryText = name != null ? name : fullText;
        String rest = fullText.startsWith(primaryText) ? fullText.substring(primaryText.length()) : fullText;
        secondaryText = rest.replaceFirst("^[,\\s]+", "");
    }

    /** The full address text, which fetchPlace takes back as the id. */
    public String getPlaceId() {
        return fullText;
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(fullText);
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    @Override
    public String toString() {
        return fullText;
    }
}
