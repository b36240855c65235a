/*
 * Carries one message as an offset timestamp plus a string key and value, all required, with
 * explicit JSON names and Swagger descriptions.
 */
package gmbh.kofi_it.message_ingester.dto

import com.fasterxml.jackson.annotation.JsonProperty

import io.swagger.v3.oas.annotations.media.Schema

import java.time.OffsetDateTime

/**
 * Because this is a data class, two messages with equal timestamp, key and value compare equal and
 * hash alike.
 */
data class MessageDTO(
    @get:JsonProperty(
        value = "timestamp",
        required = true
    )
    @Schema(required = true, description = "timestamp", example = "null")
    val timestamp: OffsetDateTime,
    @get:JsonProperty(
        value = "key",
        required = true
    )
    @Schema(required = true, description = "the key", example = "null")
    val key: String,
    @get:JsonProperty(
        value = "value",
        required = true
    )
    @Schema(required = true, description = "the value", example = "null")
    val value: String
)
