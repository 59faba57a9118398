/*
 * Fetches one row of the Parse class "AppXML" by refCode, limited to the jsonFile and
 * jsonChangeTag columns, and hands the listener and code to a JsonFileCallback for the background
 * result. Every call reuses the one query built in the constructor, and cancelQuery can stop it.
 */
package app.cloud.callback;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Arrays;

public final class RemoteJsonLoader {
    public ParseQuery<ParseObject> query;

    public interface JsonResponseListener {
        void onError(String error);

        void onSuccess(String response, int refCode);
    }

    // Fetches the "AppXML" row matching the given refCode in the background and reports through the listener.
    public final void loadJson(int refCode, JsonResponseListener onJsonResponseListener) {
        try {
            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
            query.whereEqualTo("refCode", Integer.valueOf(refCode));
            query.getFirstInBackground(new JsonFileCallback(onJsonResponseListener, refCode));
        } catch (Exception exception) {
            exception.printStackTrace();
            String message = exception.getMessage();
            if (message == null) {
                message = "Server error";
            }
            onJsonResponseListener.onError(message);
        }
    }

    public final void cancelQuery() {
        // The field is public and may be null; in that case nothing is cancelled.
        ParseQuery<ParseObject> query = this.query;
        if (query != null) {
            query.cancel();
        }
    }

    public RemoteJsonLoader() {
        query = new ParseQuery("AppXML");
    }
}
