package gmbh.kofi_it.message_ingester

import java.time.Instant

import kotlin.jvm.JvmStatic

import org.springframework.boot.SpringApplication
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.cache.annotation.EnableCaching
import org.springframework.context.annotation.ComponentScan
import org.springframework.scheduling.annotation.EnableScheduling

/**
 * This is the main entry of the application. It bootstraps the Spring app and initializes the component scan.
 */
@SpringBootApplication
@EnableCaching
@EnableScheduling
@ComponentScan(value = ["gmbh.kofi_it.message_ingester"])
open class Application {
    companion object {
        @JvmStatic fun main(args: Array<String>) {
            println("boot up ${javaClass.packageName}: ${Instant.now()}")
            SpringApplication.run(Application::class.java, *args)
        }
    }
}
