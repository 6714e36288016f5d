package dev.fenlavia.rings.tools

import android.content.Context

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Whole text of an asset, read as UTF-8, e.g. "rings/wedding.json".
 */
fun Context.asset(path: String): String =
    assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }

// Both functions compile to static asset(Context, String), so this one takes another JVM name.
@JvmName("assetOf")
fun asset(context: Context, path: String): String = context.asset(path)

/**
 * Blocks the calling thread until the mutex is free, then runs block while holding it.
 */
fun <T> runBlockingWithLock(mutex: Mutex, block: suspend () -> T): T =
    runBlocking { mutex.withLock { block() } }
