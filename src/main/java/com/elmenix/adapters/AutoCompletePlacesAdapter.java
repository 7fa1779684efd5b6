/*
 * Supplies an autocomplete dropdown with place predictions from the Places API. When the user
 * types, the Filter from getFilter sends the text to getAutocomplete on Android's filter worker
 * thread. That call blocks until the Places task finishes. publishResults then runs on the UI
 * thread and stores the list in mResultList, which getCount, getItem and getView read. When a
 * prediction is chosen, convertResultToString supplies its full text for the text field.
 */
package com.elmenix.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.elmenix.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Sets an ArrayAdapter which interacts with the AutoComplete view
public class AutoCompletePlacesAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    /**
     * Current results returned by this adapter.
     */
    private ArrayList<AutocompletePrediction> mResultList;
    /**
     * Supplied by the caller and used only by getAutocomplete to send prediction requests.
     */
    private PlacesClient placesClient;

    public AutoCompletePlacesAdapter(Context context, PlacesClient placesClient) {
        // ArrayAdapter inflates or recycles item_search_places_results and writes into text1; the
        // layout must also contain text2, which getView fills.
        super(context, R.layout.item_search_places_results, R.id.text1);
        this.placesClient = placesClient;

    }

    /**
     * Once a non-empty result has been published, a later empty or failed filter leaves the old
     * list in place, because publishResults then only invalidates.
     */
    @Override
    public int getCount() {
        // No results have been published yet
        if (mResultList == null) {
            return 0;
        }
        return mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        // No null check; this is safe only while callers stay below getCount, which is zero until
        // mResultList is set.
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass fills text1 from the item's toString; the lines below overwrite it with
        // the prediction's primary text.
        View row = super.getView(position, convertView, parent);

        AutocompletePrediction item = getItem(position);
        TextView textView1 = row.findViewById(R.id.text1);
        TextView textView2 = row.findViewById(R.id.text2);

        if (item != null) {
            // Passing null as the CharacterStyle returns the text without highlighting the matched
            // part.
            textView1.setText(item.getPrimaryText(null));
            textView2.setText(item.getSecondaryText(null));
        }
        return row;
    }

    @Override
    @NonNull
    public Filter getFilter() {
        return new Filter() {
            // Android runs this off the UI thread, which is why getAutocomplete may block here; a
            // null constraint yields an empty list with count 0.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<AutocompletePrediction> predictions = new ArrayList<>();

                if (constraint != null) {
                    predictions = getAutocomplete(constraint);
                }

                filterResults.values = predictions;

                // getAutocomplete returns null when the request fails or times out, so the count
                // falls back to 0.
                if (predictions != null) {
                    filterResults.count = predictions.size();
                } else {
                    filterResults.count = 0;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Only a non-empty result replaces mResultList; for example, a query with 0
                // predictions invalidates the view but keeps the previous list.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This is the text placed in the input field when a row is picked, for example the
                // primary and secondary text joined as one line.
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    // Submit the query to the autocomplete API and return the predictions, or null if the request failed.
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {

        final LatLng southwest = new LatLng(-33.88049, 151.184363);
        final LatLng northeast = new LatLng(-33.858754, 151.229596);
        RectangularBounds bounds = RectangularBounds.newInstance(southwest, northeast);

        // Each query gets a new session token, so no two requests share a session.
        FindAutocompletePredictionsRequest.Builder _request = FindAutocompletePredictionsRequest.builder()
                .setQuery(constraint.toString())
                .setSessionToken(AutocompleteSessionToken.newInstance());

        Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(_request.build());

        try {
            // Blocks the calling thread for up to 60 seconds. Tasks.await throws if called on the
            // main thread, so this must only run from performFiltering. Any failure is only
            // logged, and the task state is checked next.
            Tasks.await(task, 60, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
        }

        // After a timeout the task may still be incomplete; isSuccessful is then false, so
        // getResult is never reached and null is returned.
        if (task.isSuccessful() && task.getResult() != null) {
            FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = task.getResult();
            return (ArrayList<AutocompletePrediction>) (findAutocompletePredictionsResponse.getAutocompletePredictions());
        }
        return null;
    }


}
