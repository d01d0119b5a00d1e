package com.dorvaria.quan.videowzproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by an activity and its pages: a page posts an operation name, such as
 * "frag_hide_about_us", and the activity carries it out.
 */
class VmFragOpera : ViewModel() {
    /**
     * LiveData keeps the last posted name and hands it to each new observer, so a recreated
     * activity receives it again.
     */
    val fragOperaLiveData = MutableLiveData<String>()
}
