// Stand-in for the Places SDK's PlacesClient: autocomplete and place details from android.location.Geocoder; a place id is the address text.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PlacesClient {
    private static final int MAX_PREDICTIONS = 5;
    private static final int GEOCODER_TIMEOUT_SECONDS = 30;
    private final Geocoder geocoder;

    public PlacesClient(Context context) {
        geocoder = new Geocoder(context, Locale.getDefault());
    }

    /**
     * Blocks the caller until the Geocoder answers, up to 30 seconds from API 33, and returns a
     * finished task; the Places SDK returns at once.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        try {
            ArrayList<AutocompletePrediction> predictions = new ArrayList<>();
            List<Address> found = geocode(request.getQuery(), MAX_PREDICTIONS);
            if (found != null) {
                for (Address a : found) predictions.add(new AutocompletePrediction(a));
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            // Geocodes the address-text id again and takes the first match.
            List<Address> found = geocode(request.getPlaceId(), 1);
            if (found == null || found.isEmpty()) {
                // Fails with IllegalArgumentException; the Places SDK fails its tasks with
                // ApiException.
                return Tasks.forException(new IllegalArgumentException("No place for id " + request.getPlaceId()));
            }
            return Tasks.forResult(new FetchPlaceResponse(new Place(request.getPlaceId(), found.get(0), request.getPlaceFields())));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Hook: the Geocoder this client asks. */
    public Geocoder getGeocoder() {
        return geocoder;
    }

    /** From API 33 the Geocoder answers through a listener; this waits for it. */
    @SuppressWarnings("deprecation")
    private List<Address> geocode(String name, int max) throws IOException, InterruptedException {
        if (Build.VERSION.SDK_INT < 33) return geocoder.getFromLocationName(name, max);
        final List<List<Address>> found = new ArrayList<>();
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                found.add(addresses);
                done.countDown();
            }

            @Override
            public void onError(String message) {
                error[0] = message;
                done.countDown();
            }
        });
        if (!done.await(GEOCODER_TIMEOUT_SECONDS, TimeUnit.SECONDS)) throw new IOException("Geocoder timed out");
        if (error[0] != null) throw new IOException(error[0]);
        return found.get(0);
    }
}
