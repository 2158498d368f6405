/*
 * Text view that exposes correct and wrong flags as custom drawable states, so state-list
 * drawables and colors can style an answer. Each setter refreshes the drawable state.
 */
package com.example.tiku.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.example.tiku.R

class AnswerText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    companion object {
        private val STATE_CORRECT = intArrayOf(R.attr.runtu__state_correct)
        private val STATE_WRONG = intArrayOf(R.attr.runtu__state_wrong)
    }

    var correct = false
        set(correct) {
            field = correct
            refreshDrawableState()
        }
    var wrong = false
        set(wrong) {
            field = wrong
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // correct takes precedence: if both flags are set, only the correct state is merged. One
        // extra slot is requested for the merged state.
        return if (correct) {
            mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1),
                    STATE_CORRECT)
        } else if (wrong) {
            mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1),
                    STATE_WRONG)
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }
}
