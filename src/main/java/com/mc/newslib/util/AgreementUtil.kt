/*
 * Shows the privacy agreement dialog on an activity and maps its two outcomes. Agreeing runs the
 * caller's callback; refusing finishes that activity.
 */
package com.mc.newslib.util

import androidx.fragment.app.FragmentActivity
import com.mc.newslib.widget.PrivacyAgreementDialog

object AgreementUtil {

    /**
     * 展示隐私协议弹窗：同意时执行 callback，不同意则关闭页面。
     */
    fun showAt(activity: FragmentActivity, callback: () -> Unit) {
        PrivacyAgreementDialog.show(activity.supportFragmentManager, object : PrivacyAgreementDialog.Listener {
            override fun onAgree() {
                callback()
            }

            override fun onDisagree() {
                activity.finish()
            }
        })
    }
}
