/*
 * Starts Application in a separate JVM on the test classpath and a free port, then polls until
 * /messages answers 200. It then calls /shutdown and expects the process to exit with code 0
 * within ten seconds. Finally it checks the captured output for the startup, pool-size and
 * shutdown log lines.
 */
package gmbh.kofi_it.message_ingester

import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.TimeUnit

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartAndShutdownTest {

  /**
   * Connection errors, such as a refused connection while the server is still booting, give null,
   * which the polling loop treats as not ready.
   */
  private fun status(url: String): Int? =
    try { (URL(url).openConnection() as HttpURLConnection).responseCode } catch (e: java.io.IOException) { null }

  @Test
  fun `the application starts, shuts down on request and exits with 0`() {
    // Port 0 lets the OS pick a free port; the socket is closed at once so the child process can
    // bind to it.
    val port = ServerSocket(0).use { it.localPort }
    val output = File.createTempFile("application", ".log").apply { deleteOnExit() }
    val java = File(System.getProperty("java.home"), "bin/java").path
    val process = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
      Application::class.java.name, "--server.port=$port")
      .redirectErrorStream(true).redirectOutput(output).start()
    try {
      val deadline = System.currentTimeMillis() + 120_000
      // Polling stops on a 200, when the child dies, or after 120 seconds; in the last two cases
      // the shutdown check below fails.
      while (status("http://localhost:$port/messages") != 200 && process.isAlive && System.currentTimeMillis() < deadline) {
        Thread.sleep(500)
      }
      assertEquals(200, status("http://localhost:$port/shutdown"))
      assertTrue(process.waitFor(10, TimeUnit.SECONDS))
      assertEquals(0, process.exitValue())
    } finally {
      // Kills the child if an assertion failed before it exited; after a normal exit this does
      // nothing.
      process.destroyForcibly()
    }
    val log = output.readLines()
    assertTrue(log.any { it.startsWith("boot up gmbh.kofi_it.message_ingester: ") })
    assertTrue(log.any { it.startsWith("scheduledPoolSize: ") })
    // The shutdown line must name a class ending in InternalController, followed by a space; on
    // failure the whole log is printed.
    assertTrue(log.any { it.contains(".InternalController ") && it.endsWith(": shutdown request received") }) { log.joinToString("\n") }
  }
}
