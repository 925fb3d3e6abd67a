package com.jalrizo.video_intro_maker

import adcore.AdManager
import app.base.AppComponentImpl
import app.repository.UserRepo
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationBuildsItsComponentAndServesBindings() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CustomApp)
        // CustomApp.onCreate ran to its end: the ad manager it sets up first exists.
        assertNotNull(AdManager.instance)
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl
        val repo: UserRepo = component.userControlRepoProvider.get()
        // App-scoped: an injection gets the same instance every time.
        assertSame(repo, component.userControlRepoProvider.get())
    }
}
