package com.elnerel.network.service

import android.content.Context
import com.elnerel.cache.PrefsManager
import com.elnerel.common.exception.InvalidUserException
import com.elnerel.model.accommodation.GlobalResultError
import com.elnerel.model.profile.request.RefreshTokenRequest
import com.elnerel.network.exception.NetworkException
import com.elnerel.profile.authorization.UserManager
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Builds the app's HTTP clients: language and bearer-token headers on every request; for the REST
 * API also a token refresh on 401 and NetworkException for any other non-2xx answer.
 */
object NetworkFactory {

    private const val REFRESH_PATH = "/token/refresh"

    /** Client with the common headers, also used for the server-sent-event streams. */
    fun generateBuilder(): OkHttpClient = builder().build()

    fun setupRetrofit(baseUrl: String?, repositoryHolder: RepositoryHolder, context: Context): Retrofit {
        // Errors are mapped outside the refresh, so a 401 first gets its chance to refresh.
        val client = builder(::mapErrors, RefreshOn401(repositoryHolder)).build()
        return Retrofit.Builder()
            .baseUrl(baseUrl ?: "")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private fun builder(vararg outer: Interceptor): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .apply { outer.forEach { addInterceptor(it) } }
        .addInterceptor(::addHeaders)
        .addInterceptor(::toBackendUrl)

    private fun addHeaders(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept-Language", PrefsManager.networkLocal ?: PrefsManager.getLanguagePreference())
        UserManager.getInstance().authorizationToken?.takeIf { it.isNotEmpty() }?.let {
            builder.header("Authorization", "Bearer $it")
        }
        return chain.proceed(builder.build())
    }

    /**
     * When System property "backend.url" is set (tests, the start command), every request goes to
     * that scheme, host and port, keeping its path and query.
     */
    private fun toBackendUrl(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val backend = System.getProperty("backend.url")?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    private fun mapErrors(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response
        val error = try {
            Gson().fromJson(response.body?.string(), GlobalResultError::class.java)
        } catch (e: Exception) {
            null
        } finally {
            response.close()
        }
        throw NetworkException.newException(error, response.code)
    }

    /**
     * A 401 refreshes the token once (one refresh at a time) and repeats the request; with no
     * refresh token or a failed refresh the user is invalid.
     */
    private class RefreshOn401(private val repositoryHolder: RepositoryHolder) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val user = UserManager.getInstance()
            val sentToken = user.authorizationToken
            val response = chain.proceed(chain.request())
            if (response.code != 401 || chain.request().url.encodedPath.endsWith(REFRESH_PATH)) return response
            response.close()
            synchronized(this) {
                // Another request may have refreshed the token meanwhile.
                if (sentToken == user.authorizationToken && !refresh(user)) throw InvalidUserException()
            }
            return chain.proceed(chain.request())
        }

        private fun refresh(user: UserManager): Boolean {
            if (!user.hasAuthorizationRefreshToken()) return false
            val token = try {
                repositoryHolder.get()?.callRefreshToken(RefreshTokenRequest(user.authorizationRefreshToken))
                    ?.execute()?.body()?.data
            } catch (e: IOException) {
                null
            }
            if (token?.token == null) return false
            user.authorizationToken = token.token
            user.authorizationRefreshToken = token.refreshToken
            user.uuid = token.uuid
            return true
        }
    }
}
