/*
 * Resolves a host name on a background thread as a connectivity check and logs the result on the
 * main thread.
 */
package eb.mongolian.engkeyboard;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.net.InetAddress;

public class NetworkUtilTask extends AsyncTask<Void, Void, Boolean> {

    Context context;

    public NetworkUtilTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return hasActiveInternetConnection(context);
    }

    private Boolean hasActiveInternetConnection(Context context) {
        try {
            // InetAddress never equals a String, so this yields true when lookup returns and false
            // when it throws.
            return !InetAddress.getByName("google.com").equals("");
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    protected void onPostExecute(Boolean success) {
        Log.d("TAG", "Success=" + success);
    }

}
