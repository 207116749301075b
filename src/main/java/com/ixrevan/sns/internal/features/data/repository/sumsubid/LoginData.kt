/*
 * A sign-in snapshot whose defaults mean signed out, no documents and no token.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid

data class LoginData(
    val email: String? = null,
    val isLoggedIn: Boolean = false,
    val hasDocs: Boolean = false,
    val token: String? = null,
)
