package com.RenleLio.Volly

/** A response body, with the type its request was made with. */
class VolleyRequestResponse(var type: Int, var output: String)
