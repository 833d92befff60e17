/*
 * Copies the serialized qqAutoLoginVO from the dialog's arguments into its field when ARouter
 * injects the dialog.
 */
package com.quamedex.module.fastlogin.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO

class `QuickStartRepairDialog$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as QuickStartRepairDialog
    // Requires non-null arguments; a missing key leaves the field null.
    substitute.qqAutoLoginVO = substitute.arguments!!.getSerializable("qqAutoLoginVO") as QQAutoLoginVO?
  }
}
