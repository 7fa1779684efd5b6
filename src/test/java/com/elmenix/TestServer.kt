package com.elmenix

import android.os.Handler
import android.os.Looper
import com.elmenix.connectivity.OkhttpClient
import com.elmenix.server.Backend
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.AuthorizationViewModel
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The server replacement, started once per Robolectric sandbox (on -Dstart.port or a free port), with the app pointed at it. */
object TestServer {
    val backend: Backend by lazy {
        Backend.start(Integer.getInteger("start.port", 0)).also {
            System.setProperty("elmenix.api.base.url", it.baseUrl())
            // On a device Retrofit runs enqueue() callbacks on the main thread; it picks that only on
            // Dalvik, so give the app's shared builder the main-thread executor here.
            val builder = OkhttpClient::class.java.getDeclaredField("builder").apply { isAccessible = true }
            (builder.get(OkhttpClient) as Retrofit.Builder).callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        }
    }

    private var count = 0

    /**
     * Registers a new user through the app's own sign-up and leaves them signed in (id, token and
     * session stored as the app stores them). Returns the email; the password is "secret1".
     */
    fun signIn(name: String = "Test User"): String {
        backend
        val app = RuntimeEnvironment.getApplication()
        val email = "user${System.nanoTime()}_${++count}@example.com"
        Utility.removeLong("token", app) // else a user signed in before passes the wait below at once
        val model = AuthorizationViewModel()
        model.signUp(Session(app), name, "secret1", "secret1", "9876543210", email, "", "", "register", "")
        awaitValue { if (Utility.isUserLoggedIn(app) && Utility.getLong("token", app) != "0") true else model.mRegisterFailure.value?.let { throw AssertionError(it) } }
        return email
    }
}
