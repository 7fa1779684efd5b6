// Stand-in for the Places SDK's AutocompleteSessionToken: groups the queries of one search; the Geocoder has no use for it.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
    private AutocompleteSessionToken() {}

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
