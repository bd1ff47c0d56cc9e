/*
 * Declares SurveyManager, an empty class with no members or behavior.
 */
package com.lorvarex.managers

class SurveyManager
