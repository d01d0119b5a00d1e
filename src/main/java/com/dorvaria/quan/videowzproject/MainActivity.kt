/*
 * Starts the app on the About Us page, hides it when a page posts "frag_hide_about_us" to the
 * shared view model, and offers the back key to the visible page before default handling.
 */
package com.dorvaria.quan.videowzproject

import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.dorvaria.quan.videowzproject.base.FragmentBase
import com.dorvaria.quan.videowzproject.component.SoundPoolManager
import com.dorvaria.quan.videowzproject.fragment.FragAboutUs
import com.dorvaria.quan.videowzproject.viewmodel.VmFragOpera

/**
 * The launcher: sets the sound pool up, shows the About Us page and carries out the operations
 * that its pages post to [VmFragOpera].
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoundPoolManager.init(this)
        // On recreation the fragment manager restores the page itself, so adding it again would
        // stack a second copy under the same tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, FragAboutUs.newInstance(), TAG_ABOUT_US)
                .commit()
        }
        // Scoped to the activity, this is the instance FragmentBase pages fetch in onViewCreated.
        ViewModelProvider(this)[VmFragOpera::class.java].fragOperaLiveData.observe(this) {
            if (it == "frag_hide_about_us") {
                supportFragmentManager.findFragmentByTag(TAG_ABOUT_US)?.let { page ->
                    supportFragmentManager.beginTransaction().hide(page).commit()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Takes the last visible FragmentBase in add order; with none, or a false reply,
            // default back handling runs.
            val page = supportFragmentManager.fragments.filterIsInstance<FragmentBase>().lastOrNull { it.isVisible }
            if (page?.onKeyCodeBack() == true) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val TAG_ABOUT_US = "about_us"
    }
}
