/*
 * Implements the shutdown endpoint: it logs the request, starts a thread that ends the whole JVM
 * with status 0, and answers with status 200.
 */
package gmbh.kofi_it.message_ingester.controller

import gmbh.kofi_it.message_ingester.InternalApi
import gmbh.kofi_it.message_ingester.LoggerDelegate

import kotlin.concurrent.thread
import kotlin.system.exitProcess

import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.RestController

@RestController
class InternalController : InternalApi  {

  companion object {
    /**
     * The logger is declared in the companion object, so its messages appear under
     * InternalController's name.
     */
    private val logger by LoggerDelegate<Companion>()
  }

  override fun shutdownGet(): ResponseEntity<Unit> {
    logger.info("shutdown request received")
    // exit a moment later so the response can still be sent
    thread {
      Thread.sleep(1000L)
      exitProcess(0)
    }
    return ResponseEntity(HttpStatus.OK)

  }
}
