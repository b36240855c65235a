/*
 * A property delegate that returns an SLF4J logger for the object that owns the property.
 */
package gmbh.kofi_it.message_ingester

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.companionObject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LoggerDelegate<in R: Any> : ReadOnlyProperty<R, Logger> {

  override fun getValue(thisRef: R, property: KProperty<*>): Logger {
    // The logger is looked up again on every read, and it is chosen from the runtime class of
    // thisRef, not from R.
    return LoggerFactory.getLogger(getClassForLogging(thisRef.javaClass))
  }

  // a companion object logs under the name of its enclosing class
  private fun <T : Any> getClassForLogging(javaClass: Class<T>): Class<*> =
    javaClass.enclosingClass?.takeIf {
      it.kotlin.companionObject?.java == javaClass
    } ?: javaClass

}
