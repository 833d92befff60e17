/*
 * Holds a recommendation result as a count plus a list of items, each item carrying its own nested
 * objects for the cd key, renter operator, images and game configuration. The code has no logic;
 * every property is mutable and starts as null.
 */
package com.quamedex.moduleorder.vo

import java.io.Serializable

/**
 * count is a nullable String, not a number, so a caller must parse it and handle null before any
 * arithmetic.
 */
class AccountRecommVO (
        var count: String? = null,
        var list: List<com.quamedex.moduleorder.vo.ListBean>? = null
): Serializable {


        /**
         * Every property here is a nullable String or nested object, so values that look numeric,
         * such as leasePrice, credit_score and status, stay as text and may be absent.
         */
        class ListBean {

                var id: String? = null
                var goodsId: String? = null
                var leasePrice: String? = null
                var gameId: String? = null
                var gameName: String? = null
                var gameImage: String? = null
                var gameRegionId: String? = null
                var gameRegionName: String? = null
                var cdKeyName: String? = null
                var goodsTypeId: String? = null
                var district: String? = null
                var goodsUid: String? = null
                var isFree: String? = null
                var creditScore2: String? = null
                var isMaster: String? = null
                var gameMoney: String? = null
                var gameUp: String? = null
                var cdKeyName2: String? = null
                /**
                 * cdKey and renterOperator each hold one nested object, while img and gameConf
                 * hold lists of the bean types declared below.
                 */
                var cdKey: CdKeyBean? = null
                var renterOperator: RenterOperatorBean? = null
                var credit_score: String? = null
                var status: String? = null
                var img: List<ImgBean>? = null
                var gameConf: List<GameConfBean>? = null
                /**
                 * The nested bean classes are open, so they can be subclassed, and they hold only
                 * nullable String properties.
                 */
                open class CdKeyBean {

                        var qq_x5: String? = null
                        var pc_num: String? = null
                        var pc_name: String? = null
                }

                open class RenterOperatorBean {

                        var realName: String? = null
                        var id: String? = null
                        var level: String? = null
                }

                open class ImgBean {

                        var id: String? = null
                        var goodsId: String? = null
                        var image: String? = null
                }

                open class GameConfBean {

                        var name: String? = null
                        var value: String? = null
                }
        }
}
