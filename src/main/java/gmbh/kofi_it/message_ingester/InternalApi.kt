/*
 * Declares the internal endpoint GET /shutdown, documented for OpenAPI under the "internal" tag
 * with basic-auth security; a controller that implements this interface supplies the behaviour.
 */
package gmbh.kofi_it.message_ingester

import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.responses.ApiResponse
import io.swagger.v3.oas.annotations.security.SecurityRequirement

import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestMethod

interface InternalApi {

  /**
   * The only documented response is status 200, with no body.
   */
  @Operation(tags = arrayOf("internal"), summary = "", description = "", operationId = "shutdownGet", responses = [ApiResponse(description = "when executed", responseCode = "200")], security= [SecurityRequirement(name = "basicAuth")] )
  @RequestMapping(value = ["/shutdown"], method = arrayOf(RequestMethod.GET))
  fun shutdownGet(): ResponseEntity<Unit>

}
