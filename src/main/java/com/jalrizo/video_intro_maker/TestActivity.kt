package com.jalrizo.video_intro_maker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity as g_2
import template.TemplateJsonSerializer

/**
 * Activity that only shows the activity_test layout.
 */
class TestActivity : g_2() {
    private val serializer = TemplateJsonSerializer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }
}
