/*
 * Installs the APK whose URI comes in the launching intent, only when that intent carries the
 * custom download action and MIME type; any other intent just closes the activity. After
 * installApk is called with INSTALL_REQUEST_CODE, a RESULT_OK with that code calls it again and
 * finishes.
 */
package com.quamedex.libbase.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quamedex.libbase.display.installApk
import com.orhanobut.logger.Logger

class InstallApkActivity : AppCompatActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== Activity.RESULT_OK){
            if(requestCode== INSTALL_REQUEST_CODE){
                if(intent.action== DOWNLOAD_APK_ACTION&&intent.type== DOWNLOAD_APK_MIME_TYPE){
                    installApk(this,(intent.data?.toString()?:""), INSTALL_REQUEST_CODE )
                    finish()
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d(intent.data?.toString().toString())
        if(intent.action== DOWNLOAD_APK_ACTION&&intent.type== DOWNLOAD_APK_MIME_TYPE){
            installApk(this,(intent.data?.toString()?:""), INSTALL_REQUEST_CODE )
            finish()
        }else{
            finish()
        }

    }

    companion object{
        const val DOWNLOAD_APK_ACTION="com.quamedex.download.apk.file"
        /**
         * Built from the action string, so the two values change together.
         */
        const val DOWNLOAD_APK_MIME_TYPE="application/$DOWNLOAD_APK_ACTION"
        const val INSTALL_REQUEST_CODE=0x11
    }
}
