package com.quamedex.modulecommonex.user.userlog

/**
 * Sent as type: COMMENT 0, COMPLAIN 1, CLOSE 2, matching declaration order.
 */
enum class CommentActionType {
    COMMENT,//评论
    COMPLAIN,//投诉
    CLOSE,//关闭
}
