/*
 * Does a one-line exchange with an order's auth server. setLoginVO must come before start, which
 * checks the address and then, on the IO dispatcher in viewModelScope, opens an AuthConnection. It
 * writes quick_identity plus a newline and reads one reply line. The result goes to successResult
 * or errorMessage, and the open connection stays reachable through authConnection, whose
 * disconnect closes the socket.
 */
package com.quamedex.module.fastlogin.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket

/**
 * QQ协议上号：连接订单的授权服务（rent_auth_address:rent_auth_port），发送 quick_identity，
 * 回复 "1" 为成功，其余回复作为错误信息
 */
class QQProto8AutoLoginVM : QuameDexBaseViewModel() {
    val successResult = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    var authConnection: AuthConnection? = null
    private var loginVO: QQAutoLoginVO? = null

    fun setLoginVO(vo: QQAutoLoginVO) {
        loginVO = vo
    }

    fun start() {
        val vo = loginVO
        // A null VO (start before setLoginVO) or an empty address fails at once without any
        // network use. The port is not checked.
        if (vo == null || vo.rent_auth_address.isEmpty()) {
            errorMessage.postValue("上号参数错误")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val connection = AuthConnection(vo.rent_auth_address, vo.rent_auth_port)
                authConnection = connection
                val reply = connection.request(vo.quick_identity)
                // Only the exact reply "1" counts as success. Any other line is shown as the
                // error, and a stream that ends before a line arrives (null) shows the generic
                // failure.
                if (reply == "1") successResult.postValue(true) else errorMessage.postValue(reply ?: "上号失败")
            } catch (e: Exception) {
                errorMessage.postValue("上号失败，请稍后重试")
            }
        }
    }

    class AuthConnection(host: String, port: Int) {
        /**
         * It connects in the constructor with a 10 000 ms timeout. Creating an AuthConnection
         * therefore blocks, and it throws if the connect fails or takes longer.
         */
        private val socket = Socket().apply { connect(InetSocketAddress(host, port), 10_000) }

        fun request(line: String): String? {
            // The trailing newline ends the line the server reads. The reply is likewise read up
            // to its first line break.
            socket.getOutputStream().write((line + "\n").toByteArray())
            socket.getOutputStream().flush()
            return BufferedReader(InputStreamReader(socket.getInputStream())).readLine()
        }

        fun disconnect() {
            socket.close()
        }
    }
}
