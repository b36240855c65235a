/*
 * Drives the message endpoints through MockMvc inside a full Spring Boot context. All tests share
 * the stored messages, so each one checks only what it adds: a suffix of the listing, an unchanged
 * listing, or a count of key "c", which only the concurrency test posts. The last test reads the
 * generated OpenAPI description.
 */
package gmbh.kofi_it.message_ingester

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.MediaType
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.status

@SpringBootTest
@AutoConfigureMockMvc
class MessageApiTest(@Autowired val mockMvc: MockMvc) {

  /**
   * Returns the ResultActions so callers can chain their own status checks; the concurrency test
   * does not check the status at all.
   */
  private fun postMessages(body: String) =
    mockMvc.perform(post("/messages").contentType(MediaType.APPLICATION_JSON).header("tenant-id", "t1").content(body))

  private fun getMessages(): String =
    mockMvc.perform(get("/messages")).andExpect(status().isOk).andReturn().response.contentAsString

  @Test
  fun `posted messages are listed in order with their timestamps as sent`() {
    val messages = """[{"timestamp":"2026-12-17T10:00:00+02:00","key":"a","value":"1"},""" +
      """{"timestamp":"2026-12-17T08:30:00Z","key":"b","value":"2"}]"""
    postMessages(messages).andExpect(status().isCreated)
    // drop(1) removes the opening "[", so the posted objects must appear verbatim at the end of
    // the listing, with the +02:00 and Z offsets kept as sent rather than normalised.
    assertTrue(getMessages().endsWith(messages.drop(1)))
  }

  @Test
  fun `a message without its key is refused and nothing is stored`() {
    val before = getMessages()
    // Only the second message lacks its key, so an unchanged listing shows that the whole batch is
    // refused, not stored in part.
    postMessages("""[{"timestamp":"2026-12-17T10:00:00Z","key":"a","value":"1"},{"timestamp":"2026-12-17T10:00:00Z","value":"2"}]""")
      .andExpect(status().isBadRequest)
    assertEquals(before, getMessages())
  }

  @Test
  fun `messages posted at the same time are all kept`() {
    val pool = Executors.newFixedThreadPool(8)
    // 400 posts of two messages each, spread over 8 threads, should store 400 × 2 = 800 messages
    // with key "c".
    repeat(400) {
      pool.execute { postMessages("""[{"timestamp":"2026-12-17T10:00:00Z","key":"c","value":"1"},{"timestamp":"2026-12-17T10:00:00Z","key":"c","value":"2"}]""") }
    }
    pool.shutdown()
    // awaitTermination returns false if any post is still running after one minute.
    assertTrue(pool.awaitTermination(1, TimeUnit.MINUTES))
    // Counts occurrences of "key":"c" in the listing; any write lost under concurrent posting
    // gives fewer than 800.
    assertEquals(800, Regex(""""key":"c"""").findAll(getMessages()).count())
  }

  @Test
  fun `the API description names every operation`() {
    val apiDocs = mockMvc.perform(get("/v3/api-docs")).andExpect(status().isOk).andReturn().response.contentAsString
    // Each id is matched with its quotes, so it must appear as a whole JSON string, and a missing
    // id becomes the failure message.
    listOf("messagesGet", "messagesPost", "shutdownGet").forEach { assertTrue(apiDocs.contains("\"$it\"")) { it } }
  }
}
