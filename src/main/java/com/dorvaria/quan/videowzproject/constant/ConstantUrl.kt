/*
 * Holds the web page addresses of the user agreement and the privacy policy.
 */
package com.dorvaria.quan.videowzproject.constant

object ConstantUrl {
    //用户协议
    const val URL_TERM_OF_USE = "http://file.example/xyss/xyss_useragreement.html"

    //隐私政策
    const val URL_PRIVACY = "http://file.example/xyss/xyss_privacyagreement.html"
}
