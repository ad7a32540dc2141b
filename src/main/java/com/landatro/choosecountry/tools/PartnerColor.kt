/*
 * Applies a per-mode colour theme to a screen and keeps the chosen values in process-wide state.
 * setActivityComponents picks a drawable id and the item, text and background colours for the
 * given Mode. It stores the first three through setComponents, paints the edit field, label and
 * root layout through setColors, then colours the status and navigation bars. Afterwards, setItem
 * reuses the stored item and text colours for each MaterialButton, and callers read idBtn for the
 * drawable. Because the state lives in an object, the last values remain until the next
 * setActivityComponents call.
 */
package com.landatro.choosecountry.tools

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.landatro.choosecountry.R
import com.landatro.choosecountry.model.Mode

object PartnerColor {

    /**
     * Holds a drawable resource id, not a loaded drawable, so callers must load it themselves. It
     * is public and mutable, so any outside write is overwritten by the next setActivityComponents
     * call.
     */
    var idBtn: Int? = null

    /**
     * These hold resolved colour values; setItem and setColors pass them straight to colour
     * setters.
     */
    private var itemColor: Int? = null
    private var textColor: Int? = null


    /**
     * Must run before setItem or reading idBtn, otherwise their values are null and setItem
     * throws. Every branch follows the same order: setComponents first, since setColors reads
     * itemColor and the caller reads textColor, then screen colours, then system bars.
     */
    fun setActivityComponents(
        partner: Mode,
        et: EditText,
        tv: TextView,
        cl: ConstraintLayout,
        context: Context,
        window: Window
    ) {
        // The nine branches differ only in resource names. For example, Mode.BL yields
        // btn_delete_all_bl with bl_item, bl_text and bl_back. Resource prefixes do not always
        // match the constant name: WN uses w_ and OX uses o_.
        when (partner) {
            Mode.PM -> {
                // resources.getColor turns each colour resource id into a packed ARGB int before
                // it is stored, so the stored fields hold ready-to-use colours rather than ids.
                setComponents(
                    R.drawable.btn_delete_all_pm,
                    context.resources.getColor(R.color.pm_item),
                    context.resources.getColor(R.color.pm_text)
                )

                // textColor was assigned by setComponents just above, so the non-null assertion
                // holds.
                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.pm_back)
                )

                // The background colour is reused for the system bars so they match the layout. It
                // is looked up from resources again here instead of being passed along from the
                // previous call.
                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.pm_back),
                    window
                )

            }
            // Runs the same three steps in the same order as the PM branch, using bl_ resources.
            Mode.BL -> {
                setComponents(
                    R.drawable.btn_delete_all_bl,
                    context.resources.getColor(R.color.bl_item),
                    context.resources.getColor(R.color.bl_text)
                )

                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.bl_back)
                )

                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.bl_back),
                    window
                )
            }
            Mode.BO -> {
                setComponents(
                    R.drawable.btn_delete_all_bo,
                    context.resources.getColor(R.color.bo_item),
                    context.resources.getColor(R.color.bo_text)
                )

                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.bo_back)
                )

                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.bo_back),
                    window
                )
            }
            Mode.LS -> {
                setComponents(
                    R.drawable.btn_delete_all_ls,
                    context.resources.getColor(R.color.ls_item),
                    context.resources.getColor(R.color.ls_text)
                )

                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.ls_back)
                )

                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.ls_back),
                    window
                )
            }
            // The resource prefix here is w_, not wn_. A rename of these resources must keep that
            // mapping.
            Mode.WN -> {
                setComponents(
                    R.drawable.btn_delete_all_w,
                    context.resources.getColor(R.color.w_item),
                    context.resources.getColor(R.color.w_text)
                )

                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.w_back)
                )

                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.w_back),
                    window
                )
            }
            Mode.PU -> {
                setComponents(
                    R.drawable.btn_delete_all_pu,
                    context.resources.getColor(R.color.pu_item),
                    context.resources.getColor(R.color.pu_text)
                )

                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.pu_back)
                )

                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.pu_back),
                    window
                )
            }
            // The resource prefix here is o_, not ox_. A rename of these resources must keep that
            // mapping.
            Mode.OX -> {
                setComponents(
                    R.drawable.btn_delete_all_o,
                    context.resources.getColor(R.color.o_item),
                    context.resources.getColor(R.color.o_text)
                )

                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.o_back)
                )

                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.o_back),
                    window
                )
            }
            Mode.JC -> {
                setComponents(
                    R.drawable.btn_delete_all_jc,
                    context.resources.getColor(R.color.jc_item),
                    context.resources.getColor(R.color.jc_text)
                )

                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.jc_back)
                )

                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.jc_back),
                    window
                )
            }
            // The last branch follows the same order as the others. With it, every Mode constant
            // sets idBtn, itemColor and textColor.
            Mode.MB -> {
                setComponents(
                    R.drawable.btn_delete_all_mb,
                    context.resources.getColor(R.color.mb_item),
                    context.resources.getColor(R.color.mb_text)
                )

                setColors(
                    et,
                    tv,
                    cl,
                    textColor!!,
                    context.resources.getColor(R.color.mb_back)
                )

                setNavBtnAndStatusBarColors(
                    context.resources.getColor(R.color.mb_back),
                    window
                )
            }
        }
    }

    /**
     * Throws if called before setActivityComponents, because itemColor and textColor are still
     * null.
     */
    fun setItem(mb: MaterialButton) {
        // Both colours come from the last setActivityComponents call, so every button styled after
        // it matches the current mode until another call changes the stored values.
        mb.setBackgroundColor(itemColor!!)
        mb.setTextColor(textColor!!)
    }

    /**
     * The order of writes does not matter, but this call must precede setColors, which reads
     * itemColor.
     */
    private fun setComponents(btn: Int, item: Int, text: Int) {
        idBtn = btn
        itemColor = item
        textColor = text
    }


    /**
     * The textColor parameter shadows the field; both hold the same value when called from
     * setActivityComponents. The edit field tint reuses the item colour.
     */
    private fun setColors(et: EditText, tv: TextView, cl: ConstraintLayout, textColor: Int, backColor: Int) {
        // ColorStateList.valueOf builds a list holding one colour for every state, so focused and
        // unfocused fields share the item colour.
        et.backgroundTintList = ColorStateList.valueOf(itemColor!!)
        tv.setTextColor(textColor)
        cl.setBackgroundColor(backColor)
    }

    /**
     * Sets the same colour on both bars. On API levels below the check this method has no effect.
     */
    private fun setNavBtnAndStatusBarColors(color: Int, window: Window) {
        // Window.navigationBarColor and Window.statusBarColor exist only from API 21. The colours
        // show only if the window draws system bar backgrounds and translucent status is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = color
            window.statusBarColor = color
        }
    }
}
