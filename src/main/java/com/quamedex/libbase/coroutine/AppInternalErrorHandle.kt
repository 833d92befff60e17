/*
 * Maps a Throwable to one AppInternalEx case after logging its stack trace under the
 * "api_exception" tag. Retrofit's HttpException becomes HttpError; JSON, parse and EOF errors
 * become JsonParseError; SSL, timeout or connect, and unknown-host errors become SSLError,
 * ConnectionError and HostError.
 */
package com.quamedex.libbase.coroutine

import android.net.ParseException
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

@Keep
object AppInternalErrorHandle {


    fun handleException(e: Throwable): AppInternalEx {
        val ex: AppInternalEx
        Log.d("api_exception", Log.getStackTraceString(e))
        // The checks use is, so subclasses match too: an SSLHandshakeException yields SSLError.
        when (e) {
            is HttpException -> {
                ex = HttpError
            }
           else->{
                when(e){
                    is JsonParseException,
                    is JSONException,
                    is ParseException,
                    is MalformedJsonException,
                    is EOFException->{
                        ex = JsonParseError
                    }
                    is SSLException->{
                        ex= SSLError
                    }
                    is SocketTimeoutException,is ConnectException->{
                        ex= ConnectionError
                    }
                    is UnknownHostException->{
                        ex= HostError
                    }
                   else->{
                       // Any other throwable becomes UnknownError carrying its message, which may
                       // be null.
                       ex= UnknownError(e.message)
                   }
                }
            }
        }
        return ex
    }


}
