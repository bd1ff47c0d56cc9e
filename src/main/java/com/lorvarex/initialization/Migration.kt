/*
 * Declares the Migration singleton, which has no members or behaviour.
 */
package com.lorvarex.initialization

object Migration
