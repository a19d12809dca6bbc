/*
 * Suspending task invoked like a function; it reads FileLoggingTree.maxLogFiles and then throws
 * NullPointerException.
 */
package com.cylara.news.core.timber

internal class StartLogWriterTask {
	suspend operator fun invoke() {
		val maxLogFiles = FileLoggingTree.maxLogFiles
		throw NullPointerException()
	}
}
