/*
 * Pairs an optional list of expiring packet entries with optional popup settings.
 */
package com.quamedex.modulehome.vo

data class SoonExpiredHBDataVO(val red_packet: List<SoonExpiredHBVO>?, val pop_config: SoonExpiredHbConfigVO?)
