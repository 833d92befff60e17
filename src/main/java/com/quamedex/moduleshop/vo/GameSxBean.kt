/*
 * Immutable record holding an id, title and app_logo, each of which may be null.
 */
package com.quamedex.moduleshop.vo

data class GameSxBean(val id: String?, val title: String?, val app_logo: String?)
