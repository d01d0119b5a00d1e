package com.dorvaria.quan.videowzproject.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.dorvaria.quan.videowzproject.viewmodel.VmFragOpera

/**
 * Base of the app's pages: inflates [layoutRes] and, the first time the page is shown after its
 * view exists, calls [statusBar], [lazyLoad] and [getData] in that order.
 */
abstract class FragmentBase(layoutRes: Int) : Fragment(layoutRes) {

    /**
     * The view model that this page and its activity share; the activity observes its
     * fragOperaLiveData.
     */
    var vmFragOpera: VmFragOpera? = null

    /**
     * Kept per fragment instance and never reset, so hiding, showing or recreating the view does
     * not run the three hooks again.
     */
    private var loaded = false

    /**
     * Runs for every new view, but the activity-scoped provider returns the one shared instance
     * each time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not this page, so the activity's observer sees what the page
        // posts.
        vmFragOpera = ViewModelProvider(requireActivity())[VmFragOpera::class.java]
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            // Set before the hooks run, so they run at most once even if a later resume arrives.
            loaded = true
            statusBar()
            lazyLoad()
            getData()
        }
    }

    abstract fun statusBar()

    abstract fun lazyLoad()

    abstract fun getData()

    abstract fun showView(type: String, oj: Any)

    /**
     * Called by the activity on the back key while this page shows; true marks the key as handled.
     */
    abstract fun onKeyCodeBack(): Boolean
}
