/*
 * Starts MainActivity under Robolectric for each test and checks the About Us page and sound
 * playback. Playback is checked through a shadow of SoundPoolManager's private static soundPool.
 * Fragment commits are asynchronous, so tests idle the main looper before asserting visibility.
 */
package com.dorvaria.quan.videowzproject

import android.media.SoundPool
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.dorvaria.quan.videowzproject.component.SoundPoolManager
import com.dorvaria.quan.videowzproject.fragment.FragAboutUs
import com.shortvideo.xyss.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The app's jobs, run from its launcher activity as Robolectric starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val sounds = listOf(R.raw.coin, R.raw.tap_button, R.raw.withdraw_suc, R.raw.firework_show)
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val page get() = activity.supportFragmentManager.findFragmentByTag(MainActivity.TAG_ABOUT_US) as FragAboutUs
    /**
     * Reads the field by reflection, and get(null) works because the field is static.
     */
    private val soundPool
        get() = shadowOf(SoundPoolManager::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(null) as SoundPool)

    /**
     * Returns whether the event was consumed; each call sends one action, so a full press needs
     * down then up.
     */
    private fun back(action: Int) = activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))

    @Test
    fun startLoadsTheFourSoundsAndShowsAboutUs() {
        assertTrue(page.isVisible)
        sounds.forEach { SoundPoolManager.showSound(it) }
        sounds.forEach { assertTrue(soundPool.wasResourcePlayed(it)) }
    }

    @Test
    fun aboutUsShowsTheVersionAndTakesTapsOnItsRoot() {
        val view = page.requireView()
        assertEquals("版本号:V1.0.1", view.findViewById<TextView>(R.id.tv_version).text.toString())
        assertTrue(view.findViewById<View>(R.id.root).performClick())
        // Lets any transaction posted by the click run before checking that the page still shows
        // and played no tap sound.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isVisible)
        assertFalse(soundPool.wasResourcePlayed(R.raw.tap_button))
    }

    @Test
    fun closePlaysTheTapSoundAndHidesThePage() {
        page.requireView().findViewById<View>(R.id.v_close_holder).performClick()
        assertTrue(soundPool.wasResourcePlayed(R.raw.tap_button))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isHidden)
    }

    @Test
    fun backClosesThePageThenDoesWhatBackDoesByDefault() {
        assertTrue(back(KeyEvent.ACTION_DOWN))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(soundPool.wasResourcePlayed(R.raw.tap_button))
        assertTrue(page.isHidden)

        // The page is now hidden, so no visible FragmentBase is found and this down-up pair
        // reaches default back handling, which finishes the activity.
        back(KeyEvent.ACTION_DOWN)
        back(KeyEvent.ACTION_UP)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showSoundLogsAndIgnoresAnIdThatWasNeverLoaded() {
        // A layout id is a real resource but was never loaded as a sound, so nothing may play and
        // a log entry is expected.
        SoundPoolManager.showSound(R.layout.frag_about_us)
        assertTrue(sounds.none { soundPool.wasResourcePlayed(it) })
        assertFalse(ShadowLog.getLogsForTag("showSound").isEmpty())
    }
}
