/*
 * Wraps a single string value, which is empty by default.
 */
package com.jalrizo.presentation.model

data class DataAsString(val data:String = "")
