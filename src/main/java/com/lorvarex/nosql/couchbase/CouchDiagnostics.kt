/*
 * Immutable snapshot of total size, revision size, revision count and document count for a
 * database.
 */
package com.lorvarex.nosql.couchbase

data class CouchDiagnostics(val totalSize: Double, val revisionSize: Double, val revisionCount: Int, val numDocuments: Int)
