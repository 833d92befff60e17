/*
 * Turns a response body into an object by reading the whole body as text, optionally decrypting
 * it, and then parsing the JSON with a Gson type adapter. A successful result is first handed to
 * the optional ResponseCallback and then returned. Parsing problems produce null instead of an
 * exception.
 */
package com.quamedex.libbase.crypto.converter

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import okhttp3.ResponseBody
import retrofit2.Converter

class EncryptedResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>,
    private val decryptor: Decryptor?,
    private val callback: ResponseCallback?
): Converter<ResponseBody,T> {

    companion object{
        private val CHARSET = Charset.forName("UTF-8")
    }

    override fun convert(value: ResponseBody): T? {
        val source = value.source()
        // Requesting Long.MAX_VALUE bytes buffers the entire body, so the clone below holds the
        // complete text.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer()
        val contentType = value.contentType()
        // Uses the charset declared in the Content-Type header, falling back to UTF-8 when the
        // header or its charset parameter is absent.
        var charset = contentType?.charset(null)
        if(charset == null) charset = CHARSET
        // Cloning reads a copy and leaves the source buffer itself unread.
        val clone = buffer.clone().readString(charset!!)
        var reader:JsonReader
        if (decryptor != null){
            val decrypted:String
            try {
                decrypted = decryptor.decrypt(clone)
            }catch (e: NoSuchAlgorithmException){
                throw EncryptionException(e.message)
            }catch (e: InvalidKeySpecException){
                throw EncryptionException(e.message)
            }catch (e: NoSuchPaddingException){
                throw EncryptionException(e.message)
            }catch (e: InvalidAlgorithmParameterException){
                throw EncryptionException(e.message)
            }catch (e: InvalidKeyException){
                throw EncryptionException(e.message)
            }catch (e: BadPaddingException){
                throw EncryptionException(e.message)
            }catch (e: IllegalBlockSizeException){
                throw EncryptionException(e.message)
            }finally {
                value.close()
            }
            reader = gson.newJsonReader(StringReader(decrypted))

        }else{
            reader = gson.newJsonReader(StringReader(clone))
        }

        try {
            val result = adapter.read(reader)
            // Trailing content after the first JSON value, such as '{} {}', raises an error that
            // the catch below turns into a null result.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            if (callback != null) {
                callback.onResult(result)
            }
            return result
        }catch (e:Exception){
            return null
        }finally {
            value.close()
        }
    }
}
