package com.jalrizo.video_intro_maker

import androidx.core.content.FileProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test: FileProvider keeps the file roots it read in a static cache, which would
 * outlive the test's own files folder.
 */
class FreshFileProvider : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .set(null, HashMap<String, Any>())
    }
}
