/*
 * Sets up Spring caching and scheduling: caches are backed by Caffeine and drop each entry 300
 * seconds after it is written, and scheduled tasks run on a thread pool sized from the processor
 * count.
 */
package gmbh.kofi_it.message_ingester

import com.github.benmanes.caffeine.cache.Caffeine

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.springframework.cache.annotation.CachingConfigurer
import org.springframework.cache.annotation.EnableCaching
import org.springframework.cache.caffeine.CaffeineCacheManager
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.scheduling.annotation.EnableScheduling
import org.springframework.scheduling.annotation.SchedulingConfigurer
import org.springframework.scheduling.config.ScheduledTaskRegistrar

@Configuration
@EnableCaching
@EnableScheduling
class CacheConfiguration  : CachingConfigurer, SchedulingConfigurer {
  override fun cacheManager(): CaffeineCacheManager {
    return CaffeineCacheManager().apply {
      setCaffeine(
        Caffeine.newBuilder()
          .expireAfterWrite(300,TimeUnit.SECONDS)
      )
    }
  }

  /**
   * Scheduled methods run on the pool built by taskExecutor.
   */
  override fun configureTasks(taskRegistrar: ScheduledTaskRegistrar) {
    taskRegistrar.setScheduler(taskExecutor())
  }

  @Bean
  open fun taskExecutor(): Executor {
    // The pool has at least two threads, so a long task leaves a thread free; for example, one
    // processor gives 2 threads and eight processors give 8.
    val scheduledPoolSize = Runtime.getRuntime().availableProcessors().coerceAtLeast(2);
    println("scheduledPoolSize: $scheduledPoolSize")
    return Executors.newScheduledThreadPool(scheduledPoolSize)
  }
}
