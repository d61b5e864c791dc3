/*
 * Callback that VolleyRequest invokes with each successful response and its request type.
 */
package com.RenleLio.Volly

interface VolleyInterface {
    fun getVolleyRequestResponse(volleyRequestResponse: VolleyRequestResponse)
}
