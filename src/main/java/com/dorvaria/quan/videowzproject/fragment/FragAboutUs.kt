/*
 * Shows an about screen with a fixed version label and a close control. Closing plays the tap
 * sound and posts a hide message to the fragment operation live data, and the back key takes the
 * same path.
 */
package com.dorvaria.quan.videowzproject.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvaria.quan.videowzproject.base.FragmentBase
import com.dorvaria.quan.videowzproject.component.SoundPoolManager
import com.shortvideo.xyss.R

class FragAboutUs(layoutRes: Int = R.layout.frag_about_us) : FragmentBase(layoutRes) {
    companion object {
        fun newInstance(): FragAboutUs {
            val args = Bundle()
            val fragment = FragAboutUs()
            fragment.arguments = args
            return fragment
        }
    }

    override fun statusBar() {

    }

    override fun lazyLoad() {
        // The empty listener makes the root take taps, so they do not reach the views behind it.
        view!!.findViewById<ConstraintLayout>(R.id.root).setOnClickListener {

        }
        view!!.findViewById<View>(R.id.v_close_holder).setOnClickListener {
            SoundPoolManager.showSound(R.raw.tap_button)
            // postValue sends the hide message on to the main thread.
            vmFragOpera?.fragOperaLiveData?.postValue("frag_hide_about_us")
        }

        view!!.findViewById<TextView>(R.id.tv_version).text =
            String.format("版本号:V%s", "1.0.1")

    }

    override fun getData() {

    }

    override fun showView(type: String, oj: Any) {

    }

    /**
     * Clicks the close control, then returns true to mark back as handled.
     */
    override fun onKeyCodeBack(): Boolean {
        view!!.findViewById<View>(R.id.v_close_holder).performClick()
        return true
    }


}
