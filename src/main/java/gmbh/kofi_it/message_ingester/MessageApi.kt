/*
 * Declares the message endpoints with their Spring request mappings and OpenAPI metadata. GET
 * /messages returns messages as a JSON array. POST /messages takes a JSON array of messages and an
 * optional tenant-id header. Both operations are tagged "message" and require basic-auth security,
 * and MessageController implements them.
 */
package gmbh.kofi_it.message_ingester

import gmbh.kofi_it.message_ingester.dto.MessageDTO

import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.Parameter
import io.swagger.v3.oas.annotations.enums.ParameterIn
import io.swagger.v3.oas.annotations.media.ArraySchema
import io.swagger.v3.oas.annotations.media.Content
import io.swagger.v3.oas.annotations.media.Schema
import io.swagger.v3.oas.annotations.responses.ApiResponse
import io.swagger.v3.oas.annotations.security.SecurityRequirement

import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestHeader
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestMethod

interface MessageApi {

  /**
   * The 200 response is documented as an array of MessageDTO, which matches the List return type.
   */
  @Operation(tags = arrayOf("message"), summary = "", description = "", operationId = "messagesGet", responses = [ApiResponse(description = "A JSON object", content = [Content(array = ArraySchema(schema = Schema(implementation = MessageDTO::class)))], responseCode = "200")], security= [SecurityRequirement(name = "basicAuth")] )
  @RequestMapping(value = ["/messages"], produces = ["application/json"], method = arrayOf(RequestMethod.GET))
  fun messagesGet(): ResponseEntity<List<MessageDTO>>

  @Operation(tags = arrayOf("message"), summary = "", description = "submits a new message", operationId = "messagesPost", responses = [ApiResponse(description = "The Process was created", content = [Content(array = ArraySchema(schema = Schema(implementation = MessageDTO::class)))], responseCode = "201")], security= [SecurityRequirement(name = "basicAuth")] )
  /**
   * Spring rejects a request whose body is not sent as application/json before this method runs.
   * The body must be a JSON array even when it holds one message. When the tenant-id header is
   * absent, tenantId is null.
   */
  @RequestMapping(value = ["/messages"], produces = ["application/json"], consumes = ["application/json"], method = arrayOf(RequestMethod.POST))
  fun messagesPost(@Parameter(description = "submits a new message", required = true) @RequestBody messages: List<MessageDTO>, @Parameter(description = "", `in` = ParameterIn.HEADER) @RequestHeader(value = "tenant-id", required = false) tenantId: String?): ResponseEntity<List<MessageDTO>>

}
