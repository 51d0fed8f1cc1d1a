/*
 * Turns a Retrofit RetrofitError into a user-facing message and checks whether the device has
 * network connectivity. Both methods depend on the Context given to the constructor:
 * handleRetrofitError uses it to read string resources, and isNetworkAvailable uses it to reach
 * the system ConnectivityManager. handleRetrofitError starts from the generic login error text. It
 * then narrows that text by the error kind and, for network and HTTP failures, by the HTTP status.
 */
package com.drarira.atabat1.com.drarira.atabat.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarira.atabat1.R;

import retrofit.RetrofitError;
import retrofit.RetrofitError.Kind;
import retrofit.client.Response;

public class NetworkUtils {
    Context context;
    public NetworkUtils(Context c) {
        this.context=c;
    }

    /**
     * The switch runs only for the NETWORK and HTTP kinds. For example, HTTP 404 gets its own
     * text, while HTTP 418 keeps the generic text from the switch and the next check turns it into
     * the server-error text. If the kind is null or getKind throws, the result is the literal
     * "timeOut" rather than a resource string.
     */
    public String handleRetrofitError(RetrofitError e) {
        String errorString = context.getResources().getString(R.string.LoginErrorMessageGeneric);
        Response r = e.getResponse();
        // 1000 is a marker outside the HTTP range. It stays when there is no response, because
        // r.getStatus() on a null r throws a NullPointerException, which the empty catch swallows.
        int status = 1000;
        try {
            status = r.getStatus();
        } catch (RuntimeException ex) {

        }
        Kind kind=null;
        try
        {
            kind = e.getKind();
        }catch ( RuntimeException re)
        {

        }
        if (kind != null) {
            // A response-less network failure keeps status 1000, which selects the Timeout string.
            // An HTTP error gets the text of its status. Codes not listed leave the generic text here.
            if (e.getKind().equals(Kind.NETWORK) || e.getKind().equals(Kind.HTTP)) {
                switch (status) {
                    case 400:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageBadRequest);
                        break;
                    case 401:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageUnauthorized);
                        break;
                    case 403:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageForbidden);
                        break;
                    case 404:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageNotFound);
                        break;
                    case 407:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageProxyAuthenticationRequired);
                        break;
                    case 408:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageRequestTimeout);
                        break;
                    case 500:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageInternalServerError);
                        break;
                    case 501:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageNotImplemented);
                        break;
                    case 502:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageBadGateway);
                        break;
                    case 503:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageServiceUnavailable);
                        break;
                    case 504:
                        errorString = context.getResources().getString(R.string.HttpStatusMessageGatewayTimeout);
                        break;
                    case 1000:
                        errorString = context.getResources().getString(R.string.Timeout);
                        break;
                    default:
                        break;
                }
            }
            // An HTTP error whose status has no text of its own shows the server-error text.
            if (e.getKind().equals(Kind.HTTP) && errorString.equals(context.getResources().getString(R.string.LoginErrorMessageGeneric))) {
                errorString = context.getResources().getString(R.string.HttpStatusMessageInternalServerError);
            }
            // Conversion and unexpected failures skip the switch. When a response exists, the
            // server's reason phrase replaces the message; without one, the generic text is
            // returned.
            if (e.getKind().equals(Kind.CONVERSION) && r != null) {
                errorString = r.getReason();
            }
            if (e.getKind().equals(Kind.UNEXPECTED) && r != null) {
                errorString = r.getReason();
            }
        }else{
            errorString="timeOut";
        }
        return errorString;
    }

    /**
     * Returns true only when there is an active network that is connected or connecting. A null
     * from getActiveNetworkInfo, meaning no active network, gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
