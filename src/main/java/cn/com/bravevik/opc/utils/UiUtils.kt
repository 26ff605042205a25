/*
 * Small helpers that attach listeners to input views. One toggles a password field between plain
 * and masked text and swaps the toggle's icon. One shows a clear button only while the field has
 * text. One sets an icon to reflect whether the field is empty. State lives in the views
 * themselves, in the toggle's tag and the field's text, so the object holds nothing.
 */
package cn.com.bravevik.opc.utils

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import cn.com.bravevik.opc.R

object UiUtils {


    /**
     * 显示或隐藏密码钮
     * @param iv ImageView 钮
     * @param et EditText  输入框
     * @param iconShow 显示密码图标
     * @param iconHide 隐藏密码图标
     */
    fun bindPasswordShowBtn(iv: ImageView, et: EditText, iconShow : Int = R.drawable.input_password_hide, iconHide: Int = R.drawable.input_password_show) {
        // The tag stores whether the password is shown, with null counting as hidden, so the first
        // tap shows the text.
        iv.setOnClickListener {
            if (it.tag == null) it.tag = false
            it.tag = !(it.tag as Boolean)
                // Setting a new transformation method moves the cursor, so the selection start is
                // saved here and restored afterwards.
                var old = et.selectionStart
                var transMethod: TransformationMethod
                // When shown, the field uses HideReturnsTransformationMethod and gets iconHide;
                // when hidden, it is masked and gets iconShow.
                if (it.tag as Boolean) {
                    transMethod = HideReturnsTransformationMethod.getInstance()
                    iv.setImageResource(iconHide)
                } else {
                    transMethod = PasswordTransformationMethod.getInstance()
                    iv.setImageResource(iconShow)
                }
                et.transformationMethod = transMethod;
                et.setSelection(old)
        }
    }

    fun bindEditClear(button: View, et: EditText) {
        // Clearing fires afterTextChanged, which then hides the button.
        button.setOnClickListener { et.text?.clear() }
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button's visibility only changes on text edits, so before the first edit it
                // keeps whatever it was set to.
                button.visibility = if (et.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        });
    }

    fun bindEmpty(icon: ImageView, et: EditText,  iconEmpty: Int, iconNotEmpty : Int) {
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Like the clear button, the icon only updates when the text changes.
                icon.setImageResource(if (et.text.toString().isEmpty()) iconEmpty else iconNotEmpty)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        });
    }
}
