/*
 * Holds one app-wide sound pool that init fills with four raw clips, and showSound plays a clip by
 * its raw resource id.
 */
package com.dorvaria.quan.videowzproject.component

import android.content.Context
import android.media.SoundPool

import com.dorvaria.quan.videowzproject.extension.ExtensionLog
import com.shortvideo.xyss.R

object SoundPoolManager {

    /**
     * Set only by init. Before init soundMap is empty, so showSound never reaches it.
     */
    private lateinit var soundPool: SoundPool

    /**
     * Maps each raw resource id to the sample id that load returned, because play takes the sample
     * id.
     */
    private val soundMap: HashMap<Int, Int> = HashMap()

    /**
     *
     * 声音池示例化
     *
     * */
    fun init(context: Context) {
        // At most ten clips can play at the same time.
        soundPool = SoundPool.Builder().setMaxStreams(10).build()
        soundMap[R.raw.coin] = soundPool.load(context, R.raw.coin, 1)
        soundMap[R.raw.tap_button] = soundPool.load(context, R.raw.tap_button, 1)
        soundMap[R.raw.withdraw_suc] = soundPool.load(context, R.raw.withdraw_suc, 1)
        soundMap[R.raw.firework_show] = soundPool.load(context, R.raw.firework_show, 1)
    }

    /**
     *
     * 播放声音
     *
     * */
    fun showSound(rawId: Int) {
        ExtensionLog.log("showSound", "sound : ")
        if (soundMap[rawId] != null) {
            // Plays at full left and right volume with priority 1, no loop and normal speed.
            soundPool.play(soundMap[rawId]!!, 1f, 1f, 1, 0, 1f)
        }
    }

}
