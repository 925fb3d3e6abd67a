package com.jalrizo.video_intro_maker.screens

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.callback.CallbackAdapter
import app.databinding.ActivityBrowseBinding
import app.editor.listeners.HiltBrowseActivity
import app.sheet.PreviewBottomSheet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jalrizo.video_intro_maker.R
import com.jalrizo.video_intro_maker.model.TemplateModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The browse screen: the categories, the favourites and the custom builder under a bottom
 * navigation, with the action bar following the navigation. A template opened from a list shows
 * in PreviewBottomSheet, and using it opens the editor. Remote Config's soft_update may show the
 * update banner.
 */
@AndroidEntryPoint
class BrowseActivity : HiltBrowseActivity() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var gson: Gson

    lateinit var binding: ActivityBrowseBinding

    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

    private lateinit var navController: NavController

    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_browse) as NavHostFragment
        navController = navHost.navController
        // The three tabs are top-level: no up arrow on them.
        appBarConfiguration =
            AppBarConfiguration(setOf(R.id.allCatFragment, R.id.favFragment, R.id.customFragment))
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.bottomNavBrowse.setupWithNavController(navController)

        // CallbackAdapter shows the update banner when soft_update asks for it.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        @Suppress("UNCHECKED_CAST")
        mFirebaseRemoteConfig.fetch(FETCH_INTERVAL)
            .addOnCompleteListener(this, CallbackAdapter(this) as OnCompleteListener<Void>)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Shows the template in the preview sheet; its "Use" opens the editor with the template as
     * JSON.
     */
    fun openTemplate(model: TemplateModel) {
        val sheet = PreviewBottomSheet(model, object : PreviewBottomSheet.TemplateListener {
            override fun onTemplateSelected(template: TemplateModel) {
                val intent = Intent(this@BrowseActivity, EditorActivity::class.java)
                intent.putExtra("template", gson.toJson(template))
                startActivity(intent)
            }
        })
        sheet.show(supportFragmentManager, null)
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val VALUE = 0

        /** Remote Config values are fetched at most every 12 hours. */
        const val FETCH_INTERVAL = 43200L
    }
}
