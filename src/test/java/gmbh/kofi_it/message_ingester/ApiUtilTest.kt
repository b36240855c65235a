/*
 * Checks that ApiUtil.setExampleResponse writes the given body to the servlet response, with the
 * given media type plus a UTF-8 charset, and that a non-ASCII character comes back unchanged.
 */
package gmbh.kofi_it.message_ingester

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import org.springframework.mock.web.MockHttpServletRequest
import org.springframework.mock.web.MockHttpServletResponse
import org.springframework.web.context.request.ServletWebRequest

class ApiUtilTest {

  @Test
  fun `the example body is written with its content type in UTF-8`() {
    val response = MockHttpServletResponse()
    ApiUtil.setExampleResponse(ServletWebRequest(MockHttpServletRequest(), response), "application/json", """{"key":"ä"}""")
    assertEquals("application/json;charset=UTF-8", response.contentType)
    assertEquals("UTF-8", response.characterEncoding)
    // The body is read back with the response's own encoding, so the "ä" only matches if it was
    // written as UTF-8.
    assertEquals("""{"key":"ä"}""", response.contentAsString)
  }
}
