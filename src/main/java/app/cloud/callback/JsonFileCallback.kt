package app.cloud.callback

import android.util.Log
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseObject

/**
 * Receives the object holding the JSON file once it has been fetched
 * from the server
 */
class JsonFileCallback<T : ParseObject>(private val callback: RemoteJsonLoader.JsonResponseListener, private val position: Int) : GetCallback<T> {
    /**
     * On success the object is taken to be non-null and to hold a file under the jsonFile key;
     * otherwise this throws.
     */
    override fun done(`object`: T?, e: ParseException?) {
        if (e == null) {
            val parseFile = `object`!!["jsonFile"] as ParseFile
            // The position is passed back unchanged so the listener can match the URL to the item
            // that asked for it.
            callback.onSuccess(parseFile.url, position)
            Log.e("url", parseFile.url)
        } else {
            // Every failure is reported with the same message; the exception details are not
            // passed on.
            callback.onError("Server error")
        }
    }
}
