/*
 * Serializes a request object to JSON with a Gson type adapter and, when an Encryptor is present,
 * sends the encrypted text instead of the JSON. The JSON is written into an in-memory okio buffer.
 * It is then either read back as a string for encryption or passed on as raw bytes, and both paths
 * label the body as UTF-8 JSON.
 */
package com.quamedex.libbase.crypto.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class EncryptedRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>,
    private val encryptor:Encryptor?
):Converter<T, RequestBody> {
    companion object {
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        private val CHARSET = Charset.forName("UTF-8")
    }

    override fun convert(value: T): RequestBody?  {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), CHARSET)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter,value)
        // Closing flushes the OutputStreamWriter into the buffer; reading before this could miss
        // bytes still held by the writer.
        jsonWriter.close()
        if(encryptor != null){
            // Reading consumes the buffer, so only the encrypted string is used from here on.
            val rawString = buffer.readString(CHARSET)
            val encrypted: String
            try {
                encrypted = encryptor.encrypt(rawString)
            } catch (e: NoSuchAlgorithmException) {
                throw EncryptionException(e.message)
            }catch (e: InvalidKeySpecException) {
                throw EncryptionException(e.message)
            }catch (e: NoSuchPaddingException) {
                throw EncryptionException(e.message)
            }catch (e: InvalidAlgorithmParameterException) {
                throw EncryptionException(e.message)
            }catch (e: InvalidKeyException) {
                throw EncryptionException(e.message)
            }catch (e: BadPaddingException) {
                throw EncryptionException(e.message)
            }catch (e: IllegalBlockSizeException) {
                throw EncryptionException(e.message)
            }

            return encrypted.toRequestBody(MEDIA_TYPE)

        }

        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }
}
