// Stand-in for Facebook's GraphRequest: the "me" request answers from the account held in the AccessToken.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread with the requested "fields" of the token's account. */
    public void executeAsync() {
        // No network call; returns void, unlike the SDK's GraphRequestAsyncTask.
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = new JSONObject();
            try {
                String name = token.name == null ? "" : token.name.trim();
                int space = name.indexOf(' ');
                me.put("id", token.getUserId());
                me.put("name", name);
                me.put("first_name", space < 0 ? name : name.substring(0, space));
                me.put("last_name", space < 0 ? "" : name.substring(space + 1));
                if (token.email != null) me.put("email", token.email);
                String fields = parameters.getString("fields");
                // Without fields all keys stay; the Graph API's me request then gives only id and
                // name.
                if (fields != null) {
                    List<String> wanted = Arrays.asList(fields.split(","));
                    for (String key : new String[] {"id", "name", "first_name", "last_name", "email"}) {
                        if (!wanted.contains(key)) me.remove(key);
                    }
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
