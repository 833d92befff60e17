/*
 * Drives an on-screen letter and symbol keyboard for one EditText inside an activity that already
 * hosts a KeyboardView. The init block builds both key layouts, shows the English one and
 * registers this object as the view's listener, so each key press arrives in onKey. onKey edits
 * the field's text at the cursor or swaps layouts. Shift relabels the English keys in place
 * through toggleCase, with shifted remembering the current case. show only reveals the view with
 * an animation, and disableSoftInput is called on a field to keep the system keyboard from
 * opening.
 */
package com.quamedex.moduleuser.keyboard

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Build
import android.text.InputType
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.check.AnimationFactory
import com.quamedex.moduleuser.check.EmptyAnimationListener
import java.util.Locale

/**
 * 自定义英文键盘 <br></br>
 */
class CustomKeyboard(act: Activity, mEditText: EditText) : KeyboardView.OnKeyboardActionListener {

    /**
     * 当前键盘上的EditText
     */
    private val editText: EditText = mEditText
    /**
     * 小写英文键盘
     */
    private val englishKeyboard: Keyboard
    /**
     * 数字符号键盘
     */
    private val symbolKeyboard: Keyboard
    /**
     * 键盘视图
     */
    private val keyboardView: KeyboardView = act.findViewById<View>(R.id.keyboard_view) as KeyboardView
    /**
     * 大小写切换标记
     */
    private var shifted = false

    /**
     * 监听软件盘上的点击事件并作响应
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray) {
        val editable = editText.text
        // Only the selection start is used, so deletion and insertion both act at the cursor even
        // when a range is selected.
        val start = editText.selectionStart
        // Any code not matched below is treated as a character code and inserted at the cursor, so
        // a key with code 65 types "A".
        when (primaryCode) {
            // Removes the single character before the cursor; at position 0 or on empty text
            // nothing changes.
            Keyboard.KEYCODE_DELETE -> if (editable != null && editable.length > 0) {
                if (start > 0) {
                    editable.delete(start - 1, start)
                }
            }
            Keyboard.KEYCODE_SHIFT -> {
                toggleCase()
                // Reassigning the keyboard makes the view take up the keys that toggleCase just
                // relabelled, and also returns to letters if symbols were showing.
                keyboardView.keyboard = englishKeyboard
            }
            Keyboard.KEYCODE_ALT -> {
                keyboardView.keyboard = symbolKeyboard
            }
            // Custom code declared at the bottom of the file, for a key that switches back to the
            // letter layout.
            KEYCODE_CHANGE_TO_ENGLISH -> {
                keyboardView.keyboard = englishKeyboard
            }
            else ->
                //将按的内容填进去
                editable!!.insert(start, primaryCode.toChar().toString())
        }
    }

    /**
     * 判断即将输入的文字是否是字母
     */
    private fun containsLetter(s: String): Boolean {
        val letter = s.lowercase(Locale.getDefault())
        // A one-letter label counts when it is a to z in either case, e.g. "Q" is lowered to "q"
        // and found, while "1" or "," is not.
        return "abcdefghijklmnopqrstuvwxyz".indexOf(letter) > -1
    }

    /**
     * 大小写转换
     */
    private fun toggleCase() {
        val keys = englishKeyboard.keys
        if (shifted) {
            //大写切换小写
            shifted = false
            for (key in keys) {
                if (key.label != null && containsLetter(key.label.toString())) {
                    //小写英文相关
                    key.label = key.label.toString().lowercase(Locale.getDefault())
                    // Upper and lower case letter codes differ by 32, so 'A' (65) goes back to 'a'
                    // (97); changing the code, not only the label, changes what onKey inserts.
                    key.codes[0] = key.codes[0] + 32
                }
            }
        } else {
            //小写切换大写
            shifted = true
            for (key in keys) {
                if (key.label != null && containsLetter(key.label.toString())) {
                    //小写英文相关
                    key.label = key.label.toString().uppercase(Locale.getDefault())
                    // 'a' (97) becomes 'A' (65), matching the uppercased label.
                    key.codes[0] = key.codes[0] - 32
                }
            }
        }
    }

    /**
     * 显示自定义键盘
     */
    fun show() {
        val visibility = keyboardView.visibility
        // Only a hidden keyboard is animated in; calling show while it is visible does nothing.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            val anim: Animation = AnimationFactory.createAnimation(350)
            keyboardView.visibility = View.VISIBLE
            keyboardView.startAnimation(anim)
            // The listener clears the finished animation so the view is left in its plain visible
            // state.
            anim.setAnimationListener(object : EmptyAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    super.onAnimationEnd(animation)
                    keyboardView.clearAnimation()
                }
            })
        }
    }

    /**
     * Only onKey reacts to input; swipes, committed text, press and release events are ignored.
     */
    override fun swipeRight() {}
    override fun swipeLeft() {}
    override fun swipeDown() {}
    override fun swipeUp() {}
    override fun onText(text: CharSequence) {}
    override fun onRelease(primaryCode: Int) {}
    override fun onPress(primaryCode: Int) {}

    companion object {
        /**
         * 为启用自定义软键盘，锁定系统键盘相关。<br></br>
         * 同时适用与EditText、AutoCompleteTextView等<br></br>
         */
        fun disableSoftInput(editText: EditText) {
            // From API 11, setShowSoftInputOnFocus(false) is called through reflection so focusing
            // the field does not open the system keyboard; any exception is printed and the field
            // keeps its default behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                //3.0+
                try {
                    val cls = EditText::class.java
                    val setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                            java.lang.Boolean.TYPE)
                    setShowSoftInputOnFocus.isAccessible = false
                    setShowSoftInputOnFocus.invoke(editText, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // On older versions the field is given no input type, which keeps the system
                // keyboard from opening.
                editText.inputType = InputType.TYPE_NULL
                editText.inputType = editText.inputType
            }
        }
    }

    /**
     * 构造初始化
     */
    init {
        // Both layouts are built from XML once and reused; toggleCase mutates englishKeyboard's
        // keys, so the chosen case carries over when switching to symbols and back.
        englishKeyboard = Keyboard(act, R.xml.keyboard_english)
        symbolKeyboard = Keyboard(act, R.xml.keyboard_symbol)
        keyboardView.keyboard = englishKeyboard
        // Key previews are off, and this object receives all key events from the view.
        keyboardView.isPreviewEnabled = false
        keyboardView.setOnKeyboardActionListener(this)
    }
}

/*** 切换到英文键盘  */
private const val KEYCODE_CHANGE_TO_ENGLISH = 90001
