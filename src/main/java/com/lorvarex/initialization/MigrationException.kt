/*
 * Unchecked exception that passes its nullable message to RuntimeException.
 */
package com.lorvarex.initialization

class MigrationException(message: String?) : RuntimeException(message)
