/*
 * Starts the Branch SDK at launch and publishes the running application through the companion's
 * instance, readable after onCreate.
 */
package com.elmenix.application

import android.app.Application

import io.branch.referral.Branch

class InstantRecallApplication : Application() {
    companion object {
        lateinit var instance: InstantRecallApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        Branch.getAutoInstance(this)
        instance = this
    }

}
