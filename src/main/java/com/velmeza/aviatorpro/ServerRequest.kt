package com.velmeza.aviatorpro

import java.io.OutputStreamWriter
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * POSTs [payload] as JSON to [endpoint] of the server's API, the way MainActivity.performActivation
 * does, and returns the parsed reply. It blocks on network I/O, so callers run it on Dispatchers.IO.
 * Only a 200 reply is parsed; any other status throws with the status and body.
 */
fun postJson(endpoint: String, payload: JSONObject): JSONObject {
    val connection = URL("https://license-server.example/api/$endpoint").openConnection() as HttpsURLConnection
    try {
        connection.apply {
            requestMethod = "POST"
            setRequestProperty("Content-Type", "application/json")
            doOutput = true
            connectTimeout = 15000
            readTimeout = 15000
        }
        OutputStreamWriter(connection.outputStream).use { writer ->
            writer.write(payload.toString())
        }
        val responseCode = connection.responseCode
        if (responseCode == HttpsURLConnection.HTTP_OK) {
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        }
        val errorResponse = connection.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
        throw Exception("Server returned error: $responseCode - $errorResponse")
    } finally {
        connection.disconnect()
    }
}
