package com.elmenix.utils

import android.app.Activity

/**
 * Permission helper of a screen. The add-recall form creates one for its activity but asks for
 * its permissions itself, so no member is needed yet.
 */
class PermissionsUtil(activity: Activity)
