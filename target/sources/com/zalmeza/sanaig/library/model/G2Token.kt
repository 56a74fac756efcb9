package com.zalmeza.sanaig.library.model

/**
 * token is lateinit, so equals, hashCode and toString throw until it is set.
 */
class G2Token {
    lateinit var token: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is G2Token) return false
        return token == other.token
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return "G2Token(token=$token)"
    }
}
