/*
 * Shows a non-cancelable privacy agreement dialog. Its link text opens the privacy policy or user
 * agreement in WebActivity, and its agree and disagree buttons notify a Listener before
 * dismissing. show() attaches the listener and calls showDialog. showDialog removes any existing
 * instance before showing and falls back to a state-loss commit if show throws. onStart and
 * dismiss swallow exceptions.
 */
package com.mc.newslib.widget

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.Utils
import com.mc.newslib.R
import com.mc.newslib.activity.WebActivity

class PrivacyAgreementDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the application context when the fragment has no context. The content view
        // is then sized to the full screen width.
        val dialog = Dialog(context ?: Utils.getApp(), R.style.core__dialog)
        val contentView = View.inflate(activity, R.layout.core__privacy_agreement_dialog, null)
        initView(contentView)
        val width = resources.displayMetrics.widthPixels
        dialog.setContentView(contentView, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT))
        return dialog
    }

    private var listener: Listener? = null

    private fun initView(view: View) {
        val contentView = view.findViewById<TextView>(R.id.content)
        val privacyAgreementView = view.findViewById<TextView>(R.id.privacy_agreement)
        val agreement = view.findViewById<TextView>(R.id.btn_agree)
        val disagreement = view.findViewById<TextView>(R.id.btn_disagree)
        contentView.text = view.context.getString(R.string.core__privacy_agreement_content, getString(R.string.app_name))
        val linkColor = Color.parseColor("#42BAFB")
        val builder = SpannableStringBuilder("点击查看完整的")
        // start marks where each link begins, so the color span and the click span both cover
        // exactly the bracketed title. For example, the prefix is 7 characters, so the first link
        // spans 7 to 13.
        var start = builder.length
        builder.append("《隐私政策》")
        builder.setSpan(ForegroundColorSpan(linkColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : PrivacyAgreementClickableSpan() {
            override fun onClick(widget: View) {
                // 隐私政策
                WebActivity.launch(context, "https://docs.vendor.example/pages/privacy.html?appName=${getString(R.string.product)}", "隐私政策")
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("和")
        start = builder.length
        // The trailing space is inside the second span: "和" sits at 13, so this link runs from 14
        // to 23.
        builder.append("《用户服务协议》 ")
        builder.setSpan(ForegroundColorSpan(linkColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : PrivacyAgreementClickableSpan() {
            override fun onClick(widget: View) {
                // 用户协议
                WebActivity.launch(context, "https://docs.vendor.example/pages/protocol.html?appName=${getString(R.string.product)}", "用户协议")
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // ClickableSpan clicks only fire with LinkMovementMethod. The transparent highlight hides
        // the pressed-link background.
        privacyAgreementView.movementMethod = LinkMovementMethod()
        privacyAgreementView.text = builder
        privacyAgreementView.highlightColor = Color.TRANSPARENT
        agreement.setOnClickListener {
            // listener is a plain field and is not saved. After a recreation that did not go
            // through show, it is null and the button only dismisses.
            listener?.onAgree()
            dismiss()
        }
        disagreement.setOnClickListener {
            listener?.onDisagree()
            dismiss()
        }
    }

    private abstract class PrivacyAgreementClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // Does not call super, so the text color comes from the ForegroundColorSpan set
            // alongside, and links are drawn without underline.
            ds.linkColor = Color.parseColor("#42BAFB")
            ds.isUnderlineText = false
        }
    }

    companion object {
        private const val TAG = "PrivacyAgreementDialog"

        /**
         * 展示 DialogFragment
         */
        fun show(fragmentManager: FragmentManager, listener: Listener) {
            // A dialog restored after recreation is reused, so the new listener reaches it.
            val fragment = fragmentManager.findFragmentByTag(TAG) as? PrivacyAgreementDialog ?: PrivacyAgreementDialog()
            fragment.listener = listener
            // Back presses and outside taps do not close the dialog, so the user must pick agree
            // or disagree.
            fragment.isCancelable = false
            fragment.showDialog(fragmentManager, TAG)
        }
    }

    interface Listener {
        fun onAgree()

        fun onDisagree()
    }

    fun showDialog(manager: FragmentManager?, tag: String?) {
        if (manager != null) {
            // Removes this fragment first, ignoring failures, so showing it again does not hit an
            // already-added fragment.
            runCatching {
                manager.beginTransaction().remove(this).commitAllowingStateLoss()
                manager.executePendingTransactions()
            }
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        // Exceptions from super.onStart are swallowed, so a failure while the dialog window is
        // shown does not crash.
        runCatching { super.onStart() }
    }

    override fun dismiss() {
        // Always uses the state-loss variant, so dismiss can run after state is saved. Failures
        // are ignored.
        runCatching { super.dismissAllowingStateLoss() }
    }
}
