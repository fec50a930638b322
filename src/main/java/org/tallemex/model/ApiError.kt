/*
 * Holds one failure as a code and text, optionally with its cause.
 */
package org.tallemex.model

class ApiError(val errorCode: String, val errorText: String, val throwable: Throwable? = null)
