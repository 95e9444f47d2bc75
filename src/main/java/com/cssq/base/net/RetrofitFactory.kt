package com.cssq.base.net

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Makes the Retrofit services of the app's server. */
class RetrofitFactory private constructor() {

    /**
     * A service of [clazz] on [baseUrl], or on the setting's URL where it is set; [gson] reads and
     * writes bodies as JSON with Gson.
     */
    fun <T> create(gson: Boolean, baseUrl: String, clazz: Class<T>): T {
        val builder = Retrofit.Builder().baseUrl(System.getProperty(BASE_URL_KEY) ?: baseUrl)
        if (gson) builder.addConverterFactory(GsonConverterFactory.create())
        return builder.build().create(clazz)
    }

    companion object {
        /** The setting that points the app at its server: system property `api.base.url`. */
        const val BASE_URL_KEY = "api.base.url"

        private val factory = RetrofitFactory()

        fun getInstance(): RetrofitFactory = factory
    }
}
