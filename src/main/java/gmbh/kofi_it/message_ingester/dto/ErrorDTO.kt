/*
 * Holds an error response as three non-null strings, which Jackson writes under fixed JSON names
 * and Swagger documents as required fields with examples.
 */
package gmbh.kofi_it.message_ingester.dto

import com.fasterxml.jackson.annotation.JsonProperty

import io.swagger.v3.oas.annotations.media.Schema

data class ErrorDTO(
    @get:JsonProperty(
        value = "httpCode",
        required = true
    )
    @Schema(required = true, description = "Requests return code", example = "400")
    val httpCode: String,
    @get:JsonProperty(
        value = "httpMessage",
        required = true
    )
    @Schema(required = true, description = "Requests return message", example = "Bad Request")
    val httpMessage: String,
    @get:JsonProperty(
        value = "moreInformation",
        required = true
    )
    @Schema(
        required = true,
        description = "Additional information of the error",
        example = "The server cannot or will not process the request due to something that is perceived to be a client error."
    )
    val moreInformation: String
)
