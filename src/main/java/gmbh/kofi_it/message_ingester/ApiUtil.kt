/*
 * Writes an example string as the body of the servlet response behind a Spring web request,
 * encoded as UTF-8.
 */
package gmbh.kofi_it.message_ingester

import jakarta.servlet.http.HttpServletResponse

import java.io.IOException

import org.springframework.web.context.request.NativeWebRequest

object ApiUtil {
    fun setExampleResponse(req: NativeWebRequest, contentType: String, example: String) {
        try {
            // When no servlet response is available, nothing is written.
            req.getNativeResponse(HttpServletResponse::class.java)?.run {
                characterEncoding = "UTF-8"
                addHeader("Content-Type", contentType)
                writer?.print(example)
            }

        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }
}
