/* Stand-in for gson's TreeTypeAdapter as the mapper sees it: only its Gson, c (shadows gson's own class). */
package com.google.gson.internal.bind

class TreeTypeAdapter(@JvmField val c: com.google.gson.a)
