/*
 * Keeps submitted messages in memory and serves them back: POST appends to one shared list and GET
 * returns everything appended since startup.
 */
package gmbh.kofi_it.message_ingester.controller

import gmbh.kofi_it.message_ingester.MessageApi
import gmbh.kofi_it.message_ingester.dto.MessageDTO

import java.util.concurrent.CopyOnWriteArrayList

import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.RestController

@RestController
class MessageController: MessageApi {

  /**
   * A copy-on-write list lets one request read a snapshot while another appends; each append
   * copies the whole array.
   */
  val messageList:MutableList<MessageDTO> = CopyOnWriteArrayList<MessageDTO>();

  override fun messagesGet(): ResponseEntity<List<MessageDTO>> {
    return ResponseEntity(messageList, HttpStatus.OK)
  }

  override fun messagesPost(
    messages: List<MessageDTO>,
    tenantId: String?): ResponseEntity<List<MessageDTO>> {

    // Duplicates are kept, and an empty list adds nothing.
    messageList.addAll(messages);

    return ResponseEntity(HttpStatus.CREATED)
  }
}
