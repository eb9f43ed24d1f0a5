/*
 * Returns the first ServiceLoader implementation of an interface, or null if none.
 */
package unnamed

import java.util.ServiceLoader

object ModuleServiceLocator {
    fun <T> getService(service: Class<T>): T? = ServiceLoader.load(service, service.classLoader).firstOrNull()
}
