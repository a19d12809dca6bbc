// Stand-in for the Criteo publisher SDK (see Criteo.kt).
package com.criteo.publisher

class CriteoInitException(message: String) : Exception(message)
