// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package utils

import java.security.MessageDigest

/** A file name for a URL: the hex MD5 of the text. */
fun toFileName(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
