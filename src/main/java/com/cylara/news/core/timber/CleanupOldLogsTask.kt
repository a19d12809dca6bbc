/*
 * Suspending task called like a function; it reads FileLoggingTree.maxLogFiles, then throws
 * NullPointerException.
 */
package com.cylara.news.core.timber

internal class CleanupOldLogsTask {
	suspend operator fun invoke() {
		val maxLogFiles = FileLoggingTree.maxLogFiles
		throw NullPointerException()
	}
}
